/*
 * Migration to schema version 3 that adds a TEXT published_at column to the Syllabus table, with
 * its name resolved through Ply.tableFor.
 */
package com.galvalin.android.data.db.migrations;

import com.galvalin.android.data.models.core.Syllabus;

import net.evnelor.ply.Migration;
import net.evnelor.ply.Ply;

public class AddPublishedAtToSyllabus extends Migration {

    @Override
    public int getVersion() {
        return 3;
    }

    @Override
    public String[] getStatements() {
        // Rows that already exist get NULL for published_at until they are saved again.
        return new String[] {
            "ALTER TABLE " + Ply.tableFor(Syllabus.class) + " ADD COLUMN published_at TEXT",
        };
    }

}
