/*
 * Rejects every operator: each of the eight methods reports error 64 with the localized message
 * under key Variant_5, whatever the right operand holds. None of them reads left or right or
 * writes to result. Values handled by this class therefore cannot take part in add, subtract,
 * multiply, divide, mod, and, or or xor.
 */
package kd.sdk.sihc.soehrr.common.internal.variant;

import kd.bos.dataentity.resource.ResManager;
import kd.sdk.sihc.soehrr.common.internal.SyntaxErrorException;

/**
 * Declares no fields, and its no-argument constructor does nothing beyond the implicit superclass
 * call.
 */
class VarObject extends VarBase {
    VarObject() {
    }

    /**
     * The right operand is never inspected, so even a numeric right side fails.
     */
    protected void add(Variant left, Variant right, Variant result) throws SyntaxErrorException {
        ExprErr.goError(64L, ResManager.loadKDString("不支持未知数据类型的运算", "Variant_5", "sihc-soehrr-common", new Object[0]));
    }

    protected void subtract(Variant left, Variant right, Variant result) throws SyntaxErrorException {
        ExprErr.goError(64L, ResManager.loadKDString("不支持未知数据类型的运算", "Variant_5", "sihc-soehrr-common", new Object[0]));
    }

    protected void multiply(Variant left, Variant right, Variant result) throws SyntaxErrorException {
        ExprErr.goError(64L, ResManager.loadKDString("不支持未知数据类型的运算", "Variant_5", "sihc-soehrr-common", new Object[0]));
    }

    /**
     * Division gets the same error 64 as every other operator; no separate divide-by-zero check
     * exists here.
     */
    protected void divide(Variant left, Variant right, Variant result) throws SyntaxErrorException {
        ExprErr.goError(64L, ResManager.loadKDString("不支持未知数据类型的运算", "Variant_5", "sihc-soehrr-common", new Object[0]));
    }

    protected void mod(Variant left, Variant right, Variant result) throws SyntaxErrorException {
        ExprErr.goError(64L, ResManager.loadKDString("不支持未知数据类型的运算", "Variant_5", "sihc-soehrr-common", new Object[0]));
    }

    protected void and(Variant left, Variant right, Variant result) throws SyntaxErrorException {
        ExprErr.goError(64L, ResManager.loadKDString("不支持未知数据类型的运算", "Variant_5", "sihc-soehrr-common", new Object[0]));
    }

    protected void or(Variant left, Variant right, Variant result) throws SyntaxErrorException {
        ExprErr.goError(64L, ResManager.loadKDString("不支持未知数据类型的运算", "Variant_5", "sihc-soehrr-common", new Object[0]));
    }

    /**
     * Bitwise operators fail the same way as arithmetic ones, so each overridden method has the
     * same effect.
     */
    protected void xor(Variant left, Variant right, Variant result) throws SyntaxErrorException {
        ExprErr.goError(64L, ResManager.loadKDString("不支持未知数据类型的运算", "Variant_5", "sihc-soehrr-common", new Object[0]));
    }
}
