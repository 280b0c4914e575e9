/* Stand-in for the host platform (not available here): a small working replacement with only the members this SDK calls. */
package kd.bos.entity.report;

import java.io.Serializable;

/** A column of a report list. */
public class ReportColumn implements Serializable {
}
