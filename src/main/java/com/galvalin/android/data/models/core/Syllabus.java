/*
 * Maps a syllabus between its Java fields and one row of the syllabi table. toValues flattens the
 * scalar fields into ContentValues on top of what THModel.toValues() supplies, and loadFromCursor
 * reads the same columns back after THModel.loadFromCursor. ModelAdapter declares the matching
 * schema, unique on remote_id. All three share the names in Columns, so adding a stored field
 * means changing each of them. The stages, topics and inProgress fields live in memory only and
 * never reach the row.
 */
package com.galvalin.android.data.models.core;

import android.content.ContentValues;
import android.database.Cursor;

import com.galvalin.android.data.models.THModel;
import com.galvalin.android.data.models.misc.ImageUrls;

import java.util.ArrayList;
import java.util.List;

import net.evnelor.ply.CursorHelper;
import net.evnelor.ply.Model;
import net.evnelor.ply.SchemaBuilder;

public class Syllabus extends THModel {
    public interface Columns extends THModel.Columns {
        String IS_PROJECT_BASED = "is_project_based";
        String TITLE = "title";
        String DESCRIPTION = "description";
        String SKILL_LEVEL = "skill_level";
        String CONTENT_LAST_ADDED = "content_last_added";
        String IMAGE_URL = "image_url";
        String BACKGROUND_COLOR_HEX = "background_color_hex";
        String PUBLISHED_AT = "published_at";
        String ANDROID_MINIMUM_VERSION = "android_minimum_version";
    }

    public String title;
    public String description;
    /**
     * Only url2 is written to and read back from image_url, so nothing else in this object
     * survives a round trip through the table.
     */
    public ImageUrls imageUrls = new ImageUrls();
    public String publishedAt;
    public String skillLevel;
    public String backgroundColorHex;
    public String contentLastAdded;
    /**
     * Stays 0 until it is assigned or loaded from android_minimum_version.
     */
    public int androidMinimumVersion = 0;
    public boolean isProjectBased;

    public List<Stage> stages = new ArrayList<>();
    public List<Topic> topics = new ArrayList<>();
    public InProgressSyllabus inProgress;

    /**
     * Returns the first topic in the list, or a new empty Topic when the list is empty, so an
     * empty list yields an object rather than null. That fallback has a null name and
     * DEFAULT_COLOR as its color.
     */
    public Topic primaryTopic() {
        if (topics.size() == 0) {
            return new Topic();
        }
        return topics.get(0);
    }

    @Override
    public ContentValues toValues() {
        ContentValues values = super.toValues();
        values.put(Columns.TITLE, title);
        values.put(Columns.DESCRIPTION, description);
        values.put(Columns.IS_PROJECT_BASED, isProjectBased);
        values.put(Columns.SKILL_LEVEL, skillLevel);
        values.put(Columns.IMAGE_URL, imageUrls.url2);
        values.put(Columns.BACKGROUND_COLOR_HEX, backgroundColorHex);
        values.put(Columns.CONTENT_LAST_ADDED, contentLastAdded);
        values.put(Columns.PUBLISHED_AT, publishedAt);
        values.put(Columns.ANDROID_MINIMUM_VERSION, androidMinimumVersion);
        return values;
    }

    @Override
    public void loadFromCursor(Cursor cursor) {
        // The base columns are read first, then the fields below fill in from the same cursor row,
        // which the caller must already have positioned.
        super.loadFromCursor(cursor);
        title = CursorHelper.getString(cursor, Columns.TITLE);
        description = CursorHelper.getString(cursor, Columns.DESCRIPTION);
        isProjectBased = CursorHelper.getBoolean(cursor, Columns.IS_PROJECT_BASED);
        skillLevel = CursorHelper.getString(cursor, Columns.SKILL_LEVEL);
        imageUrls.url2 = CursorHelper.getString(cursor, Columns.IMAGE_URL);
        backgroundColorHex = CursorHelper.getString(cursor, Columns.BACKGROUND_COLOR_HEX);
        contentLastAdded = CursorHelper.getString(cursor, Columns.CONTENT_LAST_ADDED);
        publishedAt = CursorHelper.getString(cursor, Columns.PUBLISHED_AT);
        androidMinimumVersion = CursorHelper.getInt(cursor, Columns.ANDROID_MINIMUM_VERSION);
    }

    public static class ModelAdapter extends THModelAdapter<Syllabus> {
        @Override
        public Class<? extends Model> type() {
            return Syllabus.class;
        }

        @Override
        public String table() {
            return "syllabi";
        }

        @Override
        public SchemaBuilder schemaBuilder() {
            return defaultSchemaBuilder()
                .textColumn(Columns.TITLE)
                .textColumn(Columns.DESCRIPTION)
                .boolColumn(Columns.IS_PROJECT_BASED)
                .textColumn(Columns.SKILL_LEVEL)
                .textColumn(Columns.IMAGE_URL)
                .textColumn(Columns.BACKGROUND_COLOR_HEX)
                .textColumn(Columns.CONTENT_LAST_ADDED)
                .textColumn(Columns.PUBLISHED_AT)
                .intColumn(Columns.ANDROID_MINIMUM_VERSION)
                .uniqueOn("remote_id");
        }
    }
}
