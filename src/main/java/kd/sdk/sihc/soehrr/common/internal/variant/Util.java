/*
 * Arithmetic and bitwise helpers for the handlers: int operands give an Integer result, long
 * operands a Long and double operands a Double, written into result. A zero divisor in mod reports
 * error 2; bitwise operations on doubles work on their long parts.
 */
package kd.sdk.sihc.soehrr.common.internal.variant;

import kd.sdk.sihc.soehrr.common.internal.SyntaxErrorException;

final class Util {

    private Util() {
    }

    /**
     * Plain int arithmetic wraps on overflow: Integer.MAX_VALUE + 1 stores Integer.MIN_VALUE under
     * code 3.
     */
    static void add(int x, int y, Variant result) {
        result.setInt(x + y);
    }

    /**
     * Code 4 marks the boxed Long result, while the double overloads use code 6 for a Double.
     */
    static void add(long x, long y, Variant result) {
        result.setObject(x + y, 4);
    }

    static void add(double x, double y, Variant result) {
        result.setObject(x + y, 6);
    }

    static void subtract(int x, int y, Variant result) {
        result.setInt(x - y);
    }

    static void subtract(long x, long y, Variant result) {
        result.setObject(x - y, 4);
    }

    static void subtract(double x, double y, Variant result) {
        result.setObject(x - y, 6);
    }

    static void multiply(int x, int y, Variant result) {
        result.setInt(x * y);
    }

    static void multiply(long x, long y, Variant result) {
        result.setObject(x * y, 4);
    }

    static void multiply(double x, double y, Variant result) {
        result.setObject(x * y, 6);
    }

    /**
     * The zero check comes first because int % 0 throws ArithmeticException. With the check, the
     * caller gets a SyntaxErrorException with code 2 instead.
     */
    static void mod(int x, int y, Variant result) throws SyntaxErrorException {
        if (y == 0) {
            ExprErr.goError(2L, null);
        }
        result.setInt(x % y);
    }

    static void mod(long x, long y, Variant result) throws SyntaxErrorException {
        if (y == 0L) {
            ExprErr.goError(2L, null);
        }
        result.setObject(x % y, 4);
    }

    /**
     * Without this check, a double % 0.0 would quietly give NaN. The check makes it error 2, like
     * the integer overloads.
     */
    static void mod(double x, double y, Variant result) throws SyntaxErrorException {
        if (y == 0d) {
            ExprErr.goError(2L, null);
        }
        result.setObject(x % y, 6);
    }

    static void and(int x, int y, Variant result) {
        result.setInt(x & y);
    }

    static void and(long x, long y, Variant result) {
        result.setObject(x & y, 4);
    }

    /**
     * The casts drop the fractions toward zero before the bitwise step: 5.9 and 3.2 become 5 & 3,
     * which gives Long 1 under code 4.
     */
    static void and(double x, double y, Variant result) {
        result.setObject((long) x & (long) y, 4);
    }

    static void or(int x, int y, Variant result) {
        result.setInt(x | y);
    }

    static void or(long x, long y, Variant result) {
        result.setObject(x | y, 4);
    }

    static void or(double x, double y, Variant result) {
        result.setObject((long) x | (long) y, 4);
    }

    static void xor(int x, int y, Variant result) {
        result.setInt(x ^ y);
    }

    static void xor(long x, long y, Variant result) {
        result.setObject(x ^ y, 4);
    }

    /**
     * The same truncation holds here: -2.5 ^ 1.0 becomes -2 ^ 1, which is -1, stored as a Long.
     */
    static void xor(double x, double y, Variant result) {
        result.setObject((long) x ^ (long) y, 4);
    }
}
