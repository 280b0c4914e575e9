/*
 * Implements the binary operators for a left operand that holds a Short. Each method with a body
 * widens the short to int and switches on the right operand's type code. It then either passes
 * both values to the package's Util overloads or builds a BigInteger or BigDecimal result itself,
 * tagging it 9 or 10 through setObject. A right operand of code 15 wraps another Variant, which is
 * unwrapped and run through the left operand's own operation again. Results are written into the
 * caller-supplied result Variant rather than returned.
 */
package kd.sdk.sihc.soehrr.common.internal.variant;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;

import kd.bos.dataentity.resource.ResManager;
import kd.sdk.sihc.soehrr.common.internal.SyntaxErrorException;

class VarShort extends VarBase {

    /**
     * Adds right to the short. For example, a left of 5 and a BigInteger 7 give BigInteger 12
     * tagged 9, and a BigDecimal 2.5 gives 7.5 tagged 10.
     */
    @Override
    protected void add(Variant left, Variant right, Variant result)
            throws SyntaxErrorException {
        // The cast throws ClassCastException if left holds anything but a Short, and the widened
        // int is what selects the Util overload.
        int leftval = ((Short) left.getValue()).shortValue();
        // Type codes of 512 or more skip the switch entirely and leave result exactly as the
        // caller passed it.
        if (right.getVt() < 512) {
            switch (right.getVt()) {
                // A Character counts as its UTF-16 code unit, so 'A' contributes 65.
                case 7: {
                    Util.add(leftval, ((Character) right.getValue())
                            .charValue(), result);
                    break;
                }
                case 8: {
                    // The Boolean is turned into an int by the external booleanToInt helper before
                    // the int arithmetic runs.
                    int rightval = com.kingdee.cosmic.ctrl.kdf.util.Util.booleanToInt((Boolean) right
                            .getValue());
                    Util.add(leftval, rightval, result);
                    break;
                }
                case 9: {
                    // BigInteger addition is exact, so no short, int or long overflow can occur on
                    // this path.
                    result.setObject(((BigInteger) right.getValue())
                            .add(BigInteger.valueOf(leftval)), 9);
                    break;
                }
                case 10: {
                    // BigDecimal.valueOf(long) has scale 0, so the sum keeps the right operand's
                    // scale: 5 plus 2.50 gives 7.50.
                    result.setObject(((BigDecimal) right.getValue())
                            .add(BigDecimal.valueOf(leftval)),
                            10);
                    break;
                }
                case 11: {
                    // The string is parsed as a BigDecimal, so "1.5" with a left of 5 gives 6.5
                    // tagged 10. Text that is not a decimal number throws NumberFormatException
                    // instead of reaching the error branch.
                    result.setObject(
                            new BigDecimal((String) right.getValue())
                                    .add(BigDecimal.valueOf(leftval)),
                            10);
                    break;
                }
                case 12: {
                    // A Date contributes its milliseconds since the epoch as a long.
                    Util.add(leftval, ((Date) right.getValue()).getTime(),
                            result);
                    break;
                }
                case 13: {
                    // Code 13 is read through longValue() rather than by casting the stored
                    // object.
                    Util.add(leftval, right.longValue(), result);
                    break;
                }
                case 15: {
                    // Unwrapping the inner Variant and calling add on left again re-dispatches on
                    // the inner value's own type code.
                    left.add((Variant) right.getValue(), result);
                    break;
                }
                default: {
                    // Unlisted codes below 512, such as 14 or anything under 7, raise error 64
                    // with the localized message under key Variant_0.
                    ExprErr.goError(
                            64,
                            ResManager.loadKDString("不支持该数据类型的运算", "Variant_0",
                                    "sihc-soehrr-common", new Object[0]));
                }
            }
        }
    }

    /**
     * Subtracts right from the short. Operand order matters, so the BigInteger, BigDecimal and
     * string cases put the left value first: 5 minus BigInteger 7 gives -2 tagged 9.
     */
    @Override
    protected void subtract(Variant left, Variant right, Variant result)
            throws SyntaxErrorException {
        int leftval = ((Short) left.getValue()).shortValue();
        if (right.getVt() < 512) {
            switch (right.getVt()) {
                case 7: {
                    Util.subtract(leftval, ((Character) right.getValue())
                            .charValue(), result);
                    break;
                }
                case 8: {
                    int rightval = com.kingdee.cosmic.ctrl.kdf.util.Util.booleanToInt((Boolean) right
                            .getValue());
                    Util.subtract(leftval, rightval, result);
                    break;
                }
                case 9: {
                    result.setObject(BigInteger.valueOf(
                            leftval).subtract(
                            (BigInteger) right.getValue()), 9);
                    break;
                }
                case 10: {
                    result.setObject(BigDecimal.valueOf(
                            leftval).subtract(
                            (BigDecimal) right.getValue()), 10);
                    break;
                }
                case 11: {
                    // 5 minus "1.25" gives 3.75 tagged 10, and a non-numeric string throws
                    // NumberFormatException from the BigDecimal constructor.
                    result.setObject(BigDecimal.valueOf(
                            leftval).subtract(
                            new BigDecimal((String) right.getValue())),
                            10);
                    break;
                }
                case 12: {
                    Util.subtract(leftval, ((Date) right.getValue()).getTime(),
                            result);
                    break;
                }
                case 13: {
                    Util.subtract(leftval, right.longValue(), result);
                    break;
                }
                case 15: {
                    // This is the same unwrap-and-redispatch as in add, with left kept as the
                    // minuend.
                    left.subtract((Variant) right.getValue(), result);
                    break;
                }
                default: {
                    ExprErr.goError(
                            64,
                            ResManager.loadKDString("不支持该数据类型的运算", "Variant_0",
                                    "sihc-soehrr-common", new Object[0]));
                }
            }
        }
    }

    /**
     * Multiplies the short by right. BigDecimal products take the right operand's scale, so 5
     * times 1.20 gives 6.00 tagged 10.
     */
    @Override
    protected void multiply(Variant left, Variant right, Variant result)
            throws SyntaxErrorException {
        int leftval = ((Short) left.getValue()).shortValue();
        if (right.getVt() < 512) {
            switch (right.getVt()) {
                case 7: {
                    Util.multiply(leftval, ((Character) right.getValue())
                            .charValue(), result);
                    break;
                }
                case 8: {
                    int rightval = com.kingdee.cosmic.ctrl.kdf.util.Util.booleanToInt((Boolean) right
                            .getValue());
                    Util.multiply(leftval, rightval, result);
                    break;
                }
                case 9: {
                    // The BigInteger product is exact, so 300 times BigInteger 1000 gives 300000
                    // even though that exceeds the short range.
                    result.setObject(BigInteger.valueOf(
                            leftval).multiply(
                            (BigInteger) right.getValue()), 9);
                    break;
                }
                case 10: {
                    result.setObject(BigDecimal.valueOf(
                            leftval).multiply(
                            (BigDecimal) right.getValue()), 10);
                    break;
                }
                case 11: {
                    // The string is parsed as a BigDecimal each time, and a non-decimal string
                    // throws NumberFormatException.
                    result.setObject(BigDecimal.valueOf(
                            leftval).multiply(
                            new BigDecimal((String) right.getValue())),
                            10);
                    break;
                }
                case 12: {
                    Util.multiply(leftval, ((Date) right.getValue()).getTime(),
                            result);
                    break;
                }
                case 13: {
                    Util.multiply(leftval, right.longValue(), result);
                    break;
                }
                case 15: {
                    left.multiply((Variant) right.getValue(), result);
                    break;
                }
                default: {
                    ExprErr.goError(
                            64,
                            ResManager.loadKDString("不支持该数据类型的运算", "Variant_0",
                                    "sihc-soehrr-common", new Object[0]));
                }
            }
        }
    }

    @Override
    protected void divide(Variant left, Variant right, Variant result)
            throws SyntaxErrorException {
    }

    /**
     * Takes the remainder of the short divided by right. Unlike the other operators here, a
     * BigDecimal right is read as a double, and a string right is converted and retried instead of
     * being parsed directly.
     */
    @Override
    protected void mod(Variant left, Variant right, Variant result)
            throws SyntaxErrorException {
        int leftval = ((Short) left.getValue()).shortValue();
        if (right.getVt() < 512) {
            switch (right.getVt()) {
                case 7: {
                    Util.mod(leftval, ((Character) right.getValue())
                            .charValue(), result);
                    break;
                }
                case 8: {
                    int rightval = com.kingdee.cosmic.ctrl.kdf.util.Util.booleanToInt((Boolean) right
                            .getValue());
                    Util.mod(leftval, rightval, result);
                    break;
                }
                case 9: {
                    // BigInteger.remainder takes the sign of the dividend, so -7 by 3 gives -1,
                    // and a zero divisor throws ArithmeticException.
                    result.setObject(BigInteger.valueOf(leftval).remainder((BigInteger) right.getValue()), 9);
                    break;
                }
                case 10: {
                    // Going through doubleValue() can round a long or precise decimal before the
                    // remainder is taken.
                    Util.mod(leftval, right.doubleValue(), result);
                    break;
                }
                case 11: {
                    // numeric strings are converted and retried
                    Variant vright = new Variant();
                    // isNumeric fills vright with the converted value, and the recursive call then
                    // dispatches on vright's own type code.
                    if (right.isNumeric(vright)) {
                        mod(left, vright, result);
                    }
                    else {
                        ExprErr.goError(64, ResManager.loadKDString("不支持该数据类型的运算", "Variant_0",
                                "sihc-soehrr-common", new Object[0]));
                    }
                    break;
                }
                case 12: {
                    Util.mod(leftval, ((Date) right.getValue()).getTime(),
                            result);
                    break;
                }
                case 13: {
                    Util.mod(leftval, right.longValue(), result);
                    break;
                }
                case 15: {
                    left.mod((Variant) right.getValue(), result);
                    break;
                }
                default: {
                    ExprErr.goError(
                            64,
                            ResManager.loadKDString("不支持该数据类型的运算", "Variant_0",
                                    "sihc-soehrr-common", new Object[0]));
                }
            }
        }
    }

    /**
     * Bitwise AND. The BigInteger-based cases always come back tagged 9, even when right is a
     * BigDecimal or a string.
     */
    @Override
    protected void and(Variant left, Variant right, Variant result)
            throws SyntaxErrorException {
        int leftval = ((Short) left.getValue()).shortValue();
        if (right.getVt() < 512) {
            switch (right.getVt()) {
                case 7: {
                    Util.and(leftval, ((Character) right.getValue())
                            .charValue(), result);
                    break;
                }
                case 8: {
                    int rightval = com.kingdee.cosmic.ctrl.kdf.util.Util.booleanToInt((Boolean) right
                            .getValue());
                    Util.and(leftval, rightval, result);
                    break;
                }
                case 9: {
                    // BigInteger bitwise operations use infinite two's complement, so a left of -1
                    // ANDed with BigInteger 12 gives 12.
                    result.setObject(BigInteger.valueOf(
                            leftval).and((BigInteger) right.getValue()), 9);
                    break;
                }
                case 10: {
                    // toBigInteger drops the fraction, so 6.9 becomes 6, and 5 AND 6 gives 4.
                    result.setObject(BigInteger.valueOf(
                            leftval).and(
                            ((BigDecimal) right.getValue()).toBigInteger()), 9);
                    break;
                }
                case 11: {
                    // The string must be an integer literal: "6" works, but "6.0" throws
                    // NumberFormatException from the BigInteger constructor.
                    result.setObject(BigInteger.valueOf(
                            leftval).and(
                            new BigInteger((String) right.getValue())),
                            9);
                    break;
                }
                case 12: {
                    Util.and(leftval, ((Date) right.getValue()).getTime(),
                            result);
                    break;
                }
                case 13: {
                    Util.and(leftval, right.longValue(), result);
                    break;
                }
                case 15: {
                    left.and((Variant) right.getValue(), result);
                    break;
                }
                default: {
                    ExprErr.goError(
                            64,
                            ResManager.loadKDString("不支持该数据类型的运算", "Variant_0",
                                    "sihc-soehrr-common", new Object[0]));
                }
            }
        }
    }

    /**
     * Bitwise OR with the same conversions as AND: 5 OR a BigDecimal 2.7 truncates the right side
     * to 2 and gives 7 tagged 9.
     */
    @Override
    protected void or(Variant left, Variant right, Variant result)
            throws SyntaxErrorException {
        int leftval = ((Short) left.getValue()).shortValue();
        if (right.getVt() < 512) {
            switch (right.getVt()) {
                case 7: {
                    Util.or(leftval, ((Character) right.getValue())
                            .charValue(), result);
                    break;
                }
                case 8: {
                    int rightval = com.kingdee.cosmic.ctrl.kdf.util.Util.booleanToInt((Boolean) right
                            .getValue());
                    Util.or(leftval, rightval, result);
                    break;
                }
                case 9: {
                    result.setObject(BigInteger.valueOf(
                            leftval).or((BigInteger) right.getValue()), 9);
                    break;
                }
                case 10: {
                    result.setObject(BigInteger.valueOf(
                            leftval).or(
                            ((BigDecimal) right.getValue()).toBigInteger()), 9);
                    break;
                }
                case 11: {
                    result.setObject(BigInteger.valueOf(
                            leftval).or(
                            new BigInteger((String) right.getValue())),
                            9);
                    break;
                }
                case 12: {
                    Util.or(leftval, ((Date) right.getValue()).getTime(),
                            result);
                    break;
                }
                case 13: {
                    Util.or(leftval, right.longValue(), result);
                    break;
                }
                case 15: {
                    left.or((Variant) right.getValue(), result);
                    break;
                }
                default: {
                    ExprErr.goError(
                            64,
                            ResManager.loadKDString("不支持该数据类型的运算", "Variant_0",
                                    "sihc-soehrr-common", new Object[0]));
                }
            }
        }
    }

    /**
     * Bitwise XOR with the same conversions: 5 XOR BigInteger 3 gives 6 tagged 9.
     */
    @Override
    protected void xor(Variant left, Variant right, Variant result)
            throws SyntaxErrorException {
        int leftval = ((Short) left.getValue()).shortValue();
        if (right.getVt() < 512) {
            switch (right.getVt()) {
                case 7: {
                    Util.xor(leftval, ((Character) right.getValue())
                            .charValue(), result);
                    break;
                }
                case 8: {
                    int rightval = com.kingdee.cosmic.ctrl.kdf.util.Util.booleanToInt((Boolean) right
                            .getValue());
                    Util.xor(leftval, rightval, result);
                    break;
                }
                case 9: {
                    result.setObject(BigInteger.valueOf(
                            leftval).xor((BigInteger) right.getValue()), 9);
                    break;
                }
                case 10: {
                    result.setObject(BigInteger.valueOf(
                            leftval).xor(
                            ((BigDecimal) right.getValue()).toBigInteger()), 9);
                    break;
                }
                case 11: {
                    result.setObject(BigInteger.valueOf(
                            leftval).xor(
                            new BigInteger((String) right.getValue())),
                            9);
                    break;
                }
                case 12: {
                    // A Date takes part through its epoch milliseconds as a long.
                    Util.xor(leftval, ((Date) right.getValue()).getTime(),
                            result);
                    break;
                }
                case 13: {
                    Util.xor(leftval, right.longValue(), result);
                    break;
                }
                case 15: {
                    left.xor((Variant) right.getValue(), result);
                    break;
                }
                default: {
                    ExprErr.goError(
                            64,
                            ResManager.loadKDString("不支持该数据类型的运算", "Variant_0",
                                    "sihc-soehrr-common", new Object[0]));
                }
            }
        }
    }
}
