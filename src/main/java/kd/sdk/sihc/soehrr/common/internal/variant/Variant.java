/*
 * A cell value with its type code. Codes: 0 null, 1 Byte, 2 Short, 3 Integer, 4 Long, 5 Float,
 * 6 Double, 7 Character, 8 Boolean, 9 BigInteger, 10 BigDecimal, 11 String, 12 Date, 13 Calendar,
 * 14 any other object, 15 a nested Variant, 16 currency, 512 error, 1024 a reference to another
 * Variant. Each operator sends the left operand to the handler for its code. Numbers are computed
 * here, in BigDecimal (bitwise ones in BigInteger), where the handlers have no case for them: a
 * left number with no handler of its own (Integer, Float, BigInteger, BigDecimal), a plain Java
 * number on the right, and every division of a number. Dates count as days since 1899-12-30.
 */
package kd.sdk.sihc.soehrr.common.internal.variant;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.math.RoundingMode;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Objects;

import kd.bos.dataentity.resource.ResManager;
import kd.sdk.sihc.soehrr.common.internal.SyntaxErrorException;

/**
 * Mutable. Each operator writes into a result Variant through setObject, which sets value and type
 * code together. The one-argument forms make a fresh result for every call.
 */
public class Variant implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A single shared instance with code 0 and a null value. Because setObject is public, it must
     * not be passed as a result, or every holder would see the change.
     */
    public static final Variant nullVariant = new Variant();

    /** Stands for a value hidden from the current user. */
    public static final Variant encryptVariant = new Variant("******");

    /**
     * Day 0 of the date numbers: 1899-12-31 is day 1 and 1900-01-01 is day 2.
     */
    private static final LocalDateTime DAY_ZERO = LocalDateTime.of(1899, 12, 30, 0, 0);

    private static final BigDecimal DAY_MILLIS = BigDecimal.valueOf(86400000L);

    private int vt;

    private Object value;

    public Variant() {
    }

    /**
     * The code comes from typeOf, so a Variant passed in is wrapped under code 15 rather than
     * copied; setVariant copies instead.
     */
    public Variant(Object value) {
        setObject(value, typeOf(value));
    }

    /**
     * The array index is the type code, so the order must follow the codes, and the first matching
     * class wins (a GregorianCalendar gets 13). Codes 16, 512 and 1024 never come from here, only
     * from setObject.
     */
    private static int typeOf(Object value) {
        Class<?>[] types = {null, Byte.class, Short.class, Integer.class, Long.class, Float.class, Double.class,
            Character.class, Boolean.class, BigInteger.class, BigDecimal.class, String.class, Date.class,
            Calendar.class};
        if (value == null) {
            return 0;
        }
        for (int i = 1; i < types.length; i++) {
            if (types[i].isInstance(value)) {
                return i;
            }
        }
        return value instanceof Variant ? 15 : 14;
    }

    /**
     * Makes a new handler on every call. Codes 3, 5, 9 and 10 get null, so Variant computes them
     * itself, and any code not listed, such as 14, gets VarObject.
     */
    private static VarBase handlerOf(int vt) {
        switch (vt) {
            case 0: return new VarNull();
            case 1: return new VarByte();
            case 2: return new VarShort();
            case 4: return new VarLong();
            case 6: return new VarDouble();
            case 7: return new VarCharacter();
            case 8: return new VarBoolean();
            case 11: return new VarString();
            case 12: return new VarDate();
            case 13: return new VarCalendar();
            case 15: return new VarVariant();
            case 16: return new VarCurrency();
            case 512: return new VarError();
            case 1024: return new VarReferences();
            case 3: case 5: case 9: case 10: return null;
            default: return new VarObject();
        }
    }

    /** The handler for this left operand, or null where the numbers are computed here. */
    private VarBase handler(Variant right) {
        VarBase h = handlerOf(vt);
        // Numbers go to BigDecimal when they have no handler or when the right side is a plain
        // Java number (codes 1 to 6), so Long 4 plus Integer 3 gives BigDecimal 7. A non-number
        // left always keeps its handler.
        if (isNumber() && (h == null || (right.vt > 0 && right.vt < 7))) {
            return null;
        }
        return h;
    }

    public int getVt() {
        return vt;
    }

    public Object getValue() {
        return value;
    }

    /** The Variant this one refers to or wraps. */
    public Variant getVariant() {
        return (Variant) value;
    }

    /**
     * Nothing checks that value fits vt, and toBigDecimal casts by code, so callers must pass a
     * matching pair.
     */
    public void setObject(Object value, int vt) {
        this.value = value;
        this.vt = vt;
    }

    public void setInt(int value) {
        setObject(value, 3);
    }

    public void setChar(char value) {
        setObject(value, 7);
    }

    public void setBoolean(boolean value) {
        setObject(value, 8);
    }

    public void setBigDecimal(BigDecimal value) {
        setObject(value, 10);
    }

    /**
     * Takes over the other Variant's code and value reference rather than the wrapper, so no
     * nested Variant is created.
     */
    public void setVariant(Variant v) {
        setObject(v.value, v.vt);
    }

    public boolean isNull() {
        return vt == 0;
    }

    public boolean isEmpty() {
        // Only null and the zero-length string count as empty; "  " with blanks is not empty.
        return isNull() || (vt == 11 && ((String) value).isEmpty());
    }

    public boolean isNumber() {
        // Codes 1 to 6, 9 and 10 count as numbers. A Character (7) or a Boolean (8) does not, even
        // though toBigDecimal converts both.
        return (vt > 0 && vt < 7) || vt == 9 || vt == 10;
    }

    public boolean isDate() {
        return vt == 12 || vt == 13;
    }

    /** Puts this value as a number into out: numbers as they are, numeric text as a BigDecimal. */
    public boolean isNumeric(Variant out) {
        if (isNumber()) {
            out.setVariant(this);
            return true;
        }
        if (vt == 15) {
            return getVariant().isNumeric(out);
        }
        // Text is trimmed and then parsed, so " 12.5 " gives 12.5 and "1e3" gives 1E+3. Text that
        // does not parse gives false. A reference (1024) is not followed here, only a wrapped
        // Variant (15).
        if (vt == 11) {
            try {
                out.setBigDecimal(new BigDecimal(((String) value).trim()));
                return true;
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Null counts as 0, a Character as its code point ('A' gives 65), and dates as days since
     * DAY_ZERO. Codes 15 and 1024 convert the value they point to.
     */
    public BigDecimal toBigDecimal() throws SyntaxErrorException {
        switch (vt) {
            case 0:
                return BigDecimal.ZERO;
            case 7:
                return BigDecimal.valueOf((Character) value);
            case 8:
                return BigDecimal.valueOf(com.kingdee.cosmic.ctrl.kdf.util.Util.booleanToInt((Boolean) value));
            case 9:
                return new BigDecimal((BigInteger) value);
            case 10:
                return (BigDecimal) value;
            case 12:
                return calendarToDecimal(localDateToCalendar((Date) value));
            case 13:
                return calendarToDecimal((Calendar) value);
            case 15:
            case 1024:
                return getVariant().toBigDecimal();
            default:
                Variant number = new Variant();
                // Codes 16 and 512 fail at once with error 64 and never reach isNumeric. Code 14
                // and non-numeric text fail because isNumeric gives false. goError always throws,
                // so the next line runs only once number is set.
                if (vt > 14 || !isNumeric(number)) {
                    ExprErr.goError(64L, ResManager.loadKDString("不支持该数据类型的运算", "Variant_0", "sihc-soehrr-common", new Object[0]));
                }
                // Numbers go through their decimal text, so Double 0.1 becomes exactly 0.1 rather
                // than its long binary expansion.
                return new BigDecimal(number.value.toString());
        }
    }

    public long longValue() throws SyntaxErrorException {
        return toBigDecimal().longValue();
    }

    public double doubleValue() throws SyntaxErrorException {
        return toBigDecimal().doubleValue();
    }

    public float floatValue() throws SyntaxErrorException {
        return toBigDecimal().floatValue();
    }

    public char charValue() throws SyntaxErrorException {
        return vt == 7 ? (Character) value : (char) toBigDecimal().intValue();
    }

    public boolean booleanValue() throws SyntaxErrorException {
        if (vt == 8) {
            return (Boolean) value;
        }
        // Text uses Boolean.parseBoolean, so "TRUE" is true but "1" is false. Every other type is
        // true when its number is not zero.
        return vt == 11 ? Boolean.parseBoolean(((String) value).trim()) : toBigDecimal().signum() != 0;
    }

    public void negate(Variant result) throws SyntaxErrorException {
        // The result is always a BigDecimal, even for a Long: 5 negates to BigDecimal -5.
        result.setBigDecimal(toBigDecimal().negate());
    }

    public void add(Variant right, Variant result) throws SyntaxErrorException {
        VarBase h = handler(right);
        if (h != null) {
            h.add(this, right, result);
        } else {
            result.setBigDecimal(toBigDecimal().add(right.toBigDecimal()));
        }
    }

    public Variant add(Variant right) throws SyntaxErrorException {
        Variant result = new Variant();
        add(right, result);
        return result;
    }

    public void subtract(Variant right, Variant result) throws SyntaxErrorException {
        VarBase h = handler(right);
        if (h != null) {
            h.subtract(this, right, result);
        } else {
            result.setBigDecimal(toBigDecimal().subtract(right.toBigDecimal()));
        }
    }

    public Variant subtract(Variant right) throws SyntaxErrorException {
        Variant result = new Variant();
        subtract(right, result);
        return result;
    }

    public void multiply(Variant right, Variant result) throws SyntaxErrorException {
        VarBase h = handler(right);
        if (h != null) {
            h.multiply(this, right, result);
        } else {
            result.setBigDecimal(toBigDecimal().multiply(right.toBigDecimal()));
        }
    }

    public Variant multiply(Variant right) throws SyntaxErrorException {
        Variant result = new Variant();
        multiply(right, result);
        return result;
    }

    public void divide(Variant right, Variant result) throws SyntaxErrorException {
        // Division of numbers never goes to a handler. Only a non-number left does, and handlerOf
        // is never null for those codes.
        if (!isNumber()) {
            handlerOf(vt).divide(this, right, result);
            return;
        }
        BigDecimal divisor = right.toBigDecimal();
        // Checked before dividing because BigDecimal.divide by zero throws ArithmeticException;
        // the check turns that case into error 2.
        if (divisor.signum() == 0) {
            ExprErr.goError(2L, null);
        }
        // DECIMAL128 keeps 34 significant digits, so Integer 7 / 2 gives 3.5 rather than 3, and 1
        // / 3 gives 0. followed by 34 threes.
        result.setBigDecimal(toBigDecimal().divide(divisor, MathContext.DECIMAL128));
    }

    public Variant divide(Variant right) throws SyntaxErrorException {
        Variant result = new Variant();
        divide(right, result);
        return result;
    }

    public void mod(Variant right, Variant result) throws SyntaxErrorException {
        VarBase h = handler(right);
        if (h != null) {
            h.mod(this, right, result);
            return;
        }
        BigDecimal divisor = right.toBigDecimal();
        if (divisor.signum() == 0) {
            ExprErr.goError(2L, null);
        }
        // remainder keeps the sign of the dividend: -7 mod 2 gives -1.
        result.setBigDecimal(toBigDecimal().remainder(divisor));
    }

    public Variant mod(Variant right) throws SyntaxErrorException {
        Variant result = new Variant();
        mod(right, result);
        return result;
    }

    public void and(Variant right, Variant result) throws SyntaxErrorException {
        VarBase h = handler(right);
        if (h != null) {
            h.and(this, right, result);
        } else {
            // toBigInteger drops fractions toward zero first, so BigDecimal 6.7 and 3 become 6 &
            // 3, which gives BigInteger 2 under code 9.
            result.setObject(toBigDecimal().toBigInteger().and(right.toBigDecimal().toBigInteger()), 9);
        }
    }

    public Variant and(Variant right) throws SyntaxErrorException {
        Variant result = new Variant();
        and(right, result);
        return result;
    }

    public void or(Variant right, Variant result) throws SyntaxErrorException {
        VarBase h = handler(right);
        if (h != null) {
            h.or(this, right, result);
        } else {
            result.setObject(toBigDecimal().toBigInteger().or(right.toBigDecimal().toBigInteger()), 9);
        }
    }

    public Variant or(Variant right) throws SyntaxErrorException {
        Variant result = new Variant();
        or(right, result);
        return result;
    }

    public void xor(Variant right, Variant result) throws SyntaxErrorException {
        VarBase h = handler(right);
        if (h != null) {
            h.xor(this, right, result);
        } else {
            result.setObject(toBigDecimal().toBigInteger().xor(right.toBigDecimal().toBigInteger()), 9);
        }
    }

    public Variant xor(Variant right) throws SyntaxErrorException {
        Variant result = new Variant();
        xor(right, result);
        return result;
    }

    /** Days since 1899-12-30 in the calendar's own time zone, the time of day as the fraction. */
    public static BigDecimal calendarToDecimal(Calendar cal) {
        // The instant is read as clock time in the calendar's own zone, so the same instant can
        // give different day numbers for calendars in different zones.
        LocalDateTime time = LocalDateTime.ofInstant(cal.toInstant(), cal.getTimeZone().toZoneId());
        BigDecimal days = BigDecimal.valueOf(Duration.between(DAY_ZERO, time).toMillis())
            .divide(DAY_MILLIS, 10, RoundingMode.HALF_UP).stripTrailingZeros();
        return days.scale() < 0 ? days.setScale(0) : days;
    }

    /** The reverse of calendarToDecimal, in the default time zone. */
    public static Calendar decimalToCalender(BigDecimal days) {
        // Multiplies the days by the milliseconds per day and rounds to a whole millisecond, then
        // reads the result in the default zone. A calendar from another zone therefore comes back
        // with the same clock time but a different zone.
        long millis = days.multiply(DAY_MILLIS).setScale(0, RoundingMode.HALF_UP).longValue();
        return GregorianCalendar.from(DAY_ZERO.plus(millis, ChronoUnit.MILLIS).atZone(ZoneId.systemDefault()));
    }

    public static Calendar localDateToCalendar(Date date) {
        // Calendar.getInstance uses the default zone, so a Date converts by the JVM's default-zone
        // clock time.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }

    @Override
    public boolean equals(Object obj) {
        // Both code and value must match. Integer 3 and Long 3 differ, and so do BigDecimal 1.0
        // and 1, since BigDecimal.equals compares scale.
        return obj instanceof Variant && ((Variant) obj).vt == vt && Objects.equals(((Variant) obj).value, value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(vt, value);
    }

    @Override
    public String toString() {
        // A null value prints as empty text. A BigDecimal prints in plain form, so 1E+3 shows as
        // 1000.
        if (value == null) {
            return "";
        }
        return vt == 10 ? ((BigDecimal) value).toPlainString() : value.toString();
    }
}
