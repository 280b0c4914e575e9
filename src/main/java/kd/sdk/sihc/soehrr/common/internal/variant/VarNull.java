/*
 * Supplies the operator results used when the left Variant is handled by this class, deciding
 * mostly from the right operand. Add and subtract give BigDecimal zero when right isNull,
 * otherwise right or its negation. Multiply gives zero and divide reports error 2 for a null
 * right. Mod and and give nullVariant, or passes right through, and xor yields a Boolean.
 */
package kd.sdk.sihc.soehrr.common.internal.variant;

import java.math.BigDecimal;

import kd.sdk.sihc.soehrr.common.internal.SyntaxErrorException;

class VarNull extends VarBase {
    VarNull() {
    }

    protected void add(Variant left, Variant right, Variant result) throws SyntaxErrorException {
        if (right.isNull()) {
            // BigDecimal.valueOf(0.0D) produces 0.0 with scale 1, not plain 0.
            result.setBigDecimal(BigDecimal.valueOf(0.0D));
        } else {
            result.setVariant(right);
        }

    }

    protected void subtract(Variant left, Variant right, Variant result) throws SyntaxErrorException {
        if (right.isNull()) {
            result.setBigDecimal(BigDecimal.valueOf(0.0D));
        } else {
            // The right operand is negated into result, so subtracting 5 gives -5.
            right.negate(result);
        }

    }

    protected void multiply(Variant left, Variant right, Variant result) throws SyntaxErrorException {
        result.setBigDecimal(BigDecimal.valueOf(0.0D));
    }

    protected void divide(Variant left, Variant right, Variant result) throws SyntaxErrorException {
        if (right.isNull()) {
            ExprErr.goError(2L, null);
        } else {
            result.setBigDecimal(BigDecimal.valueOf(0.0D));
        }

    }

    protected void mod(Variant left, Variant right, Variant result) throws SyntaxErrorException {
        result.setVariant(Variant.nullVariant);
    }

    protected void and(Variant left, Variant right, Variant result) throws SyntaxErrorException {
        result.setVariant(Variant.nullVariant);
    }

    protected void or(Variant left, Variant right, Variant result) throws SyntaxErrorException {
        result.setVariant(right);
    }

    protected void xor(Variant left, Variant right, Variant result) throws SyntaxErrorException {
        // Only the type code is tested: any right value with a code other than 0 yields true.
        result.setBoolean(right.getVt() != 0);
    }
}
