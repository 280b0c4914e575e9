/* Stand-in for the host platform (not available here): a small working replacement with only the members this SDK calls. */
package kd.bos.form;

/** The host's channel to the browser client. */
public interface IClientViewProxy {
}
