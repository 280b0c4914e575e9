/*
 * Performs arithmetic when the left operand holds a java.util.Date. Addition and subtraction turn
 * the date into a Calendar, then a BigDecimal, apply right's decimal value and convert back;
 * multiplication, division and modulo work directly on the millisecond count from getTime; and, or
 * and xor report error 64.
 */
package kd.sdk.sihc.soehrr.common.internal.variant;

import java.math.BigDecimal;
import java.util.Date;

import kd.bos.dataentity.resource.ResManager;
import kd.sdk.sihc.soehrr.common.internal.SyntaxErrorException;

/**
 * 日期类型的运算
 */

class VarDate
    extends VarBase {

    VarDate() {
    }

    protected void add(Variant left, Variant right, Variant result)throws SyntaxErrorException{
        /* 日期与数字的运算，先将日期值转成 decimal 再进行运算。 */
        BigDecimal bdLeft = Variant.calendarToDecimal(Variant.localDateToCalendar((Date)(left.getValue())));
        // The sum is stored under type code 13, the code used for whatever decimalToCalender
        // returns, not the code 12 that multiply, divide and mod use for a plain Date.
        BigDecimal bd = bdLeft.add(right.toBigDecimal());

        result.setObject(Variant.decimalToCalender(bd) , 13);
    }

    protected void subtract(Variant left, Variant right, Variant result)throws SyntaxErrorException{
        /* 日期与数字的减法，先将日期值转成 decimal 再进行运算。 */
        BigDecimal bdLeft = Variant.calendarToDecimal(Variant.localDateToCalendar((Date)(left.getValue())));
        BigDecimal bd = bdLeft.subtract(right.toBigDecimal());
        result.setObject(Variant.decimalToCalender(bd) , 13);
    }

    protected void multiply(Variant left, Variant right, Variant result)throws SyntaxErrorException{
        long millis = ((Date)(left.getValue())).getTime() * right.longValue();
        // When result already holds code 12, its existing Date is changed in place with setTime,
        // so any other reference to that same Date object sees the new time; otherwise a fresh
        // Date is stored. The long product wraps silently on overflow.
        if (result.getVt() == 12) {
            ( (Date)(result.getValue())).setTime(millis);
        }
        else {
            result.setObject(new Date(millis) , 12);
        }
    }

    protected void divide(Variant left, Variant right, Variant result)throws SyntaxErrorException{
        long rightval = right.longValue();
        // Zero is checked first because long division by zero would throw ArithmeticException;
        // that case goes to error code 2 instead.
        if ( (rightval == 0)) {
            ExprErr.goError(2L, null);
        }
        else {
            long millis = ( (Date)(left.getValue())).getTime() / rightval;
            if (result.getVt() == 12) {
                ( (Date)(result.getValue())).setTime(millis);
            }
            else {
                result.setObject(new Date(millis) , 12);
            }
        }
    }

    protected void mod(Variant left, Variant right, Variant result)throws SyntaxErrorException{
        long rightval = right.longValue();
        if ( (rightval == 0)) {
            ExprErr.goError(2L, null);
        }
        else {
            // Example: a Date at 10000 ms mod 3 gives 1, stored as a Date 1 ms after the epoch.
            long millis = ( (Date)(left.getValue())).getTime() % rightval;
            if (result.getVt() == 12) {
                ( (Date)(result.getValue())).setTime(millis);
            }
            else {
                result.setObject(new Date(millis) , 12);
            }
        }
    }

    protected void and(Variant left, Variant right, Variant result)throws SyntaxErrorException{
        ExprErr.goError(64L, ResManager.loadKDString("不支持该数据类型运算", "Variant_2", "sihc-soehrr-common", new Object[0]));
    }

    protected void or(Variant left, Variant right, Variant result)throws SyntaxErrorException{
        ExprErr.goError(64L, ResManager.loadKDString("不支持该数据类型运算", "Variant_2", "sihc-soehrr-common", new Object[0]));
    }

    protected void xor(Variant left, Variant right, Variant result)throws SyntaxErrorException{
        ExprErr.goError(64L, ResManager.loadKDString("不支持该数据类型运算", "Variant_2", "sihc-soehrr-common", new Object[0]));
    }


}
