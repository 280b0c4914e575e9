/*
 * Serves left operands whose value is itself a Variant by calling the same operation on that inner
 * Variant, with the unchanged right operand and the same result holder. Nested wrappers therefore
 * peel away one level per call until a concrete type's handler runs.
 */
package kd.sdk.sihc.soehrr.common.internal.variant;

import kd.sdk.sihc.soehrr.common.internal.SyntaxErrorException;

/**
 * Delegates every operation to the wrapped left-hand variant.
 */
class VarVariant extends VarBase {

    /**
     * Only left is unwrapped here; a wrapped right is unwrapped in a concrete handler, such as the
     * Short handler's code-15 branch.
     */
    @Override
    protected void add(Variant left, Variant right, Variant result)
            throws SyntaxErrorException {
        ((Variant) left.getValue()).add(right, result);
    }

    @Override
    protected void subtract(Variant left, Variant right, Variant result)
            throws SyntaxErrorException {
        ((Variant) left.getValue()).subtract(right, result);
    }

    @Override
    protected void multiply(Variant left, Variant right, Variant result)
            throws SyntaxErrorException {
        ((Variant) left.getValue()).multiply(right, result);
    }

    /**
     * Division is forwarded too, so its outcome depends entirely on the inner value's handler.
     */
    @Override
    protected void divide(Variant left, Variant right, Variant result)
            throws SyntaxErrorException {
        ((Variant) left.getValue()).divide(right, result);
    }

    @Override
    protected void mod(Variant left, Variant right, Variant result)
            throws SyntaxErrorException {
        ((Variant) left.getValue()).mod(right, result);
    }

    /**
     * A non-Variant value inside left makes this cast throw ClassCastException.
     */
    @Override
    protected void and(Variant left, Variant right, Variant result)
            throws SyntaxErrorException {
        ((Variant) left.getValue()).and(right, result);
    }

    @Override
    protected void or(Variant left, Variant right, Variant result)
            throws SyntaxErrorException {
        ((Variant) left.getValue()).or(right, result);
    }

    @Override
    protected void xor(Variant left, Variant right, Variant result)
            throws SyntaxErrorException {
        ((Variant) left.getValue()).xor(right, result);
    }
}
