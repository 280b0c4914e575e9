/* Stand-in for the host platform (not available here): a small working replacement with only the members this SDK calls. */
package kd.bos.exception;

public final class BosErrorCode {
    public static final ErrorCode paramError = new ErrorCode("bos.paramError", "%s");

    private BosErrorCode() {
    }
}
