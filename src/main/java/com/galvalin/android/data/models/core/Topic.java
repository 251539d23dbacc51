/*
 * Maps a topic to one row of the topics table. toValues writes the name, description, color, image
 * URL and primary flag after the THModel base values, and loadFromCursor reads them back in the
 * same order. ModelAdapter declares the columns, unique on remote_id.
 */
package com.galvalin.android.data.models.core;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.annotations.SerializedName;
import com.galvalin.android.data.models.THModel;
import com.galvalin.android.data.models.misc.ImageUrls;

import net.evnelor.ply.CursorHelper;
import net.evnelor.ply.Model;
import net.evnelor.ply.SchemaBuilder;

public class Topic extends THModel {
    public interface Columns extends THModel.Columns {
        String NAME = "name";
        String DESCRIPTION = "description";
        String COLOR_HEX = "color_hex";
        String IMAGE_URL = "image_url";
        String IS_PRIMARY = "is_primary";
    }

    /**
     * Fallback color for topics with none set, including the empty Topic that
     * Syllabus.primaryTopic() returns.
     */
    public static final String DEFAULT_COLOR = "#39add1";

    public String name;
    public String description;
    /**
     * Gson fills this from the JSON key color, and when that key is absent the initializer's
     * default stays.
     */
    @SerializedName("color") public String colorHex = DEFAULT_COLOR;
    public ImageUrls imageUrls = new ImageUrls();
    public boolean isPrimary;

    @Override
    public ContentValues toValues() {
        ContentValues values = super.toValues();

        values.put(Columns.NAME, name);
        values.put(Columns.DESCRIPTION, description);
        values.put(Columns.COLOR_HEX, colorHex);
        values.put(Columns.IMAGE_URL, imageUrls.url2);
        // isPrimary is not part of the unique key, so more than one stored topic can carry it.
        values.put(Columns.IS_PRIMARY, isPrimary);
        return values;
    }

    @Override
    public void loadFromCursor(Cursor cursor) {
        super.loadFromCursor(cursor);
        name = CursorHelper.getString(cursor, Columns.NAME);
        description = CursorHelper.getString(cursor, Columns.DESCRIPTION);
        // The stored value replaces the DEFAULT_COLOR initializer unconditionally, and no fallback
        // is applied here.
        colorHex = CursorHelper.getString(cursor, Columns.COLOR_HEX);
        // Only url2 round-trips through the image_url column.
        imageUrls.url2 = CursorHelper.getString(cursor, Columns.IMAGE_URL);
        isPrimary = CursorHelper.getBoolean(cursor, Columns.IS_PRIMARY);
    }

    public static class ModelAdapter extends THModelAdapter<Topic> {
        @Override
        public Class<? extends Model> type() {
            return Topic.class;
        }

        @Override
        public String table() {
            return "topics";
        }

        @Override
        public SchemaBuilder schemaBuilder() {
            return defaultSchemaBuilder()
                .textColumn(Columns.NAME)
                .textColumn(Columns.DESCRIPTION)
                .textColumn(Columns.COLOR_HEX)
                .textColumn(Columns.IMAGE_URL)
                .boolColumn(Columns.IS_PRIMARY)
                .uniqueOn("remote_id");
        }
    }
}
