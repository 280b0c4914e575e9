/* Stand-in for the host platform (not available here): a small working replacement with only the members this SDK calls. */
package kd.bos.exception;

public class KDBizException extends KDException {
    public KDBizException(String message) {
        super(message, null);
    }
}
