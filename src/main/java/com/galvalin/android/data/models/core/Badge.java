/*
 * Maps a badge between its in-memory fields and one row of the "badges" table. toValues adds name,
 * description and the url2 entry of imageUrls to the values the base class builds, and
 * loadFromCursor reads the same three columns back. The nested ModelAdapter declares the matching
 * text columns and makes remote_id unique. The names in Columns are the only link between these
 * three places, so a new field needs an entry in each.
 */
package com.galvalin.android.data.models.core;

import android.content.ContentValues;
import android.database.Cursor;

import com.galvalin.android.data.models.THModel;
import com.galvalin.android.data.models.misc.ImageUrls;

import net.evnelor.ply.CursorHelper;
import net.evnelor.ply.Model;
import net.evnelor.ply.SchemaBuilder;

public class Badge extends THModel {
    public String name;
    public String description;
    /**
     * Only url2 of this object is stored, so any other image entry is lost after a database round
     * trip.
     */
    public ImageUrls imageUrls = new ImageUrls();

    public interface Columns extends THModel.Columns {
        String NAME = "name";
        String DESCRIPTION = "description";
        String IMAGE_URL = "image_url";
    }

    @Override
    public ContentValues toValues() {
        ContentValues values = super.toValues();
        values.put(Columns.NAME, name);
        values.put(Columns.DESCRIPTION, description);
        values.put(Columns.IMAGE_URL, imageUrls.url2);
        return values;
    }

    @Override
    public void loadFromCursor(Cursor cursor) {
        super.loadFromCursor(cursor);
        name = CursorHelper.getString(cursor, Columns.NAME);
        description = CursorHelper.getString(cursor, Columns.DESCRIPTION);
        imageUrls.url2 = CursorHelper.getString(cursor, Columns.IMAGE_URL);
    }

    public static class ModelAdapter extends THModelAdapter<Badge> {
        @Override
        public Class<? extends Model> type() {
            return Badge.class;
        }

        @Override
        public String table() {
            return "badges";
        }

        @Override
        public SchemaBuilder schemaBuilder() {
            return defaultSchemaBuilder()
                    .textColumn(Columns.NAME)
                    .textColumn(Columns.DESCRIPTION)
                    .textColumn(Columns.IMAGE_URL)
                    .uniqueOn("remote_id");
        }
    }
}
