/*
 * Rejects every operator, arithmetic and bitwise alike: each of the eight overrides reports error
 * code 64 through ExprErr.goError with the localized Variant_4 message, without reading left or
 * right and without writing to result.
 */
package kd.sdk.sihc.soehrr.common.internal.variant;

import kd.bos.dataentity.resource.ResManager;
import kd.sdk.sihc.soehrr.common.internal.SyntaxErrorException;

/**
 * VT_ERROR
 */
class VarError
    extends VarBase {

    /**
     * Package-private and taking no arguments, so nothing is configured when the handler is
     * created.
     */
    VarError() {
    }

    @Override
    protected void add(Variant left, Variant right, Variant result)throws SyntaxErrorException{
        // The message text and its key Variant_4 in the sihc-soehrr-common resources are repeated
        // in every override, so a wording change must be made in each call or in the resource
        // entry.
        ExprErr.goError(64L, ResManager.loadKDString("不支持VT_ERROR数据类型的运算", "Variant_4", "sihc-soehrr-common", new Object[0]));
    }

    @Override
    protected void subtract(Variant left, Variant right, Variant result)throws SyntaxErrorException{
        ExprErr.goError(64L, ResManager.loadKDString("不支持VT_ERROR数据类型的运算", "Variant_4", "sihc-soehrr-common", new Object[0]));
    }

    @Override
    protected void multiply(Variant left, Variant right, Variant result)throws SyntaxErrorException{
        ExprErr.goError(64L, ResManager.loadKDString("不支持VT_ERROR数据类型的运算", "Variant_4", "sihc-soehrr-common", new Object[0]));
    }

    @Override
    protected void divide(Variant left, Variant right, Variant result)throws SyntaxErrorException{
        ExprErr.goError(64L, ResManager.loadKDString("不支持VT_ERROR数据类型的运算", "Variant_4", "sihc-soehrr-common", new Object[0]));
    }

    @Override
    protected void mod(Variant left, Variant right, Variant result)throws SyntaxErrorException{
        ExprErr.goError(64L, ResManager.loadKDString("不支持VT_ERROR数据类型的运算", "Variant_4", "sihc-soehrr-common", new Object[0]));
    }

    @Override
    protected void and(Variant left, Variant right, Variant result)throws SyntaxErrorException{
        ExprErr.goError(64L, ResManager.loadKDString("不支持VT_ERROR数据类型的运算", "Variant_4", "sihc-soehrr-common", new Object[0]));
    }

    @Override
    protected void or(Variant left, Variant right, Variant result)throws SyntaxErrorException{
        ExprErr.goError(64L, ResManager.loadKDString("不支持VT_ERROR数据类型的运算", "Variant_4", "sihc-soehrr-common", new Object[0]));
    }

    @Override
    protected void xor(Variant left, Variant right, Variant result)throws SyntaxErrorException{
        // xor follows the same rule, so no operator here, bitwise or arithmetic, writes a value to
        // result.
        ExprErr.goError(64L, ResManager.loadKDString("不支持VT_ERROR数据类型的运算", "Variant_4", "sihc-soehrr-common", new Object[0]));
    }


}
