/*
 * Join row placing a syllabus at a given level and version of a track, stored in track_syllabi
 * with remoteId carried in join_id as the primary key. Track.syllabiGroupings() sorts and groups
 * these rows by trackLevel and reads their syllabus field.
 */
package com.galvalin.android.data.models.core;

import android.content.ContentValues;
import android.database.Cursor;

import com.galvalin.android.data.models.THModel;

import net.evnelor.ply.CursorHelper;
import net.evnelor.ply.Model;
import net.evnelor.ply.SchemaBuilder;

public class TrackSyllabus extends THModel {
    public interface Columns extends THModel.Columns {
        String JOIN_ID = "join_id";
        String SYLLABUS_ID = "syllabus_id";
        String TRACK_ID = "track_id";
        String TRACK_LEVEL = "track_level";
        String TRACK_VERSION_ID = "track_version_id";
    }

    public long syllabusId;
    public long trackId;
    /**
     * Sort and grouping key for Track.syllabiGroupings(), where lower levels come first.
     */
    public int trackLevel;
    public long trackVersionId;

    /**
     * Attached objects held in memory only. No column stores them and loadFromCursor leaves them
     * as they were, so a newly built row loaded from the table has both null. Track skips a null
     * syllabus when grouping.
     */
    public Syllabus syllabus;
    public InProgressSyllabus inProgressSyllabus;

    @Override
    public ContentValues toValues() {
        ContentValues values = super.toValues(false);
        values.put(Columns.JOIN_ID, remoteId);
        values.put(Columns.SYLLABUS_ID, syllabusId);
        values.put(Columns.TRACK_ID, trackId);
        values.put(Columns.TRACK_LEVEL, trackLevel);
        values.put(Columns.TRACK_VERSION_ID, trackVersionId);
        return values;
    }

    @Override
    public void loadFromCursor(Cursor cursor) {
        // Matches the super.toValues(false) call above and defaultSchemaBuilder(false) in the
        // adapter, and remoteId is then taken from join_id.
        loadFromCursor(cursor, false);

        remoteId = CursorHelper.getLong(cursor, Columns.JOIN_ID);
        syllabusId = CursorHelper.getLong(cursor, Columns.SYLLABUS_ID);
        trackId = CursorHelper.getLong(cursor, Columns.TRACK_ID);
        trackLevel = CursorHelper.getInt(cursor, Columns.TRACK_LEVEL);
        trackVersionId = CursorHelper.getLong(cursor, Columns.TRACK_VERSION_ID);
    }

    public static class ModelAdapter extends THModelAdapter<TrackSyllabus> {
        @Override
        public Class<? extends Model> type() {
            return TrackSyllabus.class;
        }

        @Override
        public String table() {
            return "track_syllabi";
        }

        @Override
        public SchemaBuilder schemaBuilder() {
            return defaultSchemaBuilder(false)
                .intColumn(Columns.JOIN_ID)
                .intColumn(Columns.SYLLABUS_ID)
                .intColumn(Columns.TRACK_ID)
                .intColumn(Columns.TRACK_LEVEL)
                .intColumn(Columns.TRACK_VERSION_ID)
                .uniqueOn(Columns.JOIN_ID);
        }

        @Override
        public String primaryKeyColumn() {
            return Columns.JOIN_ID;
        }
    }
}
