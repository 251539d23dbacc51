/*
 * Migration to schema version 6 that adds a TEXT subscription_billing_period column to whatever
 * table Ply maps the User model to.
 */
package com.galvalin.android.data.db.migrations;

import com.galvalin.android.data.models.User;

import net.evnelor.ply.Migration;
import net.evnelor.ply.Ply;

public class AddBillingPeriodToUser extends Migration {

    @Override
    public int getVersion() {
        return 6;
    }

    @Override
    public String[] getStatements() {
        // One statement; existing rows get NULL in the new column.
        return new String[] {
            "ALTER TABLE " + Ply.tableFor(User.class) + " ADD COLUMN subscription_billing_period TEXT",
        };
    }

}
