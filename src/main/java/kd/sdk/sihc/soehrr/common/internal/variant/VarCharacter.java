/*
 * Implements every binary operator for a Variant whose left operand holds a char. The right
 * operand is converted with charValue whatever its type, the operation runs on int values, and the
 * outcome is cast back to char, so results wrap modulo 65536. Right type codes of 512 or more
 * leave result untouched.
 */
package kd.sdk.sihc.soehrr.common.internal.variant;

import kd.sdk.sihc.soehrr.common.internal.SyntaxErrorException;

class VarCharacter extends VarBase {

    @Override
    protected void add(Variant left, Variant right, Variant result) throws
        SyntaxErrorException {
        char leftval = ( (Character) left.getValue()).charValue();

        if (right.getVt() < 512) {
            char rightval = right.charValue();
            // 'a' (97) plus 1 gives 98, the char 'b'.
            result.setChar( (char) (leftval + rightval));
        }
    }

    @Override
    protected void subtract(Variant left, Variant right, Variant result) throws
        SyntaxErrorException {
        char leftval = ( (Character) left.getValue()).charValue();

        if (right.getVt() < 512) {
            char rightval = right.charValue();
            // Negative differences wrap: 'a' minus 'b' is -1, stored as code 65535.
            result.setChar( (char) (leftval - rightval));
        }
    }

    @Override
    protected void multiply(Variant left, Variant right, Variant result) throws
        SyntaxErrorException {
         char leftval = ( (Character) left.getValue()).charValue();

         if (right.getVt() < 512) {
             char rightval = right.charValue();
             // Products above 65535 wrap: 300 times 300 is 90000, stored as 24464.
             result.setChar( (char) (leftval * rightval));
         }
    }

    @Override
    protected void divide(Variant left, Variant right, Variant result) throws
        SyntaxErrorException {
        char leftval = ( (Character) left.getValue()).charValue();

        if (right.getVt() < 512) {
            char rightval = right.charValue();

            // A zero divisor raises error 2; otherwise integer division, so 100 divided by 3 gives
            // 33.
            if (rightval == 0) {
                // division by zero
                ExprErr.goError(2L, null);
            } else {
                result.setChar( (char) (leftval / rightval));
            }
        }
    }

    @Override
    protected void mod(Variant left, Variant right, Variant result) throws
        SyntaxErrorException {
        char leftval = ( (Character) left.getValue()).charValue();

        if (right.getVt() < 512) {
            char rightval = right.charValue();

            if (rightval == 0) {

                ExprErr.goError(2L, null);
            } else {
                // Both operands are non-negative chars, so the remainder is too: 100 % 3 gives 1.
                result.setChar( (char) (leftval % rightval));
            }
        }
    }

    @Override
    protected void and(Variant left, Variant right, Variant result) throws
        SyntaxErrorException {
        char leftval = ( (Character) left.getValue()).charValue();

        if (right.getVt() < 512) {
            char rightval = right.charValue();
            // Bitwise results of two chars never exceed 16 bits, so the cast back to char loses
            // nothing, as in or and xor below.
            result.setChar( (char) (leftval & rightval));
        }
    }

    @Override
    protected void or(Variant left, Variant right, Variant result) throws
        SyntaxErrorException {
        char leftval = ( (Character) left.getValue()).charValue();

        if (right.getVt() < 512) {
            char rightval = right.charValue();
            result.setChar( (char) (leftval | rightval));
        }
    }

    @Override
    protected void xor(Variant left, Variant right, Variant result) throws
        SyntaxErrorException {
        char leftval = ( (Character) left.getValue()).charValue();

        if (right.getVt() < 512) {
            char rightval = right.charValue();
            result.setChar( (char) (leftval ^ rightval));
        }
    }
}
