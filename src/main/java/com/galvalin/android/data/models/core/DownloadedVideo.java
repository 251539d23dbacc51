/*
 * Stores a downloaded video's remote id and download location as one row of the
 * "downloaded_videos" table and reads it back. The row is identified by the remote video id, not
 * the base model's own key. toValues and loadFromCursor first call the base versions with false
 * and then handle the two local columns. ModelAdapter declares the matching schema with a unique
 * constraint on the remote id, and it reports the same key column and key value as the model
 * itself.
 */
package com.galvalin.android.data.models.core;

import android.content.ContentValues;
import android.database.Cursor;

import com.galvalin.android.data.models.THModel;

import net.evnelor.ply.CursorHelper;
import net.evnelor.ply.Model;
import net.evnelor.ply.SchemaBuilder;

import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
public class DownloadedVideo extends THModel {

    public interface Columns extends THModel.Columns {
        String REMOTE_VIDEO_ID = "remote_video_id";
        String DOWNLOAD_LOCATION = "download_location";
    }

    public String downloadLocation;
    public long videoRemoteId;

    /**
     * The key is the remote video id, so callers that look a row up by primary key must pass the
     * server's video id.
     */
    @Override
    public long primaryKey() {
        return videoRemoteId;
    }

    @Override
    public String primaryKeyColumn(){
        return Columns.REMOTE_VIDEO_ID;
    }

    @Override
    public ContentValues toValues() {
        ContentValues v = super.toValues(false);
        // These keys must match the column names declared in ModelAdapter.schemaBuilder, or the
        // values would have no column to land in.
        v.put(Columns.REMOTE_VIDEO_ID, videoRemoteId);
        v.put(Columns.DOWNLOAD_LOCATION, downloadLocation);
        return v;
    }

    @Override
    public void loadFromCursor(Cursor cursor) {
        super.loadFromCursor(cursor, false);
        // This reads the same columns that toValues writes, so a row saved and then loaded gives
        // back both fields unchanged.
        videoRemoteId = CursorHelper.getLong(cursor, Columns.REMOTE_VIDEO_ID);
        downloadLocation = CursorHelper.getString(cursor, Columns.DOWNLOAD_LOCATION);
    }

    public static class ModelAdapter extends THModelAdapter<DownloadedVideo> {
        @Override
        public Class<? extends Model> type() {
            return DownloadedVideo.class;
        }

        @Override
        public String table() {
            return "downloaded_videos";
        }

        @Override
        public SchemaBuilder schemaBuilder() {
            // uniqueOn(REMOTE_VIDEO_ID) allows at most one row per remote video, which matches its
            // use as the primary key column below.
            return defaultSchemaBuilder(false)
                    .intColumn(Columns.REMOTE_VIDEO_ID)
                    .textColumn(Columns.DOWNLOAD_LOCATION)
                    .uniqueOn(Columns.REMOTE_VIDEO_ID);
        }

        @Override
        public String primaryKeyColumn() {
            return Columns.REMOTE_VIDEO_ID;
        }

        /**
         * This must return the same value as the model's own primaryKey(), so the adapter and the
         * model agree on which row a video is.
         */
        @Override
        public long primaryKey(DownloadedVideo model) {
            return model.videoRemoteId;
        }

    }
}
