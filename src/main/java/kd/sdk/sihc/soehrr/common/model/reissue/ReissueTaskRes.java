/*
 * Reports the outcome of a reissue as a success flag and a list of error messages, which callers
 * fill through the live list returned by getErrMsgs.
 */
package kd.sdk.sihc.soehrr.common.model.reissue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kd.hr.hbp.common.util.HRCollUtil;
import kd.sdk.annotation.SdkPublic;

@SdkPublic
public class ReissueTaskRes implements Serializable {
    private static final long serialVersionUID = 1L;
    private boolean success = true;
    private List<String> errMsgs = new ArrayList<>();

    public boolean isSuccess() {
        // Any recorded message turns the flag false on this call, even if setSuccess(true) ran
        // earlier, and it stays false while messages remain.
        if (success && HRCollUtil.isNotEmpty(errMsgs)) {
            success = false;
        }
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<String> getErrMsgs() {
        return errMsgs;
    }
}
