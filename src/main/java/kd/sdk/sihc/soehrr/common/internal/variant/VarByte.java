/*
 * Implements the binary operators for a Variant whose left operand holds a Byte, writing each
 * outcome into result. Every method except divide widens the byte to an int and switches on the
 * right operand's type code. Characters, Booleans, Dates and Calendars go through the shared Util
 * helpers; BigInteger and BigDecimal are combined with their own methods; strings are parsed; and
 * a nested Variant is unwrapped and the operation re-dispatched through left. Bitwise operations
 * on BigDecimal or string operands produce a BigInteger. Divide only reports error 128, unmatched
 * codes below 512 raise error 64, and codes of 512 or more leave result untouched.
 */
package kd.sdk.sihc.soehrr.common.internal.variant;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;

import kd.bos.dataentity.resource.ResManager;
import kd.sdk.sihc.soehrr.common.internal.SyntaxErrorException;

/**
 * Declares no fields; each call works only on its three Variant arguments.
 */
class VarByte
    extends VarBase {
    @Override
    protected void add(Variant left, Variant right, Variant result)
        throws SyntaxErrorException {
        // The byte is sign-extended to int, so values range from -128 to 127; a stored -1 stays -1
        // rather than becoming 255.
        int leftval = ( (Byte) left.getValue()).byteValue();

        if (right.getVt() < 512) {
            switch (right.getVt()) {
                case 7: { // Character
                    char rightval = ( (Character) right.getValue()).charValue();
                    // Characters are combined by their UTF-16 code unit through Util.add, which
                    // sets the result; byte 1 plus 'A' works on 1 and 65.
                    Util.add(leftval, rightval, result);
                    break;
                }

                case 8: { // Boolean
                    // The Boolean is turned into an int first so Util.add sees two ints.
                    int rightval = com.kingdee.cosmic.ctrl.kdf.util.Util.booleanToInt( ( (Boolean) right.getValue()).
                            booleanValue());
                    Util.add(leftval, rightval, result);
                    break;
                }

                case 9: { // BigInteger
                    BigInteger rightval = (BigInteger) right.getValue();
                    // Addition is commutative, so adding the byte onto the BigInteger gives the
                    // same value as the reverse; 5 plus 10^20 gives 100000000000000000005 as type
                    // 9.
                    result.
                        setObject( (rightval.add( (BigInteger.valueOf(leftval)))),
                                  9);
                    break;
                }

                case 10: { // BigDecimal
                    BigDecimal rightval = (BigDecimal) right.getValue();
                    // BigDecimal.valueOf on an integer has scale 0, so the sum takes the right
                    // operand's scale: byte 5 plus 2.25 gives 7.25 as type 10.
                    result.
                        setObject( (rightval.add(BigDecimal.valueOf(leftval))),
                                  10);
                    break;
                }

                case 11: { // String
                    // The string is parsed by the BigDecimal constructor, so "2.5" works, while a
                    // non-numeric string throws NumberFormatException here.
                    BigDecimal rightval = new BigDecimal( (String) right.getValue());
                    result.
                        setObject( (rightval.add(BigDecimal.valueOf(leftval))),
                                  10);
                    break;
                }

                case 12: { // Date
                    // A Date operand contributes its epoch milliseconds, so Util.add receives an
                    // int and a long.
                    long rightval = ( (Date) right.getValue()).getTime();
                    Util.add(leftval, rightval, result);
                    break;
                }

                case 13: { // Calendar
                    // A Calendar operand is reduced to a long by Variant.longValue before
                    // Util.add.
                    long rightval = right.longValue();
                    Util.add(leftval, rightval, result);
                    break;
                }

                case 15: { // nested Variant
                    Variant v = (Variant) right.getValue();
                    // The nested value is unwrapped and add is dispatched again from left, so the
                    // matching case above handles it.
                    left.add(v, result);
                    break;
                }

                default: {
                    // Remaining type codes below 512 raise error 64 with the localized
                    // unsupported-operation message.
                    ExprErr.goError(64L,
                                   ResManager.loadKDString("不支持该数据类型的运算", "Variant_0", "sihc-soehrr-common", new Object[0]));
                }
            }
        }
    }

    @Override
    protected void subtract(Variant left, Variant right, Variant result) throws
        SyntaxErrorException {

        // Subtraction is order-sensitive, so every case keeps the byte as the minuend.
        int leftval = ((Byte) left.getValue()).byteValue();
        if (right.getVt() < 512) {
            switch (right.getVt()) {
                case 7: { // Character
                    char rightval = ( (Character) right.getValue()).charValue();
                    Util.subtract(leftval, rightval, result);

                    break;
                }

                case 8: { // Boolean
                    int rightval = com.kingdee.cosmic.ctrl.kdf.util.Util.booleanToInt(    ( (Boolean) right.getValue()).booleanValue()    );
                    Util.subtract(leftval, rightval, result);

                    break;
                }

                case 9: { // BigInteger
                    BigInteger rightval = (BigInteger) right.getValue();

                    // Computed as left minus right: byte 5 minus BigInteger 7 gives -2 as type 9.
                    result.setObject(BigInteger.valueOf(leftval).subtract(rightval), 9);

                    break;

                }

                case 10: { // BigDecimal

                    BigDecimal rightval = (BigDecimal) right.getValue();

                    // Byte 5 minus BigDecimal 2.25 gives 2.75 as type 10, keeping the right
                    // operand's scale.
                    result.setObject(
                        BigDecimal.valueOf(leftval).subtract(rightval),
                        10);

                    break;
                }

                case 11: { // String

                    // Same parsing rule as in add; the parsed value becomes the subtrahend, so
                    // byte 5 minus "1.5" gives 3.5.
                    BigDecimal rightval = new BigDecimal( (String) right.getValue());

                    result.setObject(
                        BigDecimal.valueOf(leftval).subtract(rightval),
                        10);

                    break;
                }

                case 12: { // Date

                    // Byte minus epoch milliseconds; for any Date after 1970 the outcome is
                    // negative because the byte is the left operand.
                    long rightval = ( (Date) right.getValue()).getTime();
                    Util.subtract(leftval, rightval, result);

                    break;
                }

                case 13: { // Calendar

                    long rightval = right.longValue();
                    Util.subtract(leftval, rightval, result);

                    break;
                }
                case 15: { // nested Variant

                    Variant v = (Variant) right.getValue();
                    // The nested value is unwrapped and subtract re-dispatched from left, keeping
                    // the byte as the minuend.
                    left.subtract(v, result);

                    break;
                }
                default: {

                    ExprErr.goError(64L,
                                   ResManager.loadKDString("不支持该数据类型的运算", "Variant_0", "sihc-soehrr-common", new Object[0]));
                }
            }
        }
    }

    @Override
    protected void multiply(Variant left, Variant right, Variant result) throws
        SyntaxErrorException {
        // Each case below forms the product with the byte as the left factor.
        int leftval = ( (Byte) left.getValue()).byteValue();

        if (right.getVt() < 512) {
            switch (right.getVt()) {
                case 7: { // Character
                    char rightval = ( (Character) right.getValue()).charValue();
                    Util.multiply(leftval, rightval, result);

                    break;
                }

                case 8: { // Boolean
                    int rightval = com.kingdee.cosmic.ctrl.kdf.util.Util.booleanToInt( ( (Boolean) right.getValue()).booleanValue());
                    Util.multiply(leftval, rightval, result);

                    break;
                }

                case 9: { // BigInteger
                    BigInteger rightval = (BigInteger) right.getValue();

                    // BigInteger products cannot overflow: byte -3 times 4 gives -12 as type 9.
                    result.setObject(BigInteger.valueOf(leftval).multiply(rightval),
                                    9);

                    break;
                }

                case 10: { // BigDecimal
                    BigDecimal rightval = (BigDecimal) right.getValue();

                    // BigDecimal multiply adds the operand scales and the byte's scale is 0, so 5
                    // times 1.25 gives 6.25.
                    result.setObject(BigDecimal.valueOf(leftval).multiply(rightval),
                                    10);

                    break;
                }

                case 11: { // String

                    // Parsed as BigDecimal, so byte 4 times "1.5" gives 6.0 with scale 1.
                    BigDecimal rightval = new BigDecimal( (String) right.getValue());

                    result.setObject(
                        BigDecimal.valueOf(leftval).multiply(rightval),
                        10);

                    break;
                }

                case 12: { // Date
                    long rightval = ( (Date) right.getValue()).getTime();
                    Util.multiply(leftval, rightval, result);

                    break;
                }

                case 13: { // Calendar

                    long rightval = right.longValue();
                    // A Calendar factor goes through longValue, as in add and subtract.
                    Util.multiply(leftval, rightval, result);

                    break;
                }
                case 15: { // nested Variant

                    Variant v = (Variant) right.getValue();
                    // The nested value is unwrapped and multiply re-dispatched from left.
                    left.multiply(v, result);

                    break;
                }
                default: {

                    ExprErr.goError(64L,
                                   ResManager.loadKDString("不支持该数据类型的运算", "Variant_0", "sihc-soehrr-common", new Object[0]));
                }
            }
        }
    }

    @Override
    protected void divide(Variant left, Variant right, Variant result) throws
        SyntaxErrorException {
        // No division is computed for a Byte left operand: every call reports error 128 with the
        // localized wrong-call message and this method never writes result.
        ExprErr.goError(128L, ResManager.loadKDString("错误调用", "Variant_1", "sihc-soehrr-common", new Object[0]));
    }

    @Override
    protected void mod(Variant left, Variant right, Variant result) throws
        SyntaxErrorException {
        // Unlike add, the mod cases below route BigDecimal divisors through doubleValue and
        // strings through isNumeric.
        int leftval = ( (Byte) left.getValue()).byteValue();

        if (right.getVt() < 512) {
            switch (right.getVt()) {
                case 7: { // Character
                    char rightval = ( (Character) right.getValue()).charValue();
                    Util.mod(leftval, rightval, result);

                    break;
                }

                case 8: { // Boolean
                    int rightval = com.kingdee.cosmic.ctrl.kdf.util.Util.booleanToInt( ( (Boolean) right.getValue()).
                             booleanValue());
                    Util.mod(leftval, rightval, result);

                    break;
                }

                case 9: { // BigInteger
                    BigInteger rightval = (BigInteger) right.getValue();

                    result.setObject(
                        BigInteger.valueOf(leftval).mod(rightval), 9);

                    break;
                }

                case 10: { // BigDecimal
                    // BigDecimal divisors go through doubleValue, so Util.mod sees an int and a
                    // double.
                    double rightval = right.doubleValue();

                    Util.mod(leftval, rightval, result);

                    break;
                }

                case 11: { // String
                    Variant vright = new Variant();

                    // A string is retried only when isNumeric accepts it, recursing with vright;
                    // otherwise error 64 is raised instead of the parse used by add.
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
                    long rightval = ( (Date) right.getValue()).getTime();
                    Util.mod(leftval, rightval, result);

                    break;
                }

                case 13: { // Calendar
                    // Calendar divisors go through longValue here.
                    long rightval = right.longValue();
                    Util.mod(leftval, rightval, result);

                    break;
                }

                case 15: { // nested Variant
                    Variant v = (Variant) right.getValue();
                    // The nested value is unwrapped and mod re-dispatched from left.
                    left.mod(v, result);

                    break;
                }

                default: {
                    ExprErr.goError(64L, ResManager.loadKDString("不支持该数据类型的运算", "Variant_0", "sihc-soehrr-common", new Object[0]));
                }
            }
        }
    }

    @Override
    protected void and(Variant left, Variant right, Variant result) throws
        SyntaxErrorException {
        // The bitwise methods work on the sign-extended byte, so a negative byte has all its high
        // bits set.
        int leftval = ( (Byte) left.getValue()).byteValue();

        if (right.getVt() < 512) {
            switch (right.getVt()) {
                case 7: { // Character
                    char rightval = ( (Character) right.getValue()).charValue();
                    Util.and(leftval, rightval, result);

                    break;
                }

                case 8: { // Boolean
                    int rightval = com.kingdee.cosmic.ctrl.kdf.util.Util.booleanToInt( ( (Boolean) right.getValue()).
                             booleanValue());
                    Util.and(leftval, rightval, result);

                    break;
                }

                case 9: { // BigInteger
                    // BigInteger bitwise operators use two's-complement semantics, so a byte of -1
                    // ANDed with 12 gives 12.
                    BigInteger rightval = (BigInteger) right.getValue();

                    result.setObject(
                        rightval.and(BigInteger.valueOf(leftval)), 9);

                    break;
                }

                case 10: { // BigDecimal
                    BigDecimal rightval = (BigDecimal) right.getValue();

                    // toBigInteger drops the fraction before the AND: 7.9 with byte 3 works as 7 &
                    // 3 = 3, returned as a BigInteger of type 9.
                    result.setObject(
                        rightval.toBigInteger().and(BigInteger.valueOf(leftval)), 9);

                    break;
                }

                case 11: { // String

                    // Parsed as BigInteger, so only whole-number strings are accepted and "2.5"
                    // throws NumberFormatException; byte 6 with "3" gives 2.
                    BigInteger rightval = new BigInteger( (String) right.getValue());
                    result.setObject(
                        rightval.and(BigInteger.valueOf(leftval)), 9);
                    break;
                }

                case 12: { // Date
                    long rightval = ( (Date) right.getValue()).getTime();
                    // Bits of the epoch-millisecond value are combined with the sign-extended byte
                    // by Util.and.
                    Util.and(leftval, rightval, result);

                    break;
                }
                case 13: { // Calendar
                    long rightval = right.longValue();
                    Util.and(leftval, rightval, result);

                    break;
                }
                case 15: { // nested Variant

                    Variant v = (Variant) right.getValue();
                    // The nested value is unwrapped and and is re-dispatched from left.
                    left.and(v, result);

                    break;
                }

                default: {
                    ExprErr.goError(64L,
                                   ResManager.loadKDString("不支持该数据类型的运算", "Variant_0", "sihc-soehrr-common", new Object[0]));
                }
            }
        }
    }

    @Override
    protected void or(Variant left, Variant right, Variant result) throws
        SyntaxErrorException {
        int leftval = ( (Byte) left.getValue()).byteValue();

        if (right.getVt() < 512) {
            switch (right.getVt()) {
                case 7: { // Character
                    char rightval = ( (Character) right.getValue()).charValue();
                    Util.or(leftval, rightval, result);

                    break;
                }

                case 8: { // Boolean
                    int rightval = com.kingdee.cosmic.ctrl.kdf.util.Util.booleanToInt( ( (Boolean) right.getValue()).
                             booleanValue());
                    Util.or(leftval, rightval, result);

                    break;
                }

                case 9: { // BigInteger
                    BigInteger rightval = (BigInteger) right.getValue();

                    // Byte 4 OR BigInteger 3 gives 7 as type 9.
                    result.setObject(
                        rightval.or(BigInteger.valueOf(leftval)), 9);

                    break;
                }

                case 10: { // BigDecimal
                    BigDecimal rightval = (BigDecimal) right.getValue();

                    // The fraction is dropped first: 4.5 OR byte 1 works as 4 | 1 = 5, returned as
                    // type 9.
                    result.setObject(
                        rightval.toBigInteger().or(BigInteger.valueOf(leftval)), 9);

                    break;
                }

                case 11: { // String

                    // Whole-number strings only; byte 4 OR "3" gives 7.
                    BigInteger rightval = new BigInteger( (String) right.getValue());
                    result.setObject(
                        rightval.or(BigInteger.valueOf(leftval)), 9);
                    break;
                }

                case 12: { // Date
                    long rightval = ( (Date) right.getValue()).getTime();
                    Util.or(leftval, rightval, result);

                    break;
                }
                case 13: { // Calendar
                    long rightval = right.longValue();
                    Util.or(leftval, rightval, result);

                    break;
                }
                case 15: { // nested Variant

                    Variant v = (Variant) right.getValue();
                    // The nested value is unwrapped and or is re-dispatched from left.
                    left.or(v, result);

                    break;
                }

                default: {
                    ExprErr.goError(64L,
                                   ResManager.loadKDString("不支持该数据类型的运算", "Variant_0", "sihc-soehrr-common", new Object[0]));
                }
            }
        }
    }

    @Override
    protected void xor(Variant left, Variant right, Variant result) throws
        SyntaxErrorException {
        int leftval = ( (Byte) left.getValue()).byteValue();

        if (right.getVt() < 512) {
            switch (right.getVt()) {
                case 7: { // Character

                    char rightval = ( (Character) right.getValue()).charValue();
                    Util.xor(leftval, rightval, result);

                    break;
                }

                case 8: { // Boolean
                    int rightval = com.kingdee.cosmic.ctrl.kdf.util.Util.booleanToInt( ( (Boolean) right.getValue()).
                             booleanValue());
                    Util.xor(leftval, rightval, result);

                    break;
                }

                case 9: { // BigInteger
                    BigInteger rightval = (BigInteger) right.getValue();

                    // Byte 6 XOR BigInteger 3 gives 5 as type 9.
                    result.setObject(
                        rightval.xor(BigInteger.valueOf(leftval)), 9);

                    break;
                }

                case 10: { // BigDecimal
                    BigDecimal rightval = (BigDecimal) right.getValue();

                    // The fraction is dropped first: 2.9 XOR byte 3 works as 2 ^ 3 = 1.
                    result.setObject(
                        rightval.toBigInteger().xor(BigInteger.valueOf(leftval)), 9);

                    break;
                }

                case 11: { // String

                    // Whole-number strings only; "5" XOR byte 1 gives 4.
                    BigInteger rightval = new BigInteger( (String) right.getValue());
                    result.setObject(
                        rightval.xor(BigInteger.valueOf(leftval)), 9);
                    break;
                }

                case 12: { // Date
                    long rightval = ( (Date) right.getValue()).getTime();
                    Util.xor(leftval, rightval, result);

                    break;
                }
                case 13: { // Calendar
                    long rightval = right.longValue();
                    Util.xor(leftval, rightval, result);

                    break;
                }
                case 15: { // nested Variant

                    Variant v = (Variant) right.getValue();
                    // The nested value is unwrapped and xor is re-dispatched from left.
                    left.xor(v, result);

                    break;
                }

                default: {
                    ExprErr.goError(64L,
                                   ResManager.loadKDString("不支持该数据类型的运算", "Variant_0", "sihc-soehrr-common", new Object[0]));
                }
            }
        }
    }
}
