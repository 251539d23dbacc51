/*
 * Persists a user's progress through a syllabus in "in_progress_syllabi", with one row per
 * join_id. Like the home-content model, it calls the base toValues and loadFromCursor with false
 * and stores remoteId under join_id. Its adapter makes join_id unique and returns it as the
 * primary key column. Besides the user and syllabus ids, it keeps the current stage, a completion
 * flag, an integer percentage and the slug of the next stage, each written and read under its own
 * column.
 */
package com.galvalin.android.data.models.core;

import android.content.ContentValues;
import android.database.Cursor;

import com.galvalin.android.data.models.THModel;

import net.evnelor.ply.CursorHelper;
import net.evnelor.ply.Model;
import net.evnelor.ply.SchemaBuilder;

public class InProgressSyllabus extends THModel {
    public interface Columns extends THModel.Columns {
        String JOIN_ID = "join_id";
        String USER_ID = "user_id";
        String SYLLABUS_ID = "syllabus_id";
        String STAGE_ID = "stage_id";
        String IS_COMPLETE = "is_complete";
        String PERCENT_COMPLETE = "percent_complete";
        String NEXT_STAGE_SLUG = "next_stage_slug";
    }

    @Override
    public ContentValues toValues() {
        // The same false argument is passed to the base class when writing and when reading, so
        // toValues and loadFromCursor must change together if it is altered.
        ContentValues values = super.toValues(false);
        values.put(Columns.JOIN_ID, remoteId);
        values.put(Columns.USER_ID, userId);
        values.put(Columns.SYLLABUS_ID, syllabusId);
        values.put(Columns.STAGE_ID, stageId);
        values.put(Columns.IS_COMPLETE, isComplete);
        values.put(Columns.PERCENT_COMPLETE, percentComplete);
        values.put(Columns.NEXT_STAGE_SLUG, nextStageSlug);
        return values;
    }

    @Override
    public void loadFromCursor(Cursor cursor) {
        super.loadFromCursor(cursor, false);
        remoteId = CursorHelper.getLong(cursor, Columns.JOIN_ID);
        userId = CursorHelper.getLong(cursor, Columns.USER_ID);
        syllabusId = CursorHelper.getLong(cursor, Columns.SYLLABUS_ID);
        stageId = CursorHelper.getLong(cursor, Columns.STAGE_ID);
        isComplete = CursorHelper.getBoolean(cursor, Columns.IS_COMPLETE);
        percentComplete = CursorHelper.getInt(cursor, Columns.PERCENT_COMPLETE);
        nextStageSlug = CursorHelper.getString(cursor, Columns.NEXT_STAGE_SLUG);
    }

    public long userId;
    public long syllabusId;
    public long stageId;
    public boolean isComplete;
    public int percentComplete;
    /**
     * Left null unless something sets it; stored in a text column.
     */
    public String nextStageSlug;

    public static class ModelAdapter extends THModelAdapter<InProgressSyllabus> {
        @Override public Class<? extends Model> type() {
            return InProgressSyllabus.class;
        }

        @Override public String table() {
            return "in_progress_syllabi";
        }

        @Override public SchemaBuilder schemaBuilder() {
            return defaultSchemaBuilder(false)
                    .intColumn(Columns.JOIN_ID)
                    .intColumn(Columns.USER_ID)
                    .intColumn(Columns.SYLLABUS_ID)
                    .intColumn(Columns.STAGE_ID)
                    .boolColumn(Columns.IS_COMPLETE)
                    .intColumn(Columns.PERCENT_COMPLETE, true)
                    .textColumn(Columns.NEXT_STAGE_SLUG)
                    .uniqueOn(Columns.JOIN_ID);
        }

        /**
         * join_id rather than remote_id identifies rows here, matching the uniqueOn clause in
         * schemaBuilder.
         */
        @Override public String primaryKeyColumn() {
            return Columns.JOIN_ID;
        }
    }
}
