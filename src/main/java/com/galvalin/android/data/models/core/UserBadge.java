/*
 * Join row recording that a user earned a badge, with its earnedOn value kept as text. toValues,
 * loadFromCursor and ModelAdapter move it to and from user_badges, using join_id both as the
 * primary key and as the stored form of remoteId.
 */
package com.galvalin.android.data.models.core;

import android.content.ContentValues;
import android.database.Cursor;

import com.galvalin.android.data.models.THModel;

import net.evnelor.ply.CursorHelper;
import net.evnelor.ply.Model;
import net.evnelor.ply.SchemaBuilder;

public class UserBadge extends THModel {
    public interface Columns extends THModel.Columns {
        String JOIN_ID = "join_id";
        String USER_ID = "user_id";
        String BADGE_ID = "badge_id";
        String EARNED_ON = "earned_on";
    }

    public long userId;
    public long badgeId;
    /**
     * Kept as the raw string in a text column, and nothing here parses or validates it.
     */
    public String earnedOn;

    @Override
    public ContentValues toValues() {
        ContentValues values = super.toValues(false);
        values.put(Columns.JOIN_ID, remoteId);
        values.put(Columns.USER_ID, userId);
        values.put(Columns.BADGE_ID, badgeId);
        values.put(Columns.EARNED_ON, earnedOn);
        return values;
    }

    @Override
    public void loadFromCursor(Cursor cursor) {
        // Same two-argument base read as the other join models, and the four fields below,
        // remoteId included, come from this table's own columns.
        super.loadFromCursor(cursor, false);

        this.remoteId = CursorHelper.getLong(cursor, Columns.JOIN_ID);
        this.userId = CursorHelper.getLong(cursor, Columns.USER_ID);
        this.badgeId = CursorHelper.getLong(cursor, Columns.BADGE_ID);
        this.earnedOn = CursorHelper.getString(cursor, Columns.EARNED_ON);
    }

    public static class ModelAdapter extends THModelAdapter<UserBadge> {
        @Override
        public Class<? extends Model> type() {
            return UserBadge.class;
        }

        @Override
        public String table() {
            return "user_badges";
        }

        @Override
        public SchemaBuilder schemaBuilder() {
            // join_id is unique, but nothing here stops two rows with the same user_id and
            // badge_id.
            return defaultSchemaBuilder(false)
                .intColumn(Columns.JOIN_ID)
                .intColumn(Columns.USER_ID)
                .intColumn(Columns.BADGE_ID)
                .textColumn(Columns.EARNED_ON)
                .uniqueOn(Columns.JOIN_ID);
        }

        @Override
        public String primaryKeyColumn() {
            return Columns.JOIN_ID;
        }
    }
}
