/*
 * Links one activity to its place in a track (track id, level and version, plus activity id and
 * type) along with a completion flag, stored in the "track_activity" table. The base model's
 * remoteId is written to JOIN_ID and read back from it. ModelAdapter makes JOIN_ID unique and
 * names it as the primary key column. The syllabus, inProgressSyllabus, workshop and colorHex
 * fields are neither written by toValues nor read by loadFromCursor, so a model loaded from the
 * database has none of them set.
 */
package com.galvalin.android.data.models.core;

import android.content.ContentValues;
import android.database.Cursor;

import com.galvalin.android.data.models.THModel;

import net.evnelor.ply.CursorHelper;
import net.evnelor.ply.Model;
import net.evnelor.ply.SchemaBuilder;

import lombok.Getter;
import lombok.Setter;

public class TrackActivityModel extends THModel {
    public long trackId;
    public int trackLevel;
    public long trackVersionId;
    public long activityId;
    public String activityType;

    /**
     * Lombok generates isCompleted() and setCompleted(boolean). Only the boolean setter can clear
     * the flag; the no-argument setCompleted below can only set it.
     */
    @Getter
    @Setter
    private boolean completed = false;

    /**
     * These object references are kept in memory only. loadFromCursor does not fill them.
     */
    public Syllabus syllabus;
    public InProgressSyllabus inProgressSyllabus;
    public Workshop workshop;

    public String colorHex;

    public void setCompleted() {
        completed = true;
    }

    public interface Columns extends THModel.Columns {
        String JOIN_ID = "join_id";
        String ACTIVITY_ID = "activity_id";
        String ACTIVITY_TYPE = "activity_type";
        String TRACK_ID = "track_id";
        String TRACK_LEVEL = "track_level";
        String TRACK_VERSION_ID = "track_version_id";
        String COMPLETED = "completed";
    }

    @Override
    public ContentValues toValues() {
        ContentValues v = super.toValues(false);
        // remoteId goes into JOIN_ID, which the schema makes unique, so each remoteId has at most
        // one row in this table.
        v.put(Columns.JOIN_ID, remoteId);
        v.put(Columns.ACTIVITY_ID, activityId);
        v.put(Columns.ACTIVITY_TYPE, activityType);
        v.put(Columns.TRACK_ID, trackId);
        v.put(Columns.TRACK_LEVEL, trackLevel);
        v.put(Columns.TRACK_VERSION_ID, trackVersionId);
        // The flag is stored as a boolean value and read back with CursorHelper.getBoolean in
        // loadFromCursor.
        v.put(Columns.COMPLETED, completed);
        return v;
    }

    @Override
    public void loadFromCursor(Cursor cursor) {
        super.loadFromCursor(cursor, false);
        // remoteId is restored from JOIN_ID, mirroring toValues, so it survives a save and load.
        remoteId = CursorHelper.getLong(cursor, Columns.JOIN_ID);
        activityId = CursorHelper.getLong(cursor, Columns.ACTIVITY_ID);
        activityType = CursorHelper.getString(cursor, Columns.ACTIVITY_TYPE);
        trackId = CursorHelper.getLong(cursor, Columns.TRACK_ID);
        trackLevel = CursorHelper.getInt(cursor, Columns.TRACK_LEVEL);
        trackVersionId = CursorHelper.getLong(cursor, Columns.TRACK_VERSION_ID);
        completed = CursorHelper.getBoolean(cursor, Columns.COMPLETED);
    }

    public static class ModelAdapter extends THModelAdapter<TrackActivityModel> {
        @Override
        public Class<? extends Model> type() {
            return TrackActivityModel.class;
        }

        @Override
        public String table() {
            return "track_activity";
        }

        @Override
        public SchemaBuilder schemaBuilder() {
            // Every column named here must match a key used in toValues and loadFromCursor,
            // because both sides refer to columns only by these strings.
            return defaultSchemaBuilder(false)
                    .intColumn(Columns.JOIN_ID)
                    .intColumn(Columns.ACTIVITY_ID)
                    .intColumn(Columns.ACTIVITY_TYPE)
                    .intColumn(Columns.TRACK_ID)
                    .intColumn(Columns.TRACK_LEVEL)
                    .intColumn(Columns.TRACK_VERSION_ID)
                    .boolColumn(Columns.COMPLETED)
                    .uniqueOn(Columns.JOIN_ID);
        }

        /**
         * JOIN_ID serves as the key column, and it is the column that holds the model's remoteId.
         */
        @Override
        public String primaryKeyColumn() {
            return Columns.JOIN_ID;
        }
    }
}
