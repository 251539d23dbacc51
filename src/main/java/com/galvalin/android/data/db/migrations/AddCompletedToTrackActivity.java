/*
 * Declares schema version 10 as a single ALTER TABLE that adds an INTEGER column named completed
 * to the table Ply maps TrackActivityModel to; rows already present read NULL there.
 */
package com.galvalin.android.data.db.migrations;

import com.galvalin.android.data.models.core.TrackActivityModel;

import net.evnelor.ply.Migration;
import net.evnelor.ply.Ply;

public class AddCompletedToTrackActivity extends Migration {

    @Override
    public int getVersion() {
        return 10;
    }

    @Override
    public String[] getStatements() {
        return new String[]{
                "ALTER TABLE " + Ply.tableFor(TrackActivityModel.class) +
                        " ADD COLUMN completed INTEGER"
        };
    }
}
