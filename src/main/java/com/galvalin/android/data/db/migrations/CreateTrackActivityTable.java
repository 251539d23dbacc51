/*
 * Declares schema version 8 as a single statement, the create-table schema that Ply's adapter
 * builds for TrackActivityModel.
 */
package com.galvalin.android.data.db.migrations;

import com.galvalin.android.data.models.core.TrackActivityModel;

import net.evnelor.ply.Migration;
import net.evnelor.ply.Ply;

public class CreateTrackActivityTable extends Migration {

    @Override
    public int getVersion() {
        return 8;
    }

    @Override
    public String[] getStatements() {
        return new String[]{Ply.adapterFor(TrackActivityModel.class).schema()};
    }
}
