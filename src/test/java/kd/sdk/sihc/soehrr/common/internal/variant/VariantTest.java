package kd.sdk.sihc.soehrr.common.internal.variant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

import kd.sdk.sihc.soehrr.common.internal.SyntaxErrorException;

public class VariantTest {

    @Test
    public void addsNumbersTextAndDates() {
        assertEquals(new BigDecimal("3.5"), new Variant(new BigDecimal("1.5")).add(new Variant("2")).getValue());
        assertEquals(70L, new Variant(5L).add(new Variant('A')).getValue());
        assertEquals("ab", new Variant("a").add(new Variant("b")).getValue());
        Calendar next = (Calendar) new Variant(new GregorianCalendar(2024, Calendar.FEBRUARY, 28)).add(new Variant(1L)).getValue();
        assertEquals(29, next.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void subtractsAndMultiplies() {
        assertEquals(new BigDecimal("6"), new Variant("10").subtract(new Variant(4L)).getValue());
        assertEquals(new BigDecimal("4.5"), new Variant((short) 3).multiply(new Variant(new BigDecimal("1.5"))).getValue());
        assertEquals(2, new Variant(true).add(new Variant(true)).getValue());
    }

    @Test
    public void dividesInBigDecimalAndReportsZeroDivisor() {
        assertEquals(new BigDecimal("0.25"), new Variant((byte) 1).divide(new Variant(4L)).getValue());
        assertError(2L, () -> new Variant(new BigDecimal("1")).divide(new Variant("0")));
    }

    @Test
    public void modKeepsTheLeftOperandAsDividend() {
        assertEquals(BigInteger.ONE, new Variant(7L).mod(new Variant(BigInteger.valueOf(3))).getValue());
        assertEquals(BigInteger.ONE, new Variant((byte) 7).mod(new Variant(BigInteger.valueOf(3))).getValue());
        assertEquals(BigInteger.ZERO, new Variant(false).mod(new Variant(BigInteger.valueOf(3))).getValue());
        assertEquals(new BigDecimal("1"), new Variant(new BigDecimal("7")).mod(new Variant("3")).getValue());
    }

    @Test
    public void bitwiseOnIntegers() {
        assertEquals(2L, new Variant(6L).and(new Variant('\u0003')).getValue());
        assertEquals(BigInteger.valueOf(7), new Variant(5.0d).or(new Variant(new BigDecimal("2.9"))).getValue());
        assertEquals(BigInteger.valueOf(5), new Variant(6).xor(new Variant(3L)).getValue());
    }

    @Test
    public void unsupportedTypeReportsError64() {
        assertError(64L, () -> new Variant(new Object()).add(new Variant(1L)));
        assertError(64L, () -> new Variant(new BigDecimal("1")).add(new Variant("abc")));
    }

    @Test
    public void errorsOrderByCodeThenExtraDataWithNullFirst() {
        assertEquals(1, new SyntaxErrorException(2L, "x").compareTo(new SyntaxErrorException(2L)));
        assertEquals(-1, new SyntaxErrorException(2L).compareTo(new SyntaxErrorException(2L, "x")));
        assertEquals(-1, new SyntaxErrorException(2L, "x").compareTo(new SyntaxErrorException(64L)));
    }

    private static void assertError(long code, Runnable op) {
        try {
            op.run();
            fail("no error");
        } catch (SyntaxErrorException e) {
            assertEquals(code, e.getErrorCode());
        }
    }
}
