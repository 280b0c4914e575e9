/* Stand-in for the host platform (not available here): a small working replacement with only the members this SDK calls. */
package kd.bos.entity.operate.result;

import java.io.Serializable;

/** The outcome of an operation of the host. */
public class OperationResult implements Serializable {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
