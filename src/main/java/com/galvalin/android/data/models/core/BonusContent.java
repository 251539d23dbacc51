/*
 * Persists a bonus-content item as one row of "bonus_content". toValues writes the title, the
 * description, url2 of imageUrls, the background colour and the last-added value after the base
 * values. loadFromCursor reads those same columns back after the base class has read its own.
 * ModelAdapter builds the table from the default schema plus these five text columns, unique on
 * remote_id. Some JSON keys set by @SerializedName differ from the column names, so parsing and
 * storage use different keys for the same field.
 */
package com.galvalin.android.data.models.core;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.annotations.SerializedName;
import com.galvalin.android.data.models.THModel;
import com.galvalin.android.data.models.misc.ImageUrls;

import java.util.ArrayList;
import java.util.List;

import net.evnelor.ply.CursorHelper;
import net.evnelor.ply.Model;
import net.evnelor.ply.SchemaBuilder;

public class BonusContent extends THModel {
    public interface Columns extends THModel.Columns {
        String TITLE = "title";
        String DESCRIPTION = "description";
        String IMAGE_URL = "image_url";
        String BACKGROUND_COLOR_HEX = "background_color_hex";
        String CONTENT_LAST_ADDED = "content_last_added";
    }

    public String title;
    public String description;
    /**
     * Only url2 of this object is persisted, as in the badge model.
     */
    public ImageUrls imageUrls = new ImageUrls();
    /**
     * Gson fills this from the JSON key "background_color", while the database column is
     * background_color_hex.
     */
    @SerializedName("background_color")
    public String backgroundColorHex;
    public String contentLastAdded;
    /**
     * The videos list is neither written by toValues nor rebuilt by loadFromCursor, so an item
     * loaded from the database keeps the list it already had, which is empty for a new object.
     */
    @SerializedName("bonus_content_videos")
    public List<BonusContentVideo> videos = new ArrayList<>();

    @Override
    public ContentValues toValues() {
        ContentValues values = super.toValues();
        values.put(Columns.TITLE, title);
        values.put(Columns.DESCRIPTION, description);
        values.put(Columns.IMAGE_URL, imageUrls.url2);
        values.put(Columns.BACKGROUND_COLOR_HEX, backgroundColorHex);
        values.put(Columns.CONTENT_LAST_ADDED, contentLastAdded);
        return values;
    }

    @Override
    public void loadFromCursor(Cursor cursor) {
        super.loadFromCursor(cursor);
        title = CursorHelper.getString(cursor, Columns.TITLE);
        description = CursorHelper.getString(cursor, Columns.DESCRIPTION);
        imageUrls.url2 = CursorHelper.getString(cursor, Columns.IMAGE_URL);
        backgroundColorHex = CursorHelper.getString(cursor, Columns.BACKGROUND_COLOR_HEX);
        contentLastAdded = CursorHelper.getString(cursor, Columns.CONTENT_LAST_ADDED);
    }

    public static class ModelAdapter extends THModelAdapter<BonusContent> {
        @Override
        public Class<? extends Model> type() {
            return BonusContent.class;
        }

        @Override
        public String table() {
            return "bonus_content";
        }

        @Override
        public SchemaBuilder schemaBuilder() {
            return defaultSchemaBuilder()
                    .textColumn(Columns.TITLE)
                    .textColumn(Columns.DESCRIPTION)
                    .textColumn(Columns.IMAGE_URL)
                    .textColumn(Columns.BACKGROUND_COLOR_HEX)
                    .textColumn(Columns.CONTENT_LAST_ADDED)
                    .uniqueOn("remote_id");
        }
    }
}
