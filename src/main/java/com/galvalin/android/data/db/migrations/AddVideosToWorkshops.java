/*
 * Migration to schema version 7 that adds a TEXT videos column to the Workshop table, which Ply
 * resolves from the Workshop model.
 */
package com.galvalin.android.data.db.migrations;

import com.galvalin.android.data.models.core.Workshop;

import net.evnelor.ply.Migration;
import net.evnelor.ply.Ply;

public class AddVideosToWorkshops extends Migration {

    @Override
    public int getVersion() {
        return 7;
    }

    @Override
    public String[] getStatements() {
        // Existing workshop rows start with NULL in videos.
        return new String[] {
            "ALTER TABLE " + Ply.tableFor(Workshop.class) + " ADD COLUMN videos TEXT",
        };
    }

}
