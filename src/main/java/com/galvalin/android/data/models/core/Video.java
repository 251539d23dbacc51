/*
 * Models a video step: its duration, notes, subtitle URL, up to four resolution-specific stream
 * URLs and an unsaved download path. toValues and loadFromCursor extend Step's persistence with
 * these columns, and ModelAdapter maps them to the videos table, unique on remote_id.
 * formattedDuration() turns the seconds count into a clock string. parseSubtitles() turns
 * SRT-style text into Subtitle objects without using any instance.
 */
package com.galvalin.android.data.models.core;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.annotations.SerializedName;
import com.galvalin.android.data.models.THModel;
import com.galvalin.android.data.models.video.Subtitle;
import com.galvalin.android.data.models.video.SubtitleTimestamp;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.evnelor.ply.CursorHelper;
import net.evnelor.ply.Model;
import net.evnelor.ply.SchemaBuilder;

public class Video extends Step {
    public interface Columns extends Step.Columns {
        String DURATION_IN_SECONDS = "duration_in_seconds";
        String NOTES_HTML = "notes_html";
        String SRT_URL = "srt_url";

        String HD_RES_URL = "hd_res_url";
        String HIGH_RES_URL = "high_res_url";
        String MEDIUM_RES_URL = "medium_res_url";
        String LOW_RES_URL = "low_res_url";
    }

    /**
     * Gson maps the four nested JSON keys onto these fields. Each URL is stored in its own column,
     * and any of them may be null.
     */
    public class VideoUrls {
        @SerializedName("high_definition_resolution") public String hdRes;
        @SerializedName("high_resolution") public String highRes;
        @SerializedName("medium_resolution") public String mediumRes;
        @SerializedName("low_resolution") public String lowRes;
    }

    public int durationInSeconds;
    public String notesHtml;
    public String srtUrl;
    public VideoUrls videoUrls = new VideoUrls();
    /**
     * Not persisted here: the path of a finished download, copied from its DownloadedVideo.
     */
    public String downloadLocation;

    /**
     * True only once downloadLocation has been assigned, so a new or freshly loaded Video reports
     * false.
     */
    public boolean isDownloaded() {
        return downloadLocation != null;
    }

    /**
     * Splits the total into hours, minutes and seconds and drops the hours part when it is zero.
     * 3725 gives 1:02:05 and 125 gives 2:05, and Locale.US keeps the digits ASCII whatever the
     * device locale.
     */
    public String formattedDuration() {
        int seconds = durationInSeconds % 60;
        int minutes = (durationInSeconds / 60) % 60;
        int hours = durationInSeconds / 3600;
        String format;
        if (hours > 0) {
            format = String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        } else {
            format = String.format(Locale.US, "%d:%02d", minutes, seconds);
        }
        return format;
    }

    /**
     * Walks the rows once with a single open cue: a timestamp row starts a cue, text rows are
     * added to it, and an empty row closes it into the result. A cue only counts once an empty row
     * follows it, so text with no trailing line ending loses its last cue. An empty string gives
     * an empty list.
     */
    public static List<Subtitle> parseSubtitles(String subtitlesString) {
        List<Subtitle> subtitles = new ArrayList<>();
        // Rows are split on any of the usual line endings (\r\n, \r or \n).
        // -1 keeps the trailing empty rows, so the blank row after the last cue is seen too.
        String[] rows = subtitlesString.split("\\r\\n|\\r|\\n", -1);
        Subtitle subtitle = null;
        for (String line : rows) {
            // Any row of only digits is skipped here, including a caption line that happens to be
            // a number.
            if (line.matches("^\\d+$")) {
                // Just a subtitle number which we're not going to use
            } else if (line.matches(".* --> .*")) {
                // Timestamps row
                String[] times = line.split(" --> ");
                SubtitleTimestamp t1 = new SubtitleTimestamp("hh:mm:ss,ms", times[0]);
                SubtitleTimestamp t2 = new SubtitleTimestamp("hh:mm:ss,ms", times[1]);

                // Replaces any cue still open, so a cue with no empty row before the next
                // timestamp row is dropped.
                subtitle = new Subtitle(t1, t2);
            } else if (line.equals("")) {
                // Empty row: ends the cue; further empty rows add nothing.
                if (subtitle != null) {
                    subtitles.add(subtitle);
                    subtitle = null;
                }
            } else {
                // Text
                subtitle.lines.add(line);
            }
        }
        return subtitles;
    }

    @Override
    public ContentValues toValues() {
        ContentValues values = super.toValues();
        values.put(Columns.DURATION_IN_SECONDS, durationInSeconds);
        values.put(Columns.NOTES_HTML, notesHtml);
        values.put(Columns.SRT_URL, srtUrl);
        // With videoUrls set to null, the four URL columns are left out of the values entirely.
        if (videoUrls != null) {
            values.put(Columns.HD_RES_URL, videoUrls.hdRes);
            values.put(Columns.HIGH_RES_URL, videoUrls.highRes);
            values.put(Columns.MEDIUM_RES_URL, videoUrls.mediumRes);
            values.put(Columns.LOW_RES_URL, videoUrls.lowRes);
        }
        return values;
    }

    @Override
    public void loadFromCursor(Cursor cursor) {
        super.loadFromCursor(cursor);
        // type is not read from a column: every row of this table is a video, so it is set
        // directly.
        type = "Video";
        durationInSeconds = CursorHelper.getInt(cursor, Columns.DURATION_IN_SECONDS);
        notesHtml = CursorHelper.getString(cursor, Columns.NOTES_HTML);
        srtUrl = CursorHelper.getString(cursor, Columns.SRT_URL);
        videoUrls.hdRes = CursorHelper.getString(cursor, Columns.HD_RES_URL);
        videoUrls.highRes = CursorHelper.getString(cursor, Columns.HIGH_RES_URL);
        videoUrls.mediumRes = CursorHelper.getString(cursor, Columns.MEDIUM_RES_URL);
        videoUrls.lowRes = CursorHelper.getString(cursor, Columns.LOW_RES_URL);
    }

    public static class ModelAdapter extends THModel.THModelAdapter<Video> {
        @Override
        public Class<? extends Model> type() {
            return Video.class;
        }

        @Override
        public String table() {
            return "videos";
        }

        @Override
        public SchemaBuilder schemaBuilder() {
            return defaultSchemaBuilder()
                .intColumn("stage_id")
                .textColumn("title")
                .textColumn("description")
                .intColumn(Columns.DURATION_IN_SECONDS, true)
                .textColumn(Columns.NOTES_HTML)
                .textColumn(Columns.SRT_URL)
                .textColumn(Columns.HD_RES_URL)
                .textColumn(Columns.HIGH_RES_URL)
                .textColumn(Columns.MEDIUM_RES_URL)
                .textColumn(Columns.LOW_RES_URL)
                .boolColumn(Columns.COMPLETED)
                .uniqueOn("remote_id");
        }
    }
}
