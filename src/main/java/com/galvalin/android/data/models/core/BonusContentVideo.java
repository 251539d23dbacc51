/*
 * Stores a bonus video as one flat row of "bonus_content_videos", copying the fields of the nested
 * Video straight into columns next to bonus_content_id. toValues reads from video. loadFromCursor
 * writes back into that same Video instance and then copies its title and description into this
 * object's own fields. Several column names are plain string literals repeated in toValues,
 * loadFromCursor and the schema, so a rename has to touch all three.
 */
package com.galvalin.android.data.models.core;

import android.content.ContentValues;
import android.database.Cursor;

import com.galvalin.android.data.models.THModel;

import net.evnelor.ply.CursorHelper;
import net.evnelor.ply.Model;
import net.evnelor.ply.SchemaBuilder;

public class BonusContentVideo extends THModel {
    public interface Columns extends Video.Columns {
        String BONUS_CONTENT_ID = "bonus_content_id";
        String VIDEO_REMOTE_ID = "video_remote_id";
        String TITLE = "title";
        String DESCRIPTION = "description";
    }

    public long bonusContentId;
    /**
     * loadFromCursor assigns into this instance and its videoUrls without a null check, so loading
     * relies on the Video created here rather than one that has been replaced or set to null.
     */
    public Video video = new Video();

    /**
     * Neither written to nor read from the row, so an object created and then loaded has false
     * here.
     */
    public boolean accessibleByBasic = false;
    /**
     * title and description are filled only by loadFromCursor, from video; toValues stores the
     * video's copies, not these fields.
     */
    public String title;
    public String description;

    @Override
    public ContentValues toValues() {
        ContentValues values = super.toValues();
        values.put(Columns.BONUS_CONTENT_ID, bonusContentId);

        // With no Video attached, only the base values and bonus_content_id are written, and every
        // video column is left out of the row.
        if (video != null) {
            values.put(Columns.VIDEO_REMOTE_ID, video.remoteId);
            values.put(Columns.TITLE, video.title);
            values.put(Columns.DESCRIPTION, video.description);
            values.put("duration_in_seconds", video.durationInSeconds);
            values.put("notes_html", video.notesHtml);
            values.put("srt_url", video.srtUrl);


            // The four resolution URLs are skipped together when the URL holder is null.
            if(video.videoUrls != null) {
                values.put("hd_res_url", video.videoUrls.hdRes);
                values.put("high_res_url", video.videoUrls.highRes);
                values.put("medium_res_url", video.videoUrls.mediumRes);
                values.put("low_res_url", video.videoUrls.lowRes);
            }
        }

        return values;
    }

    @Override
    public void loadFromCursor(Cursor cursor) {
        super.loadFromCursor(cursor);
        bonusContentId = CursorHelper.getLong(cursor, Columns.BONUS_CONTENT_ID);
        video.remoteId = CursorHelper.getLong(cursor, Columns.VIDEO_REMOTE_ID);
        video.title = CursorHelper.getString(cursor, Columns.TITLE);
        video.description = CursorHelper.getString(cursor, Columns.DESCRIPTION);
        video.durationInSeconds = CursorHelper.getInt(cursor, "duration_in_seconds");
        video.notesHtml = CursorHelper.getString(cursor, "notes_html");
        video.srtUrl = CursorHelper.getString(cursor, "srt_url");
        video.videoUrls.hdRes = CursorHelper.getString(cursor, "hd_res_url");
        video.videoUrls.highRes = CursorHelper.getString(cursor, "high_res_url");
        video.videoUrls.mediumRes = CursorHelper.getString(cursor, "medium_res_url");
        video.videoUrls.lowRes = CursorHelper.getString(cursor, "low_res_url");
        title = video.title;
        description = video.description;
    }

    public static class ModelAdapter extends THModelAdapter<BonusContentVideo> {

        @Override
        public Class<? extends Model> type() {
            return BonusContentVideo.class;
        }

        @Override
        public String table() {
            return "bonus_content_videos";
        }

        @Override
        public SchemaBuilder schemaBuilder() {
            return defaultSchemaBuilder()
                    .intColumn(Columns.BONUS_CONTENT_ID)
                    .intColumn(Columns.VIDEO_REMOTE_ID)
                    .textColumn(Columns.TITLE)
                    .textColumn(Columns.DESCRIPTION)
                    .intColumn("duration_in_seconds", true)
                    .textColumn("notes_html")
                    .textColumn("srt_url")
                    .textColumn("hd_res_url")
                    .textColumn("high_res_url")
                    .textColumn("medium_res_url")
                    .textColumn("low_res_url")
                    .uniqueOn("remote_id");
        }
    }
}
