/*
 * Join row recording one user's membership in one track: the user and track ids, a level, a track
 * version, and whether the membership is complete or current. toValues, loadFromCursor and
 * ModelAdapter move these between the object and track_memberships. remoteId is carried in
 * join_id, which is both the primary key and the unique column.
 */
package com.galvalin.android.data.models.core;

import android.content.ContentValues;
import android.database.Cursor;

import com.galvalin.android.data.models.THModel;

import java.util.ArrayList;
import java.util.List;

import net.evnelor.ply.CursorHelper;
import net.evnelor.ply.Model;
import net.evnelor.ply.SchemaBuilder;

public class TrackMembership extends THModel {
    public interface Columns extends THModel.Columns {
        String JOIN_ID = "join_id";
        String USER_ID = "syllabus_id";
        String TRACK_ID = "track_id";
        String TRACK_LEVEL = "track_level";
        String TRACK_VERSION_ID = "track_version_id";
        String IS_COMPLETE = "is_complete";
        String IS_CURRENT = "is_current";
    }

    public long userId;
    public long trackId;
    /**
     * Held as a long here, while TrackSyllabus keeps trackLevel as an int, and both go into an int
     * column.
     */
    public long trackLevel;
    public long trackVersionId;
    public boolean isComplete;
    public boolean isCurrent;
    /**
     * Kept in memory only, since neither toValues nor loadFromCursor touches it.
     */
    public List<TrackSyllabus> trackSyllabi = new ArrayList<>();

    @Override
    public ContentValues toValues() {
        // The false variant goes with loadFromCursor(cursor, false) and
        // defaultSchemaBuilder(false), and this row's own remoteId is written under join_id on the
        // next line.
        ContentValues values = super.toValues(false);
        values.put(Columns.JOIN_ID, remoteId);
        values.put(Columns.USER_ID, userId);
        values.put(Columns.TRACK_ID, trackId);
        values.put(Columns.TRACK_LEVEL, trackLevel);
        values.put(Columns.TRACK_VERSION_ID, trackVersionId);
        values.put(Columns.IS_COMPLETE, isComplete);
        values.put(Columns.IS_CURRENT, isCurrent);
        return values;
    }

    @Override
    public void loadFromCursor(Cursor cursor) {
        // Reads the base fields through the two-argument form, then overwrites remoteId from
        // join_id so the id round-trips through the primary key column.
        loadFromCursor(cursor, false);

        remoteId = CursorHelper.getLong(cursor, Columns.JOIN_ID);
        userId = CursorHelper.getLong(cursor, Columns.USER_ID);
        trackId = CursorHelper.getLong(cursor, Columns.TRACK_ID);
        trackLevel = CursorHelper.getLong(cursor, Columns.TRACK_LEVEL);
        trackVersionId = CursorHelper.getLong(cursor, Columns.TRACK_VERSION_ID);
        isComplete = CursorHelper.getBoolean(cursor, Columns.IS_COMPLETE);
        isCurrent = CursorHelper.getBoolean(cursor, Columns.IS_CURRENT);
    }

    public static class ModelAdapter extends THModelAdapter<TrackMembership> {
        @Override
        public Class<? extends Model> type() {
            return TrackMembership.class;
        }

        @Override
        public String table() {
            return "track_memberships";
        }

        @Override
        public SchemaBuilder schemaBuilder() {
            return defaultSchemaBuilder(false)
                .intColumn(Columns.JOIN_ID)
                .intColumn(Columns.USER_ID)
                .intColumn(Columns.TRACK_ID)
                .intColumn(Columns.TRACK_LEVEL)
                .intColumn(Columns.TRACK_VERSION_ID)
                .boolColumn(Columns.IS_COMPLETE)
                .boolColumn(Columns.IS_CURRENT)
                .uniqueOn(Columns.JOIN_ID);
        }

        @Override
        public String primaryKeyColumn() {
            return Columns.JOIN_ID;
        }
    }
}
