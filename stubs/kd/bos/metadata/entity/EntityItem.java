/* Stand-in for the host platform (not available here): a small working replacement with only the members this SDK calls. */
package kd.bos.metadata.entity;

/** An element of an entity's metadata. */
public interface EntityItem<T> {
}
