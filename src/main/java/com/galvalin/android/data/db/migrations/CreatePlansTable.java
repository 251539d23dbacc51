/*
 * Migration to schema version 5 that creates the Plan table using the create statement generated
 * by Plan's registered adapter.
 */
package com.galvalin.android.data.db.migrations;

import com.galvalin.android.data.models.misc.Plan;

import net.evnelor.ply.Migration;
import net.evnelor.ply.Ply;

public class CreatePlansTable extends Migration {

    @Override
    public int getVersion() {
        return 5;
    }

    @Override
    public String[] getStatements() {
        // The statement comes from the adapter's current schema, so its columns follow the Plan
        // adapter as it stands when the migration runs.
        return new String[] {
            Ply.adapterFor(Plan.class).schema(),
        };
    }

}
