/*
 * Parses server date strings by trying a list of patterns in turn, and counts calendar days from
 * now to a date.
 */
package com.galvalin.android.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Date maths for the server's ISO 8601 dates ("2016-05-01" or "2016-05-01T10:00:00Z", with or
 * without milliseconds and with any zone offset).
 */
public class TimeHelper {

    /**
     * Ordered from most to least specific, because SimpleDateFormat.parse reads only a prefix: if
     * "yyyy-MM-dd" came first it would accept a full timestamp and drop its time.
     * "2016-05-01T10:00:00Z" fails the first pattern for want of milliseconds and matches the
     * second; a timestamp with no zone is read in the device's default zone.
     */
    private static final String[] FORMATS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd"
    };

    /**
     * Null when the text is null or not a date.
     */
    public static Date parseDate(String iso) {
        if (iso == null) {
            return null;
        }
        for (String format : FORMATS) {
            try {
                // A new formatter is made each time, since SimpleDateFormat is not thread-safe.
                return new SimpleDateFormat(format, Locale.US).parse(iso);
            } catch (ParseException ignored) {
                // try the next format
            }
        }
        return null;
    }

    /**
     * Never null: a missing or unreadable timestamp reads as the epoch.
     */
    public static Date parseTimestamp(String iso) {
        Date date = parseDate(iso);
        return date != null ? date : new Date(0);
    }

    /**
     * Calendar days from today to the date: 0 on the day itself, negative once it has passed, and 0
     * for no date.
     */
    public static int daysUntil(String iso) {
        Date date = parseDate(iso);
        if (date == null) {
            return 0;
        }
        // Both ends are moved to noon of their local day before subtracting, so the time of day
        // drops out of the count.
        return daysBetween(startOfDay(System.currentTimeMillis()), startOfDay(date.getTime()));
    }

    /**
     * Whole days from the first time to the second.
     */
    public static int daysBetween(long fromMillis, long toMillis) {
        // toDays truncates toward zero: 36 hours gives 1 and -36 hours gives -1.
        return (int) TimeUnit.MILLISECONDS.toDays(toMillis - fromMillis);
    }

    private static long startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        // Anchoring both times at noon leaves whole days between them: 23:00 today and 01:00 the
        // day after next both move to noon, 48 hours apart, which is 2 days.
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
