/*
 * Declares schema version 8 as one statement dropping the track_syllabi table; IF EXISTS keeps it
 * from failing where that table is absent.
 */
package com.galvalin.android.data.db.migrations;

import net.evnelor.ply.Migration;

public class RemoveTrackSyllabusTable extends Migration {
    @Override
    public int getVersion() {
        return 8;
    }

    @Override
    public String[] getStatements() {
        return new String[]{"DROP TABLE IF EXISTS track_syllabi"};
    }
}
