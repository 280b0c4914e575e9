/* Stand-in for the host platform (not available here): a small working replacement with only the members this SDK calls. */
package kd.bos.algo;

/** One row of a DataSet. */
public interface Row {
    String getString(String field);

    Long getLong(String field);
}
