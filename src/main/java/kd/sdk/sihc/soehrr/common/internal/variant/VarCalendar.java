/*
 * Implements arithmetic for a Variant whose left operand holds a Calendar by moving the date into
 * a BigDecimal, computing there, and then storing the outcome either as a Calendar (type 13) or as
 * a plain decimal (type 10). Add always yields a Calendar, subtract and divide always yield a
 * decimal, and multiply and mod yield a Calendar only when the right operand is a number. The
 * three bitwise methods only raise error 64.
 */
package kd.sdk.sihc.soehrr.common.internal.variant;

import java.math.BigDecimal;
import java.util.Calendar;

import kd.bos.dataentity.resource.ResManager;
import kd.sdk.sihc.soehrr.common.internal.SyntaxErrorException;

/**
 * Поддержка типа Calendar
 */
class VarCalendar extends VarBase {

    @Override
    protected void add(Variant left, Variant right, Variant result)
        throws SyntaxErrorException {
        Calendar cal = (Calendar)left.getValue();

        BigDecimal bd = Variant.calendarToDecimal(cal);
        bd = bd.add(right.toBigDecimal());

        // The sum is turned back into a Calendar, so adding a number shifts the date.
        result.setObject(Variant.decimalToCalender(bd), 13);
    }

    @Override
    protected void subtract(Variant left, Variant right, Variant result) throws SyntaxErrorException {
        Calendar cal = (Calendar)left.getValue();

        BigDecimal bd = Variant.calendarToDecimal(cal);
        bd = bd.subtract(right.toBigDecimal());

        // The difference is kept as a decimal, not converted back to a Calendar.
        result.setObject(bd, 10);
    }

    @Override
    protected void multiply(Variant left, Variant right, Variant result) throws SyntaxErrorException
    {
        BigDecimal days = left.toBigDecimal();
        days = days.multiply(right.toBigDecimal());

        // Rounded to seven decimal places, half-up: 1.5 times 3 gives 4.5000000.
        days = days.setScale(7, BigDecimal.ROUND_HALF_UP);

        if (right.isNumber()) {
            result.setObject(Variant.decimalToCalender(days),
                            13);
        } else {
            result.setObject(days, 10);
        }
    }

    @Override
    protected void divide(Variant left, Variant right, Variant result) throws SyntaxErrorException
    {
        BigDecimal bdRight = right.toBigDecimal();

        // A zero divisor is detected through its double value before the division runs.
        if (bdRight.doubleValue() == 0d) {
            // division by zero
            ExprErr.goError(2L, null);
        }

        BigDecimal days = left.toBigDecimal();
        // Quotient kept to seven places, half-up: 1 divided by 3 gives 0.3333333.
        days = days.divide(bdRight, 7, BigDecimal.ROUND_HALF_UP);

        result.setObject(days, 10);
    }

    @Override
    protected void mod(Variant left, Variant right, Variant result) throws SyntaxErrorException {
       double dfRight = right.doubleValue();
       if ( BigDecimal.valueOf(dfRight).compareTo(BigDecimal.ZERO) == 0) {
           ExprErr.goError(2L, null);
       } else {
           // Computed on doubles: 7.5 % 2 gives 1.5.
           BigDecimal bd = BigDecimal.valueOf( (left.doubleValue() % dfRight));

           if (right.isNumber() ) {
               result.setObject(Variant.decimalToCalender(bd), 13);
           } else {
               result.setObject(bd, 10);
           }
       }
    }

    @Override
    protected void and(Variant left, Variant right, Variant result)
        throws SyntaxErrorException {
        ExprErr.goError(64L,
                        ResManager.loadKDString(
                "不支持该数据类型运算", "Variant_2", "sihc-soehrr-common", new Object[0]));
    }

    @Override
    protected void or(Variant left, Variant right, Variant result)
        throws SyntaxErrorException {
        ExprErr.goError(64L,
                        ResManager.loadKDString(
                "不支持该数据类型运算", "Variant_2", "sihc-soehrr-common", new Object[0]));
    }

    @Override
    protected void xor(Variant left, Variant right, Variant result)
        throws SyntaxErrorException {
        ExprErr.goError(64L,
                        ResManager.loadKDString(
                "不支持该数据类型运算", "Variant_2", "sihc-soehrr-common", new Object[0]));
    }
}
