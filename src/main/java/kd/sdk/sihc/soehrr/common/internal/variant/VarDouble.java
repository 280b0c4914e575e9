/*
 * Carries out binary operators when the left operand holds a Double. Each method unboxes the left
 * value, then switches on right's type code and converts right to match: Character, Boolean,
 * BigInteger, Date and code 13 values are reduced to numbers and passed to the package's Util
 * helpers, BigDecimal and String values use BigDecimal or BigInteger arithmetic, and a code 15
 * value holds a nested Variant that is unwrapped and sent back through left's own operator. Right
 * codes of 512 and above skip the switch and leave result untouched.
 */
package kd.sdk.sihc.soehrr.common.internal.variant;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;

import kd.bos.dataentity.resource.ResManager;
import kd.sdk.sihc.soehrr.common.internal.SyntaxErrorException;

/**
 * Double 类型的运算
 */
class VarDouble
    extends VarBase {

    VarDouble() {
    }

    @Override
    protected void add(Variant left, Variant right, Variant result)throws SyntaxErrorException{
        // The cast requires left's value to be a Double; any other boxed type throws
        // ClassCastException before the switch runs.
        double leftval = ( (Double)(left.getValue()));
        if (right.getVt() < 512) {
            // 运算结果类型取决于右值类型。因此这里使用右值来判断。
            switch (right.getVt()) {
                // Adding a code 0 right copies left into result unchanged, so 2.5 plus a code 0
                // value yields 2.5 with left's own type.
                case 0:
                    result.setVariant(left);
                    break;
                case 7:
                    Util.add(leftval, ( (Character)(right.getValue())).charValue() , result);
                    break;
                case 8:
                    // The Boolean is mapped to an int by booleanToInt from the fully qualified
                    // Util class, which is distinct from the package's own Util used on the next
                    // line.
                    int rightval = com.kingdee.cosmic.ctrl.kdf.util.Util.booleanToInt( (Boolean)(right.getValue()));
                    Util.add(leftval, rightval, result);
                    break;
                case 9:
                    Util.add(leftval, ( (BigInteger)(right.getValue())).doubleValue() , result);
                    break;
                case 10:
                    // Double.toString gives the shortest decimal text for the double, so 0.1
                    // becomes BigDecimal 0.1 rather than the long exact binary expansion that new
                    // BigDecimal(0.1) would produce; the sum keeps BigDecimal precision under code
                    // 10.
                    result.setObject( ( (BigDecimal)(right.getValue())).add(new BigDecimal(Double.toString(leftval))), 10);
                    break;
                case 11:
                    // The String is parsed as a BigDecimal, so text such as abc makes the
                    // constructor throw NumberFormatException; 1.5 plus a left of 2.0 gives 3.5
                    // under code 10.
                    result.setObject((new BigDecimal((String)right.getValue())).add(new BigDecimal(Double.toString(leftval))), 10);
                    break;
                case 12:
                    // The Date contributes only its millisecond count from getTime.
                    Util.add(leftval, ( (Date)(right.getValue())).getTime() , result);
                    break;
                case 13:
                    Util.add(leftval, right.doubleValue() , result);
                    break;
                case 15:
                    // Code 15 means right's value is itself a Variant; it is unwrapped and the
                    // operation restarts through left.add, so the inner value's type code selects
                    // the branch.
                    left.add((Variant) (right.getValue()), result);
                    break;
                default:
                    // Type codes without a case, such as 1 to 6 and 14, report error 64 with the
                    // Variant_0 message.
                    ExprErr.goError(64L, ResManager.loadKDString("不支持该数据类型的运算", "Variant_0", "sihc-soehrr-common", new Object[0]));
                    break;
            }
        }
    }

    @Override
    protected void subtract(Variant left, Variant right, Variant result)throws SyntaxErrorException {
        double leftval = ( (Double)(left.getValue()));
        if (right.getVt() < 512) {
            // 运算结果类型取决于右值类型。因此这里使用右值来判断。
            switch (right.getVt()) {
                case 0:
                    result.setVariant(left);
                    break;
                case 7:
                    Util.subtract(leftval, ( (Character)(right.getValue())).charValue() , result);
                    break;
                case 8:
                    int rightval = com.kingdee.cosmic.ctrl.kdf.util.Util.booleanToInt( (Boolean)(right.getValue()));
                    Util.subtract(leftval, rightval, result);
                    break;
                case 9:
                    Util.subtract(leftval, ( (BigInteger)(right.getValue())).doubleValue() , result);
                    break;
                case 10:
                    // Operand order matters here: left's BigDecimal is the minuend, so 5.0 minus
                    // BigDecimal 1.25 gives 3.75, whereas add can call add on right's value
                    // directly.
                    result.setObject(
                            (new BigDecimal(Double.toString(leftval)) ).subtract( (BigDecimal)right.getValue())
                            , 10);
                    break;
                case 11:
                    result.setObject((new BigDecimal(Double.toString(leftval)).subtract(new BigDecimal((String)right.getValue())))
                                      , 10);
                    break;
                case 12:
                    // The Date's millisecond count is subtracted from the double, so 1000.0 minus
                    // a Date at 400 ms passes 1000.0 and 400 to Util.subtract.
                    Util.subtract(leftval, ( (Date)(right.getValue())).getTime() , result);
                    break;
                case 13:
                    Util.subtract(leftval, right.doubleValue() , result);
                    break;
                case 15:
                    left.subtract((Variant) (right.getValue()), result);
                    break;
                default:
                    ExprErr.goError(64L, ResManager.loadKDString("不支持该数据类型的运算", "Variant_0", "sihc-soehrr-common", new Object[0]));
                    break;
            }
        }
    }

    @Override
    protected void multiply(Variant left, Variant right, Variant result)throws SyntaxErrorException {
        double leftval = ( (Double)(left.getValue()));
        if (right.getVt() < 512) {
            // 运算结果类型取决于右值类型。因此这里使用右值来判断。
            switch (right.getVt()) {
                case 0:
                    // Unlike add and subtract, multiplying by code 0 discards left and yields
                    // BigDecimal 0.0 under code 10; BigDecimal.valueOf goes through
                    // Double.toString, so the scale is 1.
                    result.setObject(BigDecimal.valueOf(0.0D), 10);
                    break;
                case 7:
                    Util.multiply(leftval, ( (Character)(right.getValue())).charValue() , result);
                    break;
                case 8:
                    int rightval = com.kingdee.cosmic.ctrl.kdf.util.Util.booleanToInt( (Boolean)(right.getValue()));
                    Util.multiply(leftval, rightval, result);
                    break;
                case 9:
                    Util.multiply(leftval, ( (BigInteger)(right.getValue())).doubleValue() , result);
                    break;
                case 10:
                    // Example: 2.5 times BigDecimal 4 gives 10.0 under code 10, the scales of the
                    // two operands adding up.
                    result.setObject(new BigDecimal(Double.toString(leftval)).multiply((BigDecimal) right.getValue())
                                      , 10);
                    break;
                case 11:
                    result.setObject(new BigDecimal(Double.toString(leftval)).multiply(new BigDecimal((String)right.getValue()))
                                      , 10);
                    break;
                case 12:
                    Util.multiply(leftval, ( (Date)(right.getValue())).getTime() , result);
                    break;
                case 13:
                    Util.multiply(leftval, right.doubleValue() , result);
                    break;
                case 15:
                    left.multiply((Variant) (right.getValue()), result);
                    break;
                default:
                    ExprErr.goError(64L, ResManager.loadKDString("不支持该数据类型的运算", "Variant_0", "sihc-soehrr-common", new Object[0]));
                    break;
            }
        }
    }

    @Override
    protected void divide(Variant left, Variant right, Variant result)throws SyntaxErrorException {
        /* 不执行运算，结果保持不变 */
    }

    @Override
    protected void mod(Variant left, Variant right, Variant result)throws SyntaxErrorException{
        double leftval = ( (Double)(left.getValue()));
        if (right.getVt() < 512) {
            // 运算结果类型取决于右值类型。因此这里使用右值来判断。
            switch (right.getVt()) {
                // There is no case 0 here or in the bitwise methods, so a code 0 right reaches the
                // default error instead of the pass-through used by add.
                case 7:
                    Util.mod(leftval, ( (Character)(right.getValue())).charValue() , result);
                    break;
                case 8:
                    int rightval = com.kingdee.cosmic.ctrl.kdf.util.Util.booleanToInt( (Boolean)(right.getValue()));
                    Util.mod(leftval, rightval, result);
                    break;
                case 9:
                    // BigInteger values go through right.floatValue rather than the BigInteger
                    // cast used by the other methods.
                    Util.mod(leftval, right.floatValue(), result);
                    break;
                case 10:
                    // Code 10 is reduced to right.doubleValue, so mod on a BigDecimal runs in
                    // double arithmetic, unlike add, which keeps BigDecimal precision.
                    Util.mod(leftval, right.doubleValue(), result);
                    break;
                case 11:
                    // A String right is not parsed here; a fresh Variant is passed to isNumeric,
                    // and on true mod is re-entered with it so that its own type code picks the
                    // branch, otherwise error 64 is reported.
                    Variant vright = new Variant();
                    if (right.isNumeric(vright)) {
                        mod(left, vright, result);
                        break;
                    }
                    else {
                        ExprErr.goError(64L, ResManager.loadKDString("不支持该数据类型的运算", "Variant_0", "sihc-soehrr-common", new Object[0]));
                        break;
                    }
                case 12:
                    Util.mod(leftval, ( (Date)(right.getValue())).getTime() , result);
                    break;
                case 13:
                    Util.mod(leftval, right.doubleValue() , result);
                    break;
                case 15:
                    left.mod((Variant) (right.getValue()), result);
                    break;
                default:
                    ExprErr.goError(64L, ResManager.loadKDString("不支持该数据类型的运算", "Variant_0", "sihc-soehrr-common", new Object[0]));
                    break;
            }

        }
    }

    @Override
    protected void and(Variant left, Variant right, Variant result)throws SyntaxErrorException {
        double leftval = ( (Double)(left.getValue()));
        if (right.getVt() < 512) {
            // 运算结果类型取决于右值类型。因此这里使用右值来判断。
            switch (right.getVt()) {
                case 7:
                    Util.and(leftval, ( (Character)(right.getValue())).charValue() , result);
                    break;
                case 8:
                    int rightval = com.kingdee.cosmic.ctrl.kdf.util.Util.booleanToInt( (Boolean)(right.getValue()));
                    Util.and(leftval, rightval, result);
                    break;
                case 9:
                    Util.and(leftval, ( (BigInteger)(right.getValue())).doubleValue() , result);
                    break;
                case 10:
                    // The double is cast to long, which truncates toward zero, and the BigDecimal
                    // is cut to its integer part; 6.9 and 3.7 become 6 and 3, and 6 and 3 is 2,
                    // stored as a BigInteger under code 9.
                    result.setObject(BigInteger.valueOf( (long)leftval).and(( (BigDecimal)(right.getValue())).toBigInteger())
                                      , 9);
                    break;
                case 11:
                    // The String must be integer text: 3.5 makes new BigInteger throw
                    // NumberFormatException, while 12 with a left of 10.0 gives 8.
                    result.setObject(BigInteger.valueOf( (long)leftval).and(new BigInteger((String)right.getValue()))
                                      , 9);
                    break;
                case 12:
                    Util.and(leftval, ( (Date)(right.getValue())).getTime() , result);
                    break;
                case 13:
                    Util.and(leftval, right.doubleValue() , result);
                    break;
                case 15:
                    left.and((Variant) (right.getValue()), result);
                    break;
                default:
                    ExprErr.goError(64L, ResManager.loadKDString("不支持该数据类型的运算", "Variant_0", "sihc-soehrr-common", new Object[0]));
                    break;
            }
        }
    }

    @Override
    protected void or(Variant left, Variant right, Variant result)throws SyntaxErrorException {
        double leftval = ( (Double)(left.getValue()));
        if (right.getVt() < 512) {
            // 运算结果类型取决于右值类型。因此这里使用右值来判断。
            switch (right.getVt()) {
                case 7:
                    Util.or(leftval, ( (Character)(right.getValue())).charValue() , result);
                    break;
                case 8:
                    int rightval = com.kingdee.cosmic.ctrl.kdf.util.Util.booleanToInt( (Boolean)(right.getValue()));
                    Util.or(leftval, rightval, result);
                    break;
                case 9:
                    Util.or(leftval, ( (BigInteger)(right.getValue())).doubleValue() , result);
                    break;
                case 10:
                    // With a left of 5.0 and BigDecimal 2.9, the integer parts 5 and 2 give 7
                    // under code 9.
                    result.setObject(BigInteger.valueOf( (long)leftval).or(( (BigDecimal)(right.getValue())).toBigInteger())
                                      , 9);
                    break;
                case 11:
                    // By Java's cast rules, a left above Long.MAX_VALUE clamps to it in the (long)
                    // cast and NaN becomes 0 before the bitwise step.
                    result.setObject(BigInteger.valueOf( (long)leftval).or(new BigInteger((String)right.getValue()))
                                      , 9);
                    break;
                case 12:
                    Util.or(leftval, ( (Date)(right.getValue())).getTime() , result);
                    break;
                case 13:
                    Util.or(leftval, right.doubleValue() , result);
                    break;
                case 15:
                    left.or((Variant) (right.getValue()), result);
                    break;
                default:
                    ExprErr.goError(64L, ResManager.loadKDString("不支持该数据类型的运算", "Variant_0", "sihc-soehrr-common", new Object[0]));
                    break;
            }
        }
    }

    @Override
    protected void xor(Variant left, Variant right, Variant result)throws SyntaxErrorException {
        double leftval = ( (Double)(left.getValue()));
        if (right.getVt() < 512) {
            // 运算结果类型取决于右值类型。因此这里使用右值来判断。
            switch (right.getVt()) {
                case 7:
                    Util.xor(leftval, ( (Character)(right.getValue())).charValue() , result);
                    break;
                case 8:
                    int rightval = com.kingdee.cosmic.ctrl.kdf.util.Util.booleanToInt( (Boolean)(right.getValue()));
                    Util.xor(leftval, rightval, result);
                    break;
                case 9:
                    Util.xor(leftval, ( (BigInteger)(right.getValue())).doubleValue() , result);
                    break;
                case 10:
                    // Example: 6.0 xor BigDecimal 3 gives 5 under code 9, since 110 xor 011 is
                    // 101.
                    result.setObject(BigInteger.valueOf( (long)leftval).
                                      xor(( (BigDecimal)(right.getValue())).toBigInteger()), 9);
                    break;
                case 11:
                    result.setObject(BigInteger.valueOf( (long)leftval).
                                     xor(new BigInteger((String)right.getValue())), 9);
                    break;
                case 12:
                    Util.xor(leftval, ( (Date)(right.getValue())).getTime() , result);
                    break;
                case 13:
                    Util.xor(leftval, right.doubleValue() , result);
                    break;
                case 15:
                    // A nested Variant re-enters through left.xor, so the inner value's own code
                    // decides how it is combined.
                    left.xor((Variant) (right.getValue()), result);
                    break;
                default:
                    // Also reached for codes 0, 1 to 6 and 14, since xor has no case 0.
                    ExprErr.goError(64L, ResManager.loadKDString("不支持该数据类型的运算", "Variant_0", "sihc-soehrr-common", new Object[0]));
                    break;
            }
        }
    }


}
