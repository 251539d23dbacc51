/*
 * Declares schema version 9 as one statement: the create-table schema that Ply's adapter produces
 * for DownloadedVideo at the time the migration runs.
 */
package com.galvalin.android.data.db.migrations;

import com.galvalin.android.data.models.core.DownloadedVideo;

import net.evnelor.ply.Migration;
import net.evnelor.ply.Ply;

public class AddDownloadedVideoTable extends Migration {

    @Override
    public int getVersion() {
        return 9;
    }

    @Override
    public String[] getStatements() {
        return new String[]{Ply.adapterFor(DownloadedVideo.class).schema()};
    }
}
