/* Stand-in for the host platform (not available here): a small working replacement with only the members this SDK calls. */
package kd.bos.entity.report;

import java.io.Serializable;

/** The filter that a report form hands to its query. */
public class FilterInfo implements Serializable {
}
