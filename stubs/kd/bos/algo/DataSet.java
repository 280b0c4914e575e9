/* Stand-in for the host platform (not available here): a small working replacement with only the members this SDK calls. */
package kd.bos.algo;

/** A query result of the host's data engine. */
public interface DataSet {
}
