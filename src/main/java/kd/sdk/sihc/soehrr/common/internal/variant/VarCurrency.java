/*
 * Rejects every binary operator handled here: add, subtract, multiply, divide, mod and the bitwise
 * and, or and xor all report error code 64 through ExprErr.goError with the same localized
 * message, and none of them reads its operands or writes to result.
 */
package kd.sdk.sihc.soehrr.common.internal.variant;

import kd.bos.dataentity.resource.ResManager;
import kd.sdk.sihc.soehrr.common.internal.SyntaxErrorException;

/**
 * Currency 类型的运算，均不支持。
 */
class VarCurrency
    extends VarBase {

    /**
     * Package-private, so only classes in this package can create the handler.
     */
    VarCurrency() {
    }

    @Override
    protected void add(Variant left, Variant right, Variant result)throws SyntaxErrorException{
        // The message is loaded by ResManager under key Variant_3 in the sihc-soehrr-common
        // resources, and every operator here shares that one entry, so changing the wording means
        // changing that entry or every call.
        ExprErr.goError(64L, ResManager.loadKDString("不支持Currency数据类型的运算", "Variant_3", "sihc-soehrr-common", new Object[0]));
    }

    @Override
    protected void subtract(Variant left, Variant right, Variant result)throws SyntaxErrorException{
        ExprErr.goError(64L, ResManager.loadKDString("不支持Currency数据类型的运算", "Variant_3", "sihc-soehrr-common", new Object[0]));
    }

    @Override
    protected void multiply(Variant left, Variant right, Variant result)throws SyntaxErrorException{
        ExprErr.goError(64L, ResManager.loadKDString("不支持Currency数据类型的运算", "Variant_3", "sihc-soehrr-common", new Object[0]));
    }

    @Override
    protected void divide(Variant left, Variant right, Variant result)throws SyntaxErrorException{
        ExprErr.goError(64L, ResManager.loadKDString("不支持Currency数据类型的运算", "Variant_3", "sihc-soehrr-common", new Object[0]));
    }

    @Override
    protected void mod(Variant left, Variant right, Variant result)throws SyntaxErrorException{
        ExprErr.goError(64L, ResManager.loadKDString("不支持Currency数据类型的运算", "Variant_3", "sihc-soehrr-common", new Object[0]));
    }

    @Override
    protected void and(Variant left, Variant right, Variant result)throws SyntaxErrorException{
        ExprErr.goError(64L, ResManager.loadKDString("不支持Currency数据类型的运算", "Variant_3", "sihc-soehrr-common", new Object[0]));
    }

    @Override
    protected void or(Variant left, Variant right, Variant result)throws SyntaxErrorException{
        ExprErr.goError(64L, ResManager.loadKDString("不支持Currency数据类型的运算", "Variant_3", "sihc-soehrr-common", new Object[0]));
    }

    @Override
    protected void xor(Variant left, Variant right, Variant result)throws SyntaxErrorException{
        // Like every override here, xor never touches result, so whatever the caller put there
        // stays unchanged.
        ExprErr.goError(64L, ResManager.loadKDString("不支持Currency数据类型的运算", "Variant_3", "sihc-soehrr-common", new Object[0]));
    }
}
