/*
 * Implements the binary operators for a Variant whose left operand holds a Boolean, writing each
 * outcome into the caller-supplied result Variant. Arithmetic turns the left value into an int
 * through booleanToInt. For add, subtract, multiply and divide, a Boolean right operand is
 * combined directly, while any other right type is handed to a temporary int Variant so the
 * integer handling decides the result. The modulo method instead dispatches on the right type code
 * itself, and the logical methods reduce the right operand to a boolean. In every method, right
 * type codes of 512 or more skip all work and leave result untouched.
 */
package kd.sdk.sihc.soehrr.common.internal.variant;

import java.math.BigInteger;
import java.util.Date;

import kd.bos.dataentity.resource.ResManager;
import kd.sdk.sihc.soehrr.common.internal.SyntaxErrorException;

/**
 * Declares no fields; all state comes through the three Variant arguments of each call.
 */
class VarBoolean extends VarBase {

    @Override
    protected void add(Variant left, Variant right, Variant result)
        throws SyntaxErrorException {
        // The cast requires left to hold a Boolean; any other value throws ClassCastException
        // before the right type is looked at.
        int leftval = com.kingdee.cosmic.ctrl.kdf.util.Util.booleanToInt(
            ((Boolean)left.getValue()).booleanValue());

        // Right type codes of 512 and above skip the switch, so result keeps whatever it held
        // before the call.
        if (right.getVt() < 512) {
            switch (right.getVt()) {
                case 8: { // Boolean
                    boolean rightval = ((Boolean)right.getValue()).booleanValue();
                    // Both sides are ints here, so the sum is stored as an int rather than a
                    // Boolean.
                    result.setInt(leftval + com.kingdee.cosmic.ctrl.kdf.util.Util.booleanToInt(rightval));
                    break;
                }

                // A non-Boolean right operand is handled by wrapping the converted left value in a
                // fresh int Variant and calling its add, so the int rules choose the result type
                // and report unsupported types.
                default: {
                    Variant temp = new Variant();
                    temp.setInt(leftval);
                    temp.add(right, result);
                    break;
                }
            }
        }
    }

    @Override
    protected void subtract(Variant left, Variant right, Variant result)
        throws SyntaxErrorException {
        int leftval = com.kingdee.cosmic.ctrl.kdf.util.Util.booleanToInt(
            ((Boolean)left.getValue()).booleanValue());

        if (right.getVt() < 512) {
            switch (right.getVt()) {
                case 8: { // Boolean
                    boolean rightval = ((Boolean)right.getValue()).booleanValue();
                    // The left value is the minuend, so the difference can be negative.
                    result.setInt(leftval - com.kingdee.cosmic.ctrl.kdf.util.Util.booleanToInt(rightval));
                    break;
                }

                default: {
                    Variant temp = new Variant();
                    temp.setInt(leftval);
                    // Same delegation as add; operand order is kept because temp stands in for the
                    // left operand.
                    temp.subtract(right, result);
                    break;
                }
            }
        }
    }

    @Override
    protected void multiply(Variant left, Variant right, Variant result)
        throws SyntaxErrorException {
        if (right.getVt() < 512) {
            // Unlike the other arithmetic methods, the left conversion happens inside the type
            // check, so a right code of 512 or more leaves left unread.
            int leftval = com.kingdee.cosmic.ctrl.kdf.util.Util.booleanToInt(
                ((Boolean)left.getValue()).booleanValue());

            switch (right.getVt()) {
                case 8: { // Boolean
                    boolean rightval = ((Boolean)right.getValue()).booleanValue();
                    result.setInt(leftval * com.kingdee.cosmic.ctrl.kdf.util.Util.booleanToInt(rightval));
                    break;
                }

                default: {
                    Variant temp = new Variant();
                    temp.setInt(leftval);
                    temp.multiply(right, result);
                    break;
                }
            }
        }
    }

    @Override
    protected void divide(Variant left, Variant right, Variant result)
        throws SyntaxErrorException {
        int leftval = com.kingdee.cosmic.ctrl.kdf.util.Util.booleanToInt(
            ((Boolean)left.getValue()).booleanValue());

        if (right.getVt() < 512) {
            switch (right.getVt()) {
                case 8: { // Boolean
                    int rightval = com.kingdee.cosmic.ctrl.kdf.util.Util.booleanToInt((
                        (Boolean)right.getValue()).booleanValue());

                    // Only a nonzero converted right value divides; Java int division truncates
                    // toward zero.
                    if (rightval != 0) {
                        result.setInt(leftval / rightval);
                    } else {
                        // division by zero
                        ExprErr.goError(2L, null);
                    }

                    break;
                }

                default: {
                    Variant temp = new Variant();
                    temp.setInt(leftval);
                    // Non-Boolean divisors, including zero values of other types, are left to the
                    // int handler's own checks.
                    temp.divide(right, result);
                    break;
                }
            }
        }
    }

    @Override
    protected void mod(Variant left, Variant right, Variant result)
        throws SyntaxErrorException {
        int leftval = com.kingdee.cosmic.ctrl.kdf.util.Util.booleanToInt(
            ((Boolean)left.getValue()).booleanValue());

        if (right.getVt() < 512) {
            switch (right.getVt()) {
                // A char divisor is passed as its UTF-16 code unit, so the char with code 3 acts
                // as 3.
                case 7: { // Character
                    char rightval = ((Character)right.getValue()).charValue();
                    Util.mod(leftval, rightval, result);

                    break;
                }

                case 8: { // Boolean
                    int rightval = com.kingdee.cosmic.ctrl.kdf.util.Util.booleanToInt(
                        ((Boolean)right.getValue()).booleanValue());
                    Util.mod(leftval, rightval, result);

                    break;
                }

                case 9: { // BigInteger
                    BigInteger rightval = ((BigInteger)right.getValue());

                    result.setObject(
                        BigInteger.valueOf(leftval).mod(rightval), 9);

                    break;
                }

                case 10: { // BigDecimal
                    // BigDecimal divisors are reduced to double before the mod, so digits beyond
                    // double precision are lost.
                    double rightval = right.doubleValue();

                    Util.mod(leftval, rightval, result);

                    break;
                }

                case 11: { // String
                    Variant vright = new Variant();

                    // The string is accepted only when isNumeric succeeds, and the call then
                    // recurses with vright in place of the original right operand, reaching the
                    // numeric cases above.
                    if (right.isNumeric(vright)) {
                        this.mod(left, vright, result);
                    } else {
                        ExprErr.goError(64L,
                                       ResManager.loadKDString(
                                "不支持该数据类型的运算", "Variant_0",
                                "sihc-soehrr-common", new Object[0]));
                    }

                    break;
                }

                case 12: { // Date
                    // A Date divisor is taken as its epoch-millisecond count from getTime.
                    long rightval = ((Date)right.getValue()).getTime();
                    Util.mod(leftval, rightval, result);

                    break;
                }

                case 13: { // Calendar
                    double rightval = right.doubleValue();
                    Util.mod(leftval, rightval, result);

                    break;
                }

                case 15: { // nested Variant
                    Variant v = (Variant)right.getValue();
                    // A nested Variant is unwrapped and the whole mod dispatch starts again
                    // through left, so each call peels one nesting level.
                    left.mod(v, result);

                    break;
                }

                // Any other type code below 512 raises error 64 with the localized
                // unsupported-operation message.
                default: {
                    ExprErr.goError(64L,
                                   ResManager.loadKDString("不支持该数据类型的运算", "Variant_0", "sihc-soehrr-common", new Object[0]));
                }
            }
        }
    }

    @Override
    protected void and(Variant left, Variant right, Variant result)
        throws SyntaxErrorException {
        // The logical methods read left as a plain boolean, not an int.
        boolean leftval = ((Boolean)left.getValue()).booleanValue();

        if (right.getVt() < 512) {
            boolean rightval;

            // A Boolean right value is unboxed directly; any other type is converted by
            // Variant.booleanValue.
            if (right.getVt() == 8) {
                rightval = ((Boolean)right.getValue()).booleanValue();
            } else {
                rightval = right.booleanValue();
            }

            // The right operand has already been converted before the && runs, so a false left
            // value does not skip that conversion.
            result.setBoolean(leftval && rightval);
        }
    }

    @Override
    protected void or(Variant left, Variant right, Variant result)
        throws SyntaxErrorException {
        boolean leftval = ((Boolean)left.getValue()).booleanValue();

        if (right.getVt() < 512) {
            boolean rightval;

            if (right.getVt() == 8) {
                rightval = ((Boolean)right.getValue()).booleanValue();
            } else {
                rightval = right.booleanValue();
            }

            result.setBoolean(leftval || rightval);
        }
    }

    @Override
    protected void xor(Variant left, Variant right, Variant result)
        throws SyntaxErrorException {
        boolean leftval = ((Boolean)left.getValue()).booleanValue();

        if (right.getVt() < 512) {
            boolean rightval;

            if (right.getVt() == 8) {
                rightval = ((Boolean)right.getValue()).booleanValue();
            } else {
                rightval = right.booleanValue();
            }

            // Exclusive or on booleans: true ^ false gives true, while true ^ true gives false.
            result.setBoolean(leftval ^ rightval);
        }
    }
}
