/* Stand-in for the host platform (not available here): a small working replacement with only the members this SDK calls. */
package com.kingdee.util;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class TypeConversionUtils {
    /** The form of Date.toString(), e.g. "Tue Mar 05 00:00:00 UTC 2024". */
    private static final DateTimeFormatter DATE_TEXT = DateTimeFormatter.ofPattern("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US);

    private TypeConversionUtils() {
    }

    /** A Date from a Date, Calendar, epoch millis, LocalDate(Time), ISO text or Date.toString() text; null stays null. */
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
        if (!text.isEmpty() && Character.isLetter(text.charAt(0))) {
            return Date.from(ZonedDateTime.parse(text, DATE_TEXT).toInstant());
        }
        return text.length() <= 10 ? objToDate(LocalDate.parse(text)) : objToDate(LocalDateTime.parse(text.replace(' ', 'T')));
    }
}
