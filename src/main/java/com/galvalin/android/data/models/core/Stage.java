/*
 * Persists one stage of a syllabus in "stages". It stores the stage's text, the published and
 * upcoming flags, the owning syllabus id, the badge id and the count of completed steps. toValues
 * writes these after the base values, loadFromCursor reads them back, and the adapter declares the
 * matching columns with remote_id unique. The badge, syllabus and steps objects are held only in
 * memory, so links to other rows survive storage only through syllabusId and badgeId.
 */
package com.galvalin.android.data.models.core;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.annotations.SerializedName;
import com.galvalin.android.data.models.THModel;

import java.util.ArrayList;
import java.util.List;

import net.evnelor.ply.CursorHelper;
import net.evnelor.ply.Model;
import net.evnelor.ply.SchemaBuilder;

public class Stage extends THModel {
    public interface Columns extends THModel.Columns {
        String TITLE = "title";
        String DESCRIPTION = "description";
        String EXTRA_CREDIT = "extra_credit";
        String IS_PUBLISHED = "is_published";
        String IS_UPCOMING = "is_upcoming";
        String SYLLABUS_ID = "syllabus_id";
        String BADGE_ID = "badge_id";
        String COMPLETED_STEPS = "completed_steps";
        String TOTAL_STEPS = "total_steps";
    }

    public String description;
    public String extraCredit;
    /**
     * Gson fills this from the JSON key "published"; the column is is_published.
     */
    @SerializedName("published")
    public boolean isPublished;
    public boolean isUpcoming;
    public String title;
    /**
     * toValues stores badgeId, not this object, so loading never sets badge; it stays null on a
     * stage created and then loaded until something assigns it.
     */
    public Badge badge;
    public List<Step> steps = new ArrayList<>();

    public long syllabusId;
    /**
     * A separate reference from syllabusId; only syllabusId is stored.
     */
    public Syllabus syllabus;

    public long badgeId;

    /**
     * Nothing here computes this count; it is only copied to and from completed_steps.
     */
    public int completedSteps;

    @Override
    public ContentValues toValues() {
        ContentValues values = super.toValues();
        values.put(Columns.TITLE, title);
        values.put(Columns.DESCRIPTION, description);
        values.put(Columns.EXTRA_CREDIT, extraCredit);
        values.put(Columns.IS_PUBLISHED, isPublished);
        values.put(Columns.IS_UPCOMING, isUpcoming);
        values.put(Columns.SYLLABUS_ID, syllabusId);
        values.put(Columns.BADGE_ID, badgeId);
        values.put(Columns.COMPLETED_STEPS, completedSteps);
        return values;
    }

    @Override
    public void loadFromCursor(Cursor cursor) {
        super.loadFromCursor(cursor);
        title = CursorHelper.getString(cursor, Columns.TITLE);
        description = CursorHelper.getString(cursor, Columns.DESCRIPTION);
        extraCredit = CursorHelper.getString(cursor, Columns.EXTRA_CREDIT);
        isPublished = CursorHelper.getBoolean(cursor, Columns.IS_PUBLISHED);
        isUpcoming = CursorHelper.getBoolean(cursor, Columns.IS_UPCOMING);
        syllabusId = CursorHelper.getLong(cursor, Columns.SYLLABUS_ID);
        badgeId = CursorHelper.getLong(cursor, Columns.BADGE_ID);
        completedSteps = CursorHelper.getInt(cursor, Columns.COMPLETED_STEPS);
    }

    public static class ModelAdapter extends THModelAdapter<Stage> {
        @Override
        public Class<? extends Model> type() {
            return Stage.class;
        }

        @Override
        public String table() {
            return "stages";
        }

        @Override
        public SchemaBuilder schemaBuilder() {
            return defaultSchemaBuilder()
                    .textColumn(Columns.TITLE)
                    .textColumn(Columns.DESCRIPTION)
                    .textColumn(Columns.EXTRA_CREDIT)
                    .boolColumn(Columns.IS_PUBLISHED)
                    .boolColumn(Columns.IS_UPCOMING)
                    .intColumn(Columns.SYLLABUS_ID)
                    .intColumn(Columns.BADGE_ID)
                    .intColumn(Columns.COMPLETED_STEPS)
                    .intColumn(Columns.TOTAL_STEPS)
                    .uniqueOn("remote_id");
        }
    }
}
