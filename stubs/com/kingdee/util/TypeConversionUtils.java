/* Stand-in for the host platform (not available here): a small working replacement with only the members this SDK calls. */
package com.kingdee.util;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.Date;

public final class TypeConversionUtils {
    private TypeConversionUtils() {
    }

    /** A Date from a Date, Calendar, epoch millis, LocalDate(Time) or ISO text; null stays null. */
    public static Date objToDate(Object value) {
        if (value == null || value instanceof Date) {
            return (Date) value;
        }
        if (value instanceof Calendar) {
            return ((Calendar) value).getTime();
        }
        if (value instanceof Number) {
            return new Date(((Number) value).longValue());
        }
        if (value instanceof LocalDate) {
            return Date.from(((LocalDate) value).atStartOfDay(ZoneId.systemDefault()).toInstant());
        }
        if (value instanceof LocalDateTime) {
            return Date.from(((LocalDateTime) value).atZone(ZoneId.systemDefault()).toInstant());
        }
        String text = value.toString().trim();
        return text.length() <= 10 ? objToDate(LocalDate.parse(text)) : objToDate(LocalDateTime.parse(text.replace(' ', 'T')));
    }
}
