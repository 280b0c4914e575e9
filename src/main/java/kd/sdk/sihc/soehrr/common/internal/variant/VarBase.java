/*
 * Base of the per-type operator handlers: Variant picks the handler for the left operand's type
 * code and calls one of these methods, which writes its outcome into result.
 */
package kd.sdk.sihc.soehrr.common.internal.variant;

import kd.sdk.sihc.soehrr.common.internal.SyntaxErrorException;

abstract class VarBase {

    protected abstract void add(Variant left, Variant right, Variant result) throws SyntaxErrorException;

    protected abstract void subtract(Variant left, Variant right, Variant result) throws SyntaxErrorException;

    protected abstract void multiply(Variant left, Variant right, Variant result) throws SyntaxErrorException;

    protected abstract void divide(Variant left, Variant right, Variant result) throws SyntaxErrorException;

    protected abstract void mod(Variant left, Variant right, Variant result) throws SyntaxErrorException;

    protected abstract void and(Variant left, Variant right, Variant result) throws SyntaxErrorException;

    protected abstract void or(Variant left, Variant right, Variant result) throws SyntaxErrorException;

    protected abstract void xor(Variant left, Variant right, Variant result) throws SyntaxErrorException;
}
