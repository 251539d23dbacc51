/*
 * Connects Ply's table definitions and migrations to Android's open-helper lifecycle. It holds no
 * state beyond the name and version it is built with.
 */
package net.evnelor.ply;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates the tables from the registered adapters' schemas, and on upgrade runs each registered
 * migration whose version lies above the old version and at or below the new one, lowest first.
 * execSQL runs the first statement of each string, so a schema's CREATE TABLE is what runs.
 */
class DatabaseHelper extends SQLiteOpenHelper {

  DatabaseHelper(Context context, String name, int version) {
    // The null passes no CursorFactory, so the platform's default cursors are used.
    super(context, name, null, version);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    for (String definition : Ply.tableDefinitions()) {
      db.execSQL(definition);
    }
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    for (Migration migration : Ply.migrations()) {
      // Opening version 4 over version 2 runs migrations 3 and 4 and skips 2, which the old file
      // already has. Migrations run in the order Ply.migrations() gives them.
      if (migration.getVersion() > oldVersion && migration.getVersion() <= newVersion) {
        for (String statement : migration.getStatements()) {
          db.execSQL(statement);
        }
      }
    }
  }
}

