/* Stand-in for the host platform (not available here): a small working replacement with only the members this SDK calls. */
package kd.sdk.module;

public interface Module {
}
