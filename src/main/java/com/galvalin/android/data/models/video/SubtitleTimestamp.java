/*
 * Parses a time string against a format string, part by part.
 */
package com.galvalin.android.data.models.video;

/**
 * A caption time such as "00:01:02,345" read in the "hh:mm:ss,ms" format of SRT files.
 */
public class SubtitleTimestamp {
    public final long milliseconds;

    public SubtitleTimestamp(String format, String value) {
        // Both strings are split on colon, comma or period, and parts pair up by position. For
        // example, "hh:mm:ss,ms" with "00:01:02,345" adds 0, 60000, 2000 and 345, giving 62345.
        String[] formatParts = format.split("[:,.]");
        String[] valueParts = value.trim().split("[:,.]");
        long millis = 0;
        for (int i = 0; i < formatParts.length && i < valueParts.length; i++) {
            // A non-numeric part throws NumberFormatException, and any extra parts on either side
            // are ignored.
            long part = Long.parseLong(valueParts[i].trim());
            switch (formatParts[i]) {
                case "hh": millis += part * 3600000; break;
                case "mm": millis += part * 60000; break;
                case "ss": millis += part * 1000; break;
                // Any token other than hh, mm or ss counts as plain milliseconds.
                default: millis += part; break;
            }
        }
        milliseconds = millis;
    }
}
