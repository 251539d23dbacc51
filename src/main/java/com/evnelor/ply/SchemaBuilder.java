/*
 * Assembles a SQLite CREATE TABLE statement for one table from chained column and constraint
 * calls, then appends any CREATE INDEX statements after it. Column and constraint definitions are
 * kept in call order, joined by commas, and toString returns the whole script.
 */
package com.evnelor.ply;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class SchemaBuilder {
  private List<String> columns = new ArrayList<String>();
  private List<String> indexes = new ArrayList<String>();
  private String table;

  public SchemaBuilder table(String table) {
    this.table = table;
    return this;
  }

  public SchemaBuilder idColumn() {
    return idColumn("_id");
  }

  public SchemaBuilder idColumn(String col) {
    columns.add(col + " INTEGER PRIMARY KEY AUTOINCREMENT");
    return this;
  }

  public SchemaBuilder textColumn(String col) {
    columns.add(col + " TEXT");
    return this;
  }

  public SchemaBuilder intColumn(String col) {
    return intColumn(col, false);
  }

  public SchemaBuilder intColumn(String col, boolean notNull) {
    if(notNull) {
      columns.add(col + " INTEGER NOT NULL DEFAULT 0");
    } else {
      columns.add(col + " INTEGER");
    }

    return this;
  }

  /**
   * Booleans are stored as plain nullable INTEGER columns.
   */
  public SchemaBuilder boolColumn(String col) {
    return intColumn(col, false);
  }

  public SchemaBuilder uniqueOn(String col) {
    return uniqueOn(col, true);
  }

  public SchemaBuilder uniqueOn(String col, boolean autoIndex) {
    // With ON CONFLICT REPLACE, an insert that duplicates the value replaces the existing row
    // instead of failing.
    columns.add("UNIQUE (" + col + ") ON CONFLICT REPLACE");
    if(autoIndex) indexOn(col);

    return this;
  }

  public SchemaBuilder indexOn(String col) {
    // The table must be set first, because the index name and target use it. For table note and
    // column title, this adds CREATE INDEX note_title_idx ON note(title);.
    indexes.add("CREATE INDEX " + table + "_" + col + "_idx ON " + table + "(" + col + ");");
    return this;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("CREATE TABLE ")
      .append(table)
      .append(" (")
      .append(TextUtils.join(",",  columns))
      .append(");");

    for (String idx : indexes) {
      builder.append(idx);
    }

    return builder.toString();
  }
}
