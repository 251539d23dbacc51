/*
 * Maps a workshop to and from one database row and tracks which of its videos is current. toValues
 * writes the scalar fields plus the whole video list, serialized as JSON text through the shared
 * Gson instance. loadFromCursor reads the same columns back and parses that JSON into the list.
 * ModelAdapter declares the matching table, with one row per remote_id. videoIndex is in-memory
 * state read by isAtFinalVideo and is not among the columns written here.
 */
package com.galvalin.android.data.models.core;

import android.content.ContentValues;
import android.database.Cursor;

import com.galvalin.android.data.models.THModel;
import com.galvalin.android.data.models.misc.WorkshopVideo;
import com.galvalin.android.util.JSONHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.evnelor.ply.CursorHelper;
import net.evnelor.ply.Model;
import net.evnelor.ply.SchemaBuilder;

public class Workshop extends THModel {

    public String title;

    public String description;

    public String estimatedBroadcastDate;

    public String contentLastAdded;

    public String flagImageUrl;

    public String liveStreamUrl;

    public String publishedAt;

    public long topicId;

    /**
     * Only topicId is written and read with the row; this object reference is left untouched by
     * toValues and loadFromCursor.
     */
    public Topic topic;

    /**
     * Starts as a growable ArrayList, but loadFromCursor replaces it with a fixed-size
     * Arrays.asList view, after which add or remove throw UnsupportedOperationException.
     */
    public List<WorkshopVideo> workshopVideos = new ArrayList<>();

    /**
     * Position of the current entry in workshopVideos, starting at 0; isAtFinalVideo compares it
     * against the list size.
     */
    public int videoIndex = 0;

    /**
     * The position of the video in workshopVideos, or 0 when it is not there.
     */
    public int indexForVideoId(long videoId) {
        // Linear scan that skips entries whose video is null. For videos with remote ids [5, 9],
        // id 9 gives 1, while id 7 gives 0, the same result as a match on the first entry.
        for (int i = 0; i < workshopVideos.size(); i++) {
            if (workshopVideos.get(i).video != null && workshopVideos.get(i).video.remoteId == videoId) {
                return i;
            }
        }
        return 0;
    }

    public boolean isAtFinalVideo() {
        // True for a single-entry list or once videoIndex reaches the last position. With 3
        // videos, index 2 gives 2 >= 2, which is true. With an empty list, 0 >= -1 is also true.
        return workshopVideos.size() == 1 || videoIndex >= workshopVideos.size() - 1;
    }

    @Override
    public ContentValues toValues() {
        // Starts from the base class's values so its shared columns are kept, then adds this
        // model's own.
        ContentValues values = super.toValues();
        values.put(Columns.TITLE, title);
        values.put(Columns.DESCRIPTION, description);
        values.put(Columns.ESTIMATED_BROADCAST_DATE, estimatedBroadcastDate);
        values.put(Columns.CONTENT_LAST_ADDED, contentLastAdded);
        values.put(Columns.FLAG_IMAGE_URL, flagImageUrl);
        values.put(Columns.LIVE_STREAM_URL, liveStreamUrl);
        values.put(Columns.PUBLISHED_AT, publishedAt);
        values.put(Columns.TOPIC_ID, topicId);
        // The whole list goes into one text column as a JSON array, so loadFromCursor must parse
        // it back with the same Gson setup.
        values.put(Columns.VIDEOS, JSONHelper.gson().toJson(workshopVideos));
        return values;
    }

    @Override
    public void loadFromCursor(Cursor cursor) {
        // The base class fills its shared fields first, then this model reads its own columns.
        super.loadFromCursor(cursor);
        title = CursorHelper.getString(cursor, Columns.TITLE);
        description = CursorHelper.getString(cursor, Columns.DESCRIPTION);
        estimatedBroadcastDate = CursorHelper.getString(cursor, Columns.ESTIMATED_BROADCAST_DATE);
        contentLastAdded = CursorHelper.getString(cursor, Columns.CONTENT_LAST_ADDED);
        flagImageUrl = CursorHelper.getString(cursor, Columns.FLAG_IMAGE_URL);
        liveStreamUrl = CursorHelper.getString(cursor, Columns.LIVE_STREAM_URL);
        publishedAt = CursorHelper.getString(cursor, Columns.PUBLISHED_AT);
        topicId = CursorHelper.getLong(cursor, Columns.TOPIC_ID);
        String videoJson = CursorHelper.getString(cursor, Columns.VIDEOS);
        // The JSON is parsed into an array and then wrapped, so the resulting list is fixed-size.
        workshopVideos = Arrays.asList(JSONHelper.gson().fromJson(videoJson, WorkshopVideo[].class));
    }

    /**
     * toValues, loadFromCursor and schemaBuilder all use these names, so a rename has to stay
     * consistent across all three.
     */
    public interface Columns extends THModel.Columns{
        String TITLE = "title";
        String DESCRIPTION = "description";
        String ESTIMATED_BROADCAST_DATE = "estimated_broadcast_date";
        String CONTENT_LAST_ADDED = "content_last_added";
        String FLAG_IMAGE_URL = "flag_image_url";
        String LIVE_STREAM_URL = "live_stream_url";
        String PUBLISHED_AT = "published_at";
        String TOPIC_ID = "topic_id";
        String VIDEOS = "videos";
    }

    /**
     * Gives the persistence library this model's class, table name and column schema.
     */
    public static class ModelAdapter extends THModelAdapter<Workshop> {

        @Override
        public Class<? extends Model> type() {
            return Workshop.class;
        }

        @Override
        public String table() {
            return "workshops";
        }

        @Override
        public SchemaBuilder schemaBuilder() {
            // Adds this model's columns to the default schema. Each column listed here must match
            // a Columns name that toValues writes.
            return defaultSchemaBuilder()
                    .textColumn(Columns.TITLE)
                    .textColumn(Columns.DESCRIPTION)
                    .textColumn(Columns.ESTIMATED_BROADCAST_DATE)
                    .textColumn(Columns.CONTENT_LAST_ADDED)
                    .textColumn(Columns.FLAG_IMAGE_URL)
                    .textColumn(Columns.LIVE_STREAM_URL)
                    .textColumn(Columns.PUBLISHED_AT)
                    .intColumn(Columns.TOPIC_ID)
                    .textColumn(Columns.VIDEOS)
                    .uniqueOn("remote_id");
        }
    }
}
