/*
 * Join row linking one syllabus to one topic in syllabus_topics, moved in and out through
 * toValues, loadFromCursor and ModelAdapter's schema. Its remoteId doubles as join_id, which the
 * adapter names as the primary key.
 */
package com.galvalin.android.data.models.core;

import android.content.ContentValues;
import android.database.Cursor;

import com.galvalin.android.data.models.THModel;

import net.evnelor.ply.CursorHelper;
import net.evnelor.ply.Model;
import net.evnelor.ply.SchemaBuilder;

public class SyllabusTopic extends THModel {
    public interface Columns extends THModel.Columns {
        String JOIN_ID = "join_id";
        String SYLLABUS_ID = "syllabus_id";
        String TOPIC_ID = "topic_id";
    }

    public long syllabusId;
    public long topicId;

    public SyllabusTopic() { }

    /**
     * The boxed arguments are unboxed into the long fields, so passing null throws
     * NullPointerException.
     */
    public SyllabusTopic(final Long syllabusId, final Long topicId) {
        this.syllabusId = syllabusId;
        this.topicId = topicId;
    }

    @Override
    public ContentValues toValues() {
        // The false variants here, in loadFromCursor and in defaultSchemaBuilder must stay in
        // step, since this row stores remoteId under join_id itself.
        ContentValues values = super.toValues(false);
        values.put(Columns.JOIN_ID, remoteId);
        values.put(Columns.SYLLABUS_ID, syllabusId);
        values.put(Columns.TOPIC_ID, topicId);
        return values;
    }

    @Override
    public void loadFromCursor(Cursor cursor) {
        loadFromCursor(cursor, false);

        remoteId = CursorHelper.getLong(cursor, Columns.JOIN_ID);
        syllabusId = CursorHelper.getLong(cursor, Columns.SYLLABUS_ID);
        topicId = CursorHelper.getLong(cursor, Columns.TOPIC_ID);
    }

    public static class ModelAdapter extends THModelAdapter<SyllabusTopic> {
        @Override
        public Class<? extends Model> type() {
            return SyllabusTopic.class;
        }

        @Override
        public String table() {
            return "syllabus_topics";
        }

        @Override
        public SchemaBuilder schemaBuilder() {
            // A second row with the same syllabus_id and topic_id pair violates this unique
            // constraint.
            return defaultSchemaBuilder(false)
                .intColumn(Columns.JOIN_ID)
                .intColumn(Columns.SYLLABUS_ID)
                .intColumn(Columns.TOPIC_ID)
                .uniqueOn(Columns.SYLLABUS_ID + ", " + Columns.TOPIC_ID);
        }

        @Override
        public String primaryKeyColumn() {
            return Columns.JOIN_ID;
        }
    }
}
