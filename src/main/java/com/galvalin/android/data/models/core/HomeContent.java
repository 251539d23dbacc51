/*
 * Stores a link between a user and a syllabus in "home_content", keyed by join_id instead of
 * remote_id. toValues and loadFromCursor call the base versions with false and then carry remoteId
 * in the join_id column. The adapter starts from defaultSchemaBuilder(false), makes join_id unique
 * and returns it as the primary key column.
 */
package com.galvalin.android.data.models.core;

import android.content.ContentValues;
import android.database.Cursor;

import com.galvalin.android.data.models.THModel;

import net.evnelor.ply.CursorHelper;
import net.evnelor.ply.Model;
import net.evnelor.ply.SchemaBuilder;

public class HomeContent extends THModel {
    public interface Columns extends THModel.Columns {
        String JOIN_ID = "join_id";
        String USER_ID = "user_id";
        String SYLLABUS_ID = "syllabus_id";
    }

    @Override
    public ContentValues toValues() {
        ContentValues values = super.toValues(false);
        values.put(Columns.JOIN_ID, remoteId);
        values.put(Columns.USER_ID, userId);
        values.put(Columns.SYLLABUS_ID, syllabusId);
        return values;
    }

    @Override
    public void loadFromCursor(Cursor cursor) {
        super.loadFromCursor(cursor, false);
        remoteId = CursorHelper.getLong(cursor, Columns.JOIN_ID);
        userId = CursorHelper.getLong(cursor, Columns.USER_ID);
        syllabusId = CursorHelper.getLong(cursor, Columns.SYLLABUS_ID);
    }

    public long userId;
    public long syllabusId;

    public static class ModelAdapter extends THModelAdapter<HomeContent> {
        @Override public Class<? extends Model> type() {
            return HomeContent.class;
        }

        @Override public String table() {
            return "home_content";
        }

        @Override public SchemaBuilder schemaBuilder() {
            return defaultSchemaBuilder(false)
                    .intColumn(Columns.JOIN_ID)
                    .intColumn(Columns.USER_ID)
                    .intColumn(Columns.SYLLABUS_ID)
                    .uniqueOn(Columns.JOIN_ID);
        }

        /**
         * Returns join_id, so the adapter uses the same column that schemaBuilder marks unique and
         * that toValues fills from remoteId.
         */
        @Override public String primaryKeyColumn() {
            return Columns.JOIN_ID;
        }
    }
}
