/*
 * A caption cue running from start to end. contains tests a playback position against that span,
 * and getFormattedStartTime labels the start time.
 */
package com.galvalin.android.data.models.video;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One caption cue: its time span and its text lines.
 */
public class Subtitle {
    public final SubtitleTimestamp start;
    public final SubtitleTimestamp end;
    public List<String> lines = new ArrayList<>();

    public Subtitle(SubtitleTimestamp start, SubtitleTimestamp end) {
        this.start = start;
        this.end = end;
    }

    /**
     * Whether the cue shows at this playback position.
     */
    public boolean contains(long positionMillis) {
        // The end is excluded, so a cue ending at 5000 ms and one starting at 5000 ms never show
        // together.
        return positionMillis >= start.milliseconds && positionMillis < end.milliseconds;
    }

    /**
     * For example 62345 ms gives "1:02".
     */
    public String getFormattedStartTime() {
        long seconds = start.milliseconds / 1000;
        // Minutes aren't carried into hours, so 3725000 ms gives "62:05".
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
