/*
 * Implements add, subtract, multiply, mod and the bitwise and, or and xor for a Variant whose left
 * value is a Long; divide has an empty body. Each method unboxes the left value, then switches on
 * the right operand's type code. Char, boolean, Date and code 13 values become longs for the
 * matching Util overload. BigInteger, BigDecimal and String values are computed with java.math and
 * stored under code 9 or 10. Code 15 unwraps a nested Variant and repeats the call on left.
 * Unlisted codes below 512 report error 64, and codes of 512 or more leave result untouched.
 */
package kd.sdk.sihc.soehrr.common.internal.variant;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;

import kd.bos.dataentity.resource.ResManager;
import kd.sdk.sihc.soehrr.common.internal.SyntaxErrorException;

/**
 * Declares no fields of its own: every input comes through the three Variant arguments and every
 * output is written into result rather than returned.
 */
class VarLong extends VarBase {
    VarLong() {
    }

    /**
     * The left operand must hold a Long, or the cast on the first line throws ClassCastException.
     * For example, left 5L plus a code 10 right of BigDecimal 2.5 stores 7.5 under code 10.
     */
    protected void add(Variant left, Variant right, Variant result) throws SyntaxErrorException {
        long leftval = (Long) left.getValue();
        if (right.getVt() < 512) {
            switch (right.getVt()) {
                case 0:
                    // With right code 0 the result is a copy of left, so 5 plus a code 0 value
                    // gives 5.
                    result.setVariant(left);
                    break;
                case 7:
                    // The char is widened to its numeric value, so 5 + 'A' is computed as 5 + 65.
                    Util.add(leftval, ((Character) right.getValue()).charValue(), result);
                    break;
                case 8: {
                    // The Boolean is first turned into an int by booleanToInt, then summed as an
                    // ordinary number.
                    int rightval = com.kingdee.cosmic.ctrl.kdf.util.Util.booleanToInt((Boolean) right.getValue());
                    Util.add(leftval, rightval, result);
                    break;
                }
                case 9:
                    // Widening left to BigInteger keeps the sum exact even beyond the long range;
                    // operand order does not matter for addition.
                    result.setObject(((BigInteger) right.getValue()).add(BigInteger.valueOf(leftval)), 9);
                    break;
                case 10:
                    result.setObject(((BigDecimal) right.getValue()).add(BigDecimal.valueOf(leftval)), 10);
                    break;
                case 11:
                    // The String is parsed by the BigDecimal constructor, which throws
                    // NumberFormatException on non-numeric text; the sum is stored under code 10,
                    // not 11.
                    result.setObject((new BigDecimal((String) right.getValue())).add(BigDecimal.valueOf(leftval)), 10);
                    break;
                case 12:
                    // A Date takes part as its epoch milliseconds from getTime.
                    Util.add(leftval, ((Date) right.getValue()).getTime(), result);
                    break;
                case 13:
                    // Code 13 values are read through longValue instead of a direct cast of
                    // getValue.
                    Util.add(leftval, right.longValue(), result);
                    break;
                case 15:
                    // Code 15 wraps another Variant; calling left.add again lets the wrapped
                    // value's type choose the branch.
                    left.add((Variant) right.getValue(), result);
                    break;
                default:
                    ExprErr.goError(64L, ResManager.loadKDString("不支持该数据类型的运算", "Variant_0", "sihc-soehrr-common", new Object[0]));
            }
        }

    }

    protected void subtract(Variant left, Variant right, Variant result) throws SyntaxErrorException {
        // Mirrors add, but every branch computes left minus right in that order.
        long leftval = (Long) left.getValue();
        if (right.getVt() < 512) {
            switch (right.getVt()) {
                case 0:
                    result.setVariant(left);
                    break;
                case 7:
                    Util.subtract(leftval, ((Character) right.getValue()).charValue(), result);
                    break;
                case 8: {
                    int rightval = com.kingdee.cosmic.ctrl.kdf.util.Util.booleanToInt((Boolean) right.getValue());
                    Util.subtract(leftval, rightval, result);
                    break;
                }
                case 9:
                    // Left is converted first so the order stays left minus right, e.g. 10 -
                    // BigInteger 3 gives 7 under code 9.
                    result.setObject(BigInteger.valueOf(leftval).subtract((BigInteger) right.getValue()), 9);
                    break;
                case 10:
                    result.setObject(BigDecimal.valueOf(leftval).subtract((BigDecimal) right.getValue()), 10);
                    break;
                case 11:
                    // Text such as "2.5" yields 10 - 2.5 = 7.5 under code 10; unparseable text
                    // throws NumberFormatException.
                    result.setObject(BigDecimal.valueOf(leftval).subtract(new BigDecimal((String) right.getValue())), 10);
                    break;
                case 12:
                    // Subtracts the Date's epoch milliseconds from the left long.
                    Util.subtract(leftval, ((Date) right.getValue()).getTime(), result);
                    break;
                case 13:
                    Util.subtract(leftval, right.longValue(), result);
                    break;
                case 15:
                    left.subtract((Variant) right.getValue(), result);
                    break;
                default:
                    ExprErr.goError(64L, ResManager.loadKDString("不支持该数据类型的运算", "Variant_0", "sihc-soehrr-common", new Object[0]));
            }
        }

    }

    protected void multiply(Variant left, Variant right, Variant result) throws SyntaxErrorException {
        // Mirrors add with multiplication; every java.math branch builds the left value first and
        // multiplies by the right.
        long leftval = (Long) left.getValue();
        if (right.getVt() < 512) {
            switch (right.getVt()) {
                case 0:
                    // A code 0 right operand returns left unchanged here rather than zero, e.g. 7
                    // times a code 0 value is 7.
                    result.setVariant(left);
                    break;
                case 7:
                    Util.multiply(leftval, ((Character) right.getValue()).charValue(), result);
                    break;
                case 8: {
                    // booleanToInt turns the Boolean into an int, so the product is either zero or
                    // left itself.
                    int rightval = com.kingdee.cosmic.ctrl.kdf.util.Util.booleanToInt((Boolean) right.getValue());
                    Util.multiply(leftval, rightval, result);
                    break;
                }
                case 9:
                    result.setObject(BigInteger.valueOf(leftval).multiply((BigInteger) right.getValue()), 9);
                    break;
                case 10:
                    result.setObject(BigDecimal.valueOf(leftval).multiply((BigDecimal) right.getValue()), 10);
                    break;
                case 11:
                    // The String is parsed as BigDecimal, so 4 * "1.5" gives 6.0 under code 10.
                    result.setObject(BigDecimal.valueOf(leftval).multiply(new BigDecimal((String) right.getValue())), 10);
                    break;
                case 12:
                    Util.multiply(leftval, ((Date) right.getValue()).getTime(), result);
                    break;
                case 13:
                    Util.multiply(leftval, right.longValue(), result);
                    break;
                case 15:
                    left.multiply((Variant) right.getValue(), result);
                    break;
                default:
                    ExprErr.goError(64L, ResManager.loadKDString("不支持该数据类型的运算", "Variant_0", "sihc-soehrr-common", new Object[0]));
            }
        }

    }

    protected void divide(Variant left, Variant right, Variant result) throws SyntaxErrorException {
    }

    protected void mod(Variant left, Variant right, Variant result) throws SyntaxErrorException {
        // Unlike add, subtract and multiply there is no code 0 branch, so a code 0 right operand
        // falls to the default error.
        long leftval = (Long) left.getValue();
        if (right.getVt() < 512) {
            switch (right.getVt()) {
                case 7:
                    Util.mod(leftval, ((Character) right.getValue()).charValue(), result);
                    break;
                case 8: {
                    int rightval = com.kingdee.cosmic.ctrl.kdf.util.Util.booleanToInt((Boolean) right.getValue());
                    Util.mod(leftval, rightval, result);
                    break;
                }
                case 9:
                    result.setObject(BigInteger.valueOf(leftval).mod((BigInteger) right.getValue()), 9);
                    break;
                case 10:
                    // A BigDecimal right operand is reduced to a double with doubleValue and
                    // handed to the long-and-double overload of Util.mod.
                    Util.mod(leftval, right.doubleValue(), result);
                    break;
                case 11:
                    // A String is not parsed directly: isNumeric is asked to fill vright, and on
                    // success mod runs again with that value as the right operand.
                    Variant vright = new Variant();
                    if (right.isNumeric(vright)) {
                        this.mod(left, vright, result);
                    } else {
                        ExprErr.goError(64L, ResManager.loadKDString("不支持该数据类型的运算", "Variant_0", "sihc-soehrr-common", new Object[0]));
                    }
                    break;
                case 12:
                    Util.mod(leftval, ((Date) right.getValue()).getTime(), result);
                    break;
                case 13:
                    // Code 13 values enter the long remainder through longValue.
                    Util.mod(leftval, right.longValue(), result);
                    break;
                case 15:
                    // A nested Variant is unwrapped and the remainder is recomputed through
                    // left.mod.
                    left.mod((Variant) right.getValue(), result);
                    break;
                default:
                    ExprErr.goError(64L, ResManager.loadKDString("不支持该数据类型的运算", "Variant_0", "sihc-soehrr-common", new Object[0]));
            }
        }

    }

    protected void and(Variant left, Variant right, Variant result) throws SyntaxErrorException {
        // Bitwise operators have no code 0 branch; non-integral right values are truncated to
        // integers before the operation.
        long leftval = (Long) left.getValue();
        if (right.getVt() < 512) {
            switch (right.getVt()) {
                case 7:
                    Util.and(leftval, ((Character) right.getValue()).charValue(), result);
                    break;
                case 8: {
                    int rightval = com.kingdee.cosmic.ctrl.kdf.util.Util.booleanToInt((Boolean) right.getValue());
                    Util.and(leftval, rightval, result);
                    break;
                }
                case 9:
                    result.setObject(BigInteger.valueOf(leftval).and((BigInteger) right.getValue()), 9);
                    break;
                case 10:
                    // toBigInteger drops the fraction, so 7 AND 6.9 becomes 7 AND 6 = 6, stored
                    // under code 9.
                    result.setObject(BigInteger.valueOf(leftval).and(((BigDecimal) right.getValue()).toBigInteger()), 9);
                    break;
                case 11:
                    // The String must be integer text for the BigInteger constructor; "1.5" throws
                    // NumberFormatException.
                    result.setObject(BigInteger.valueOf(leftval).and(new BigInteger((String) right.getValue())), 9);
                    break;
                case 12:
                    // The Date's epoch milliseconds are combined bit by bit with the left long.
                    Util.and(leftval, ((Date) right.getValue()).getTime(), result);
                    break;
                case 13:
                    Util.and(leftval, right.longValue(), result);
                    break;
                case 15:
                    left.and((Variant) right.getValue(), result);
                    break;
                default:
                    ExprErr.goError(64L, ResManager.loadKDString("不支持该数据类型的运算", "Variant_0", "sihc-soehrr-common", new Object[0]));
            }
        }

    }

    protected void or(Variant left, Variant right, Variant result) throws SyntaxErrorException {
        // Follows the same dispatch as and, with bitwise OR in each branch.
        long leftval = (Long) left.getValue();
        if (right.getVt() < 512) {
            switch (right.getVt()) {
                case 7:
                    Util.or(leftval, ((Character) right.getValue()).charValue(), result);
                    break;
                case 8: {
                    int rightval = com.kingdee.cosmic.ctrl.kdf.util.Util.booleanToInt((Boolean) right.getValue());
                    Util.or(leftval, rightval, result);
                    break;
                }
                case 9:
                    result.setObject(BigInteger.valueOf(leftval).or((BigInteger) right.getValue()), 9);
                    break;
                case 10:
                    // The fraction is dropped first, so 4 OR 3.7 becomes 4 OR 3 = 7 under code 9.
                    result.setObject(BigInteger.valueOf(leftval).or(((BigDecimal) right.getValue()).toBigInteger()), 9);
                    break;
                case 11:
                    // Integer text is required here as well; the result is stored under code 9.
                    result.setObject(BigInteger.valueOf(leftval).or(new BigInteger((String) right.getValue())), 9);
                    break;
                case 12:
                    Util.or(leftval, ((Date) right.getValue()).getTime(), result);
                    break;
                case 13:
                    Util.or(leftval, right.longValue(), result);
                    break;
                case 15:
                    left.or((Variant) right.getValue(), result);
                    break;
                default:
                    ExprErr.goError(64L, ResManager.loadKDString("不支持该数据类型的运算", "Variant_0", "sihc-soehrr-common", new Object[0]));
            }
        }

    }

    protected void xor(Variant left, Variant right, Variant result) throws SyntaxErrorException {
        // Follows the same dispatch as and, with bitwise exclusive OR in each branch.
        long leftval = (Long) left.getValue();
        if (right.getVt() < 512) {
            switch (right.getVt()) {
                case 7:
                    Util.xor(leftval, ((Character) right.getValue()).charValue(), result);
                    break;
                case 8: {
                    int rightval = com.kingdee.cosmic.ctrl.kdf.util.Util.booleanToInt((Boolean) right.getValue());
                    Util.xor(leftval, rightval, result);
                    break;
                }
                case 9:
                    result.setObject(BigInteger.valueOf(leftval).xor((BigInteger) right.getValue()), 9);
                    break;
                case 10:
                    // The fraction is dropped first, so 5 XOR 1.9 becomes 5 XOR 1 = 4 under code
                    // 9.
                    result.setObject(BigInteger.valueOf(leftval).xor(((BigDecimal) right.getValue()).toBigInteger()), 9);
                    break;
                case 11:
                    result.setObject(BigInteger.valueOf(leftval).xor(new BigInteger((String) right.getValue())), 9);
                    break;
                case 12:
                    Util.xor(leftval, ((Date) right.getValue()).getTime(), result);
                    break;
                case 13:
                    Util.xor(leftval, right.longValue(), result);
                    break;
                case 15:
                    // A nested Variant is unwrapped and the operation is repeated through
                    // left.xor.
                    left.xor((Variant) right.getValue(), result);
                    break;
                default:
                    ExprErr.goError(64L, ResManager.loadKDString("不支持该数据类型的运算", "Variant_0", "sihc-soehrr-common", new Object[0]));
            }
        }

    }
}
