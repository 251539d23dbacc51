/*
 * Declares schema version 10 as five ALTER TABLE statements: an INTEGER completed column on the
 * Video, CodeChallenge and Quiz tables, and INTEGER completed_steps and total_steps columns on the
 * Stage table, with table names resolved through Ply.tableFor.
 */
package com.galvalin.android.data.db.migrations;

import com.galvalin.android.data.models.core.CodeChallenge;
import com.galvalin.android.data.models.core.Quiz;
import com.galvalin.android.data.models.core.Stage;
import com.galvalin.android.data.models.core.Video;

import net.evnelor.ply.Migration;
import net.evnelor.ply.Ply;

public class AddProgress extends Migration {
    @Override
    public int getVersion() {
        return 10;
    }

    @Override
    public String[] getStatements() {
        // Each statement adds one column, so Stage takes two entries; existing rows read NULL in
        // every new column until written.
        return new String[]{
                "ALTER TABLE " + Ply.tableFor(Video.class) +
                    " ADD COLUMN completed INTEGER",
                "ALTER TABLE " + Ply.tableFor(CodeChallenge.class) +
                    " ADD COLUMN completed INTEGER",
                "ALTER TABLE " + Ply.tableFor(Quiz.class) +
                    " ADD COLUMN completed INTEGER",
                "ALTER TABLE " + Ply.tableFor(Stage.class) +
                    " ADD COLUMN completed_steps INTEGER",
                "ALTER TABLE " + Ply.tableFor(Stage.class) +
                    " ADD COLUMN total_steps INTEGER"
        };
    }
}
