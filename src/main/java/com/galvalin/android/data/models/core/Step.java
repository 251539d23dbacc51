/*
 * Holds the fields that the step models share (stage id, title, description and completion flag)
 * and writes and reads them as columns on top of the base model. Subclasses call these methods
 * first and then add their own columns. The type string is never stored, so subclasses such as
 * Quiz and CodeChallenge set it to one of the constants after loading.
 */
package com.galvalin.android.data.models.core;

import android.content.ContentValues;
import android.database.Cursor;

import com.galvalin.android.data.models.THModel;

import net.evnelor.ply.CursorHelper;

public class Step extends THModel {
    public static final String VIDEO_TYPE = "Video";
    public static final String QUIZ_TYPE = "Quiz";
    public static final String CC_TYPE = "CodeChallenge";

    public interface Columns extends THModel.Columns {
        String STAGE_ID = "stage_id";
        String TITLE = "title";
        String DESCRIPTION = "description";
        String COMPLETED = "completed";
    }

    public long stageId;
    public String title;
    public String description;
    public String type;
    public boolean isCompleted;

    public boolean isCompleted() {
        return isCompleted;
    }

    /**
     * Only sets the flag to true; nothing here clears it, although loadFromCursor overwrites it
     * from the completed column.
     */
    public void setCompleted() {
        isCompleted = true;
    }

    @Override
    public ContentValues toValues() {
        ContentValues values = super.toValues();
        values.put(Columns.STAGE_ID, stageId);
        values.put(Columns.TITLE, title);
        values.put(Columns.DESCRIPTION, description);
        values.put(Columns.COMPLETED, isCompleted);
        return values;
    }

    @Override
    public void loadFromCursor(Cursor cursor) {
        super.loadFromCursor(cursor);
        stageId = CursorHelper.getLong(cursor, Columns.STAGE_ID);
        title = CursorHelper.getString(cursor, Columns.TITLE);
        description = CursorHelper.getString(cursor, Columns.DESCRIPTION);
        isCompleted = CursorHelper.getBoolean(cursor, Columns.COMPLETED);
    }
}
