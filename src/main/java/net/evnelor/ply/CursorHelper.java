/*
 * Reads a cursor column by name, so callers keep no column indexes. A missing column or a SQL NULL
 * gives a default value.
 */
package net.evnelor.ply;

import android.database.Cursor;

/**
 * Reads a column by name. A column the cursor lacks (one a later migration adds) or a NULL value
 * reads as null, 0 or false.
 */
public class CursorHelper {

  /**
   * Holds only static helpers, so no instance is made.
   */
  private CursorHelper() {
  }

  public static String getString(Cursor cursor, String column) {
    int index = cursor.getColumnIndex(column);
    // getColumnIndex returns -1 for an absent column, and the index check comes first, so isNull
    // is never asked about -1.
    return index < 0 || cursor.isNull(index) ? null : cursor.getString(index);
  }

  public static long getLong(Cursor cursor, String column) {
    int index = cursor.getColumnIndex(column);
    return index < 0 || cursor.isNull(index) ? 0 : cursor.getLong(index);
  }

  public static int getInt(Cursor cursor, String column) {
    int index = cursor.getColumnIndex(column);
    return index < 0 || cursor.isNull(index) ? 0 : cursor.getInt(index);
  }

  /**
   * Booleans are stored as INTEGER 0/1.
   */
  public static boolean getBoolean(Cursor cursor, String column) {
    // Any nonzero value, such as 2 or -1, reads as true. A missing column or NULL reads as false,
    // through getInt's 0.
    return getInt(cursor, column) != 0;
  }
}
