/*
 * Texts of the expression error codes and the one place that raises them.
 */
package kd.sdk.sihc.soehrr.common.internal.variant;

import kd.bos.dataentity.resource.ResManager;
import kd.sdk.sihc.soehrr.common.internal.SyntaxErrorException;

public final class ExprErr {

    private ExprErr() {
    }

    /**
     * Only codes 2, 64, 128 and 2097152 have their own localized text. Any other code gets the
     * unknown-error text, a space and the code, so code 7 ends in " 7".
     */
    public static String getString(long errCode) {
        if (errCode == 2L) {
            return ResManager.loadKDString("除数为零", "ExprErr_0", "sihc-soehrr-common", new Object[0]);
        }
        if (errCode == 64L) {
            return ResManager.loadKDString("数据类型不支持", "ExprErr_1", "sihc-soehrr-common", new Object[0]);
        }
        if (errCode == 128L) {
            return ResManager.loadKDString("错误调用", "ExprErr_2", "sihc-soehrr-common", new Object[0]);
        }
        if (errCode == 2097152L) {
            return ResManager.loadKDString("延后计算", "ExprErr_3", "sihc-soehrr-common", new Object[0]);
        }
        return ResManager.loadKDString("未知错误", "ExprErr_4", "sihc-soehrr-common", new Object[0]) + " " + errCode;
    }

    /**
     * Always throws and never returns, so the code after a check such as the zero test in Util.mod
     * does not run.
     */
    public static void goError(long errCode, Object extErrData) throws SyntaxErrorException {
        throw new SyntaxErrorException(errCode, extErrData);
    }
}
