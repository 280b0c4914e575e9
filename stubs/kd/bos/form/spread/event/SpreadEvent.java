/* Stand-in for the host platform (not available here): a small working replacement with only the members this SDK calls. */
package kd.bos.form.spread.event;

/** An event of a spreadsheet control. */
public interface SpreadEvent {
}
