/*
 * Collects a query's parts over chained calls and turns them into SQL only in query(). Joins are
 * added in call order. Each clause is kept as a column and a tail, so the column can be qualified
 * once the main table's columns are known. Bound arguments are stored in the order of their ?
 * marks. query() needs table() set, since the SELECT list and the column lookup both use it.
 * Nothing is reset after query(), so later calls add to the same statement.
 */
package net.evnelor.ply;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Builds one SELECT over a main table and its joins. Clauses are AND-ed; the rows and columns
 * returned are the main table's. Column names in eql, in and orderBy that the main table holds are
 * qualified with it, since joined tables share names such as remote_id, created_at and
 * order_index.
 */
public class SelectionBuilder {

  private String table;
  private final List<String> joins = new ArrayList<>();
  /**
   * Each entry is {column, tail}. A null column marks a raw clause, which query() wraps in
   * parentheses unchanged.
   */
  private final List<String[]> clauses = new ArrayList<>();
  /**
   * Arguments are bound in the order they were added, which must match the order of the ? marks
   * across all clauses.
   */
  private final List<String> args = new ArrayList<>();
  private String orderBy;
  private String limit;

  public SelectionBuilder table(String table) {
    this.table = table;
    return this;
  }

  public SelectionBuilder where(String clause, String... inputs) {
    // The clause is wrapped in parentheses later, so an OR inside it cannot break the AND between
    // clauses.
    clauses.add(new String[]{null, clause});
    for (String input : inputs) {
      args.add(input);
    }
    return this;
  }

  public SelectionBuilder eql(String column, long input) {
    // The value is bound as text, so eql("track_id", 1) binds "1".
    return eql(column, String.valueOf(input));
  }

  public SelectionBuilder eql(String column, String input) {
    clauses.add(new String[]{column, "=?"});
    args.add(input);
    return this;
  }

  /**
   * An empty list matches no row.
   */
  public SelectionBuilder in(String column, Iterable inputs) {
    List<String> marks = new ArrayList<>();
    for (Object input : inputs) {
      marks.add("?");
      args.add(String.valueOf(input));
    }
    if (marks.isEmpty()) {
      // Gives the constant clause "(0)", which no row passes. No args were added, so later marks
      // stay aligned.
      clauses.add(new String[]{null, "0"});
    } else {
      // Three inputs give " IN (?,?,?)".
      clauses.add(new String[]{column, " IN (" + TextUtils.join(",", marks) + ")"});
    }
    return this;
  }

  /**
   * Joins table b to table a on b.foreignKey = a.primaryColumn.
   */
  public SelectionBuilder innerJoin(String a, String b, String foreignKey, String primaryColumn) {
    joins.add(" INNER JOIN " + b + " ON " + b + "." + foreignKey + " = " + a + "." + primaryColumn);
    return this;
  }

  public SelectionBuilder leftOuterJoin(String a, String b, String foreignKey, String primaryColumn) {
    joins.add(" LEFT OUTER JOIN " + b + " ON " + b + "." + foreignKey + " = " + a + "." + primaryColumn);
    return this;
  }

  public SelectionBuilder orderBy(String orderBy) {
    this.orderBy = orderBy;
    return this;
  }

  public SelectionBuilder limit(String limit) {
    this.limit = limit;
    return this;
  }

  public Cursor query() {
    SQLiteDatabase db = Ply.db();
    Set<String> mainColumns = joins.isEmpty() ? new HashSet<String>() : columnsOf(db, table);
    StringBuilder sql = new StringBuilder("SELECT ").append(table).append(".* FROM ").append(table);
    for (String join : joins) {
      sql.append(join);
    }
    if (!clauses.isEmpty()) {
      List<String> parts = new ArrayList<>();
      for (String[] clause : clauses) {
        // With a join and a main table t holding remote_id, eql("remote_id", 5) becomes
        // "t.remote_id=?". A raw where("stage_id>0") becomes "(stage_id>0)".
        parts.add(clause[0] == null ? "(" + clause[1] + ")"
            : qualify(clause[0], mainColumns) + clause[1]);
      }
      sql.append(" WHERE ").append(TextUtils.join(" AND ", parts));
    }
    if (orderBy != null) {
      List<String> terms = new ArrayList<>();
      // Each comma-separated term splits into its first word and the rest, so "order_index DESC"
      // becomes the qualified column plus " DESC". Only a first word that matches a main-table
      // column is changed.
      for (String term : orderBy.split(",")) {
        String[] words = term.trim().split("\\s+", 2);
        terms.add(qualify(words[0], mainColumns) + (words.length > 1 ? " " + words[1] : ""));
      }
      sql.append(" ORDER BY ").append(TextUtils.join(", ", terms));
    }
    if (limit != null) {
      sql.append(" LIMIT ").append(limit);
    }
    // rawQuery binds args by position against every ? in the SQL, including those inside where()
    // clauses.
    return db.rawQuery(sql.toString(), args.toArray(new String[args.size()]));
  }

  private String qualify(String column, Set<String> mainColumns) {
    // A name the main table lacks, such as a joined table's own column, is left for SQLite to
    // resolve.
    return mainColumns.contains(column) ? table + "." + column : column;
  }

  private static Set<String> columnsOf(SQLiteDatabase db, String table) {
    Set<String> columns = new HashSet<>();
    // Each row of table_info describes one column, and its name field is collected.
    Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
    try {
      while (cursor.moveToNext()) {
        columns.add(cursor.getString(cursor.getColumnIndex("name")));
      }
    } finally {
      // The cursor is closed in finally, so it is released even if reading throws.
      cursor.close();
    }
    return columns;
  }
}
