/*
 * Accumulates column definitions and index statements for one table and renders them as SQL text.
 * toString gives one CREATE TABLE statement followed directly by any CREATE INDEX statements.
 * Columns and constraints appear in the order the chained calls added them.
 */
package net.evnelor.ply;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class SchemaBuilder {

  private String table;
  private List<String> columns;
  private List<String> indexes;

  public SchemaBuilder() {
    columns = new ArrayList<>();
    indexes = new ArrayList<>();
  }

  public SchemaBuilder table(String table) {
    this.table = table;
    return this;
  }

  public SchemaBuilder idColumn() {
    return idColumn("_id");
  }

  public SchemaBuilder idColumn(String name) {
    columns.add(name + " INTEGER PRIMARY KEY AUTOINCREMENT");
    return this;
  }

  public SchemaBuilder textColumn(String name) {
    columns.add(name + " TEXT");
    return this;
  }

  public SchemaBuilder intColumn(String name) {
    return intColumn(name, false);
  }

  public SchemaBuilder intColumn(String name, boolean notNull) {
    if (notNull) {
      // With NOT NULL, a default lets inserts that omit this column store 0 instead of failing the
      // constraint.
      columns.add(name + " INTEGER NOT NULL DEFAULT 0");
    } else {
      columns.add(name + " INTEGER");
    }
    return this;
  }

  public SchemaBuilder boolColumn(String name) {
    // Booleans are stored as nullable INTEGER columns, the same as intColumn(name).
    return intColumn(name, false);
  }

  public SchemaBuilder uniqueOn(String uniqueBy) {
    return uniqueOn(uniqueBy, true);
  }

  public SchemaBuilder uniqueOn(String uniqueBy, boolean addIndex) {
    // An insert whose values match an existing row in these columns replaces that row instead of
    // failing.
    columns.add("UNIQUE (" + uniqueBy + ") ON CONFLICT REPLACE");

    if (addIndex) {
      indexOn(uniqueBy);
    }

    return this;
  }

  public SchemaBuilder indexOn(String indexedBy) {
    // Uses the table set at call time, so table() must come first; indexOn("email") on "users"
    // gives CREATE INDEX users_email_idx ON users(email);.
    String indexName = table + "_" + indexedBy.replaceAll("[^A-Za-z0-9_]", "_") + "_idx";
    indexes.add("CREATE INDEX " + indexName + " ON " + table + "(" + indexedBy + ");");
    return this;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();

    // Columns and UNIQUE constraints are joined with commas inside the parentheses.
    builder.append("CREATE TABLE ").append(table).append(" (").append(TextUtils.join(",", columns))
        .append(");");

    // Index statements carry their own semicolons, so they are appended with no separator.
    for (String index : indexes) {
      builder.append(index);
    }

    return builder.toString();
  }
}
