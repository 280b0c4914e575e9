/*
 * Outcome of SOEBSServiceHelper.getResumeStr: either the spliced resume text that the remote
 * service gave back, or the validation messages that stopped the call.
 */
package kd.sdk.sihc.soebs.business.helper.args;

import java.io.Serializable;

/**
 * Immutable, and the constructor is private, so only fail and success build instances; each one
 * leaves the other text null.
 */
public class ResumeSpliceResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private final boolean success;

    private final String message;

    private final String resumeStr;

    private ResumeSpliceResult(boolean success, String message, String resumeStr) {
        this.success = success;
        this.message = message;
        this.resumeStr = resumeStr;
    }

    /**
     * Sets success to false and leaves resumeStr null, so callers check isSuccess before reading
     * getResumeStr.
     */
    public static ResumeSpliceResult fail(String message) {
        return new ResumeSpliceResult(false, message, null);
    }

    /**
     * Leaves message null.
     */
    public static ResumeSpliceResult success(String resumeStr) {
        return new ResumeSpliceResult(true, null, resumeStr);
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getResumeStr() {
        return resumeStr;
    }

    @Override
    public String toString() {
        // Null fields print as the word null inside the quotes, for example message='null' on a
        // success.
        return "ResumeSpliceResult{" +
                "success=" + success +
                ", message='" + message + '\'' +
                ", resumeStr='" + resumeStr + '\'' +
                '}';
    }
}
