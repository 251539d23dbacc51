/*
 * Migration to schema version 4 that adds an INTEGER is_cancelled flag and two TEXT timestamp
 * columns for pending pause and cancellation to the User table.
 */
package com.galvalin.android.data.db.migrations;

import com.galvalin.android.data.models.User;

import net.evnelor.ply.Migration;
import net.evnelor.ply.Ply;

public class AddPauseAndCancelPendingToUser extends Migration {

    @Override
    public int getVersion() {
        return 4;
    }

    @Override
    public String[] getStatements() {
        // Three separate ALTER statements, since SQLite's ADD COLUMN takes one column per
        // statement.
        return new String[] {
            "ALTER TABLE " + Ply.tableFor(User.class) + " ADD COLUMN is_cancelled INTEGER",
            "ALTER TABLE " + Ply.tableFor(User.class) + " ADD COLUMN pause_pending_at TEXT",
            "ALTER TABLE " + Ply.tableFor(User.class) + " ADD COLUMN cancel_pending_at TEXT",
        };
    }

}
