/*
 * Base for persisted models keyed by the server id: remoteId doubles as the primary key, and the
 * created and updated timestamps plus an ordering index pass through the cursor load, the
 * ContentValues export and the table schema alike. The boolean overloads let a subclass leave the
 * remote_id column out of each of these, while the no-argument versions include it. The nested
 * adapter mirrors the model's key and schema for Ply, and Columns names the shared columns.
 */
package com.galvalin.android.data.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import com.google.gson.annotations.SerializedName;

import net.evnelor.ply.CursorHelper;
import net.evnelor.ply.Model;
import net.evnelor.ply.PlyAdapter;
import net.evnelor.ply.SchemaBuilder;

public abstract class THModel extends Model implements Comparable<THModel> {
    @SerializedName("id")
    public long remoteId;

    // kept as raw strings rather than parsed dates
    public String createdAt;
    public String updatedAt;

    // used for natural ordering via compareTo
    public int orderIndex;

    @Override
    public void loadFromCursor(Cursor cursor) {
        loadFromCursor(cursor, true);
    }

    public void loadFromCursor(Cursor cursor, boolean loadRemoteId) {
        super.loadFromCursor(cursor);
        if (loadRemoteId) {
            // Skipped when the caller handles the remote_id column itself; the key then keeps
            // whatever value it already had.
            remoteId = CursorHelper.getLong(cursor, Columns.REMOTE_ID);
        }
        createdAt = CursorHelper.getString(cursor, Columns.CREATED_AT);
        updatedAt = CursorHelper.getString(cursor, Columns.UPDATED_AT);
        orderIndex = CursorHelper.getInt(cursor, Columns.ORDER_INDEX);
    }

    @Override
    public ContentValues toValues() {
        return toValues(true);
    }

    public ContentValues toValues(boolean includeRemoteId) {
        ContentValues values = super.toValues();
        if (includeRemoteId) {
            values.put(Columns.REMOTE_ID, remoteId);
        }
        values.put(Columns.CREATED_AT, createdAt);
        values.put(Columns.UPDATED_AT, updatedAt);
        values.put(Columns.ORDER_INDEX, orderIndex);
        return values;
    }

    @Override
    public int compareTo(THModel another) {
        // Ascending by orderIndex: indexes 2 and 5 give -3, so the first sorts before the second.
        return orderIndex - another.orderIndex;
    }

    @Override
    public String primaryKeyColumn() {
        return Columns.REMOTE_ID;
    }

    @Override
    public long primaryKey() {
        return remoteId;
    }




    public static abstract class THModelAdapter<T extends THModel> extends PlyAdapter<T> {

        @Override
        public SchemaBuilder defaultSchemaBuilder () {
            return defaultSchemaBuilder(true);
        }

        @SuppressWarnings("SameParameterValue")
        public SchemaBuilder defaultSchemaBuilder (boolean includeRemoteId) {
            SchemaBuilder schemaBuilder = super.defaultSchemaBuilder();
            if (includeRemoteId) {
                // Pass the same flag used for toValues and loadFromCursor so the table has the
                // columns those methods write and read.
                schemaBuilder.intColumn(Columns.REMOTE_ID);
            }
            schemaBuilder
                    .textColumn(Columns.CREATED_AT)
                    .textColumn(Columns.UPDATED_AT)
                    .intColumn(Columns.ORDER_INDEX);
            return schemaBuilder;
        }

        @Override
        public long primaryKey (T entity) {
            // Same key as the model's own primaryKey, so adapter and model agree on row identity.
            return entity.remoteId;
        }

        @Override
        public String primaryKeyColumn () {
            return Columns.REMOTE_ID;
        }
    }

    public interface Columns extends BaseColumns {
        String REMOTE_ID = "remote_id";
        String CREATED_AT = "created_at";
        String UPDATED_AT = "updated_at";
        String ORDER_INDEX = "order_index";
    }

}
