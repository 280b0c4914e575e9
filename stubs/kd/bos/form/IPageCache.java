/* Stand-in for the host platform (not available here): a small working replacement with only the members this SDK calls. */
package kd.bos.form;

/** The text cache of one open page. */
public interface IPageCache {
    String get(String key);

    void put(String key, String value);

    void remove(String key);
}
