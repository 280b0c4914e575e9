/* Stand-in for the host platform (not available here): a small working replacement with only the members this SDK calls. */
package kd.bos.form;

/** An open form of the host. */
public interface IFormView {
    IPageCache getPageCache();
}
