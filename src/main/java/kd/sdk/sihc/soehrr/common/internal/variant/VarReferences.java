/*
 * Forwards each of the eight operators to the Variant returned by left.getVariant(), passing right
 * and res through unchanged. The referenced value's own handler then chooses the branch and writes
 * the result. No state is held here.
 */
package kd.sdk.sihc.soehrr.common.internal.variant;

import kd.sdk.sihc.soehrr.common.internal.SyntaxErrorException;

class VarReferences extends VarBase {
    VarReferences() {
    }

    /**
     * Only the left side is dereferenced; right reaches the target operation exactly as received.
     */
    protected void add(Variant left, Variant right, Variant res) throws SyntaxErrorException {
        left.getVariant().add(right, res);
    }

    protected void subtract(Variant left, Variant right, Variant res) throws SyntaxErrorException {
        left.getVariant().subtract(right, res);
    }

    protected void multiply(Variant left, Variant right, Variant res) throws SyntaxErrorException {
        left.getVariant().multiply(right, res);
    }

    protected void divide(Variant left, Variant right, Variant res) throws SyntaxErrorException {
        // Division is forwarded like every other operator, so any zero or type checks come from
        // the referenced value's handler.
        left.getVariant().divide(right, res);
    }

    protected void mod(Variant left, Variant right, Variant res) throws SyntaxErrorException {
        left.getVariant().mod(right, res);
    }

    protected void and(Variant left, Variant right, Variant res) throws SyntaxErrorException {
        left.getVariant().and(right, res);
    }

    protected void or(Variant left, Variant right, Variant res) throws SyntaxErrorException {
        left.getVariant().or(right, res);
    }

    protected void xor(Variant left, Variant right, Variant res) throws SyntaxErrorException {
        left.getVariant().xor(right, res);
    }
}
