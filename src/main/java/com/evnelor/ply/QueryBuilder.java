/*
 * Builds a query on one model's table through chained calls and turns the rows into model objects.
 * The constructor points a single SelectionBuilder at the model's table. Each filter, join, order
 * and limit call then passes straight to that builder and returns this for chaining. find runs the
 * built query and converts the cursor into a list of the model type, while query returns the raw
 * cursor.
 */
package com.evnelor.ply;

import android.database.Cursor;

import java.util.List;

public class QueryBuilder<T extends Model> {
  private SelectionBuilder selectionBuilder = new SelectionBuilder();
  private Class<T> cls;

  public QueryBuilder(Class<T> cls) {
    this.cls = cls;
    selectionBuilder.table(Ply.tableFor(cls));
  }

  public QueryBuilder<T> where(String selector, String... values) {
    selectionBuilder.where(selector, values);
    return this;
  }

  public QueryBuilder<T> eql(String column, long value) {
    selectionBuilder.eql(column, value);
    return this;
  }

  public QueryBuilder<T> eql(String column, String value) {
    selectionBuilder.eql(column, value);
    return this;
  }

  public QueryBuilder<T> in(String column, Iterable values) {
    selectionBuilder.in(column, values);
    return this;
  }

  /**
   * The class-based join overloads turn each class into its table name and then act like the
   * string overloads below.
   */
  public QueryBuilder<T> innerJoin(Class<? extends Model> mainClass, Class<? extends Model> joinClass, String mainColumn, String joinColumn) {
    selectionBuilder.innerJoin(Ply.tableFor(mainClass), Ply.tableFor(joinClass), mainColumn, joinColumn);
    return this;
  }

  public QueryBuilder<T> leftOuterJoin(Class<? extends Model> mainClass, Class<? extends Model> joinClass, String mainColumn, String joinColumn) {
    selectionBuilder.leftOuterJoin(Ply.tableFor(mainClass), Ply.tableFor(joinClass), mainColumn, joinColumn);
    return this;
  }

  public QueryBuilder<T> innerJoin(String mainTable, String joinTable, String mainColumn, String joinColumn) {
    selectionBuilder.innerJoin(mainTable, joinTable, mainColumn, joinColumn);
    return this;
  }

  public QueryBuilder<T> leftOuterJoin(String mainTable, String joinTable, String mainColumn, String joinColumn) {
    selectionBuilder.leftOuterJoin(mainTable, joinTable, mainColumn, joinColumn);
    return this;
  }

  public QueryBuilder<T> orderBy(String orderBy) {
    selectionBuilder.orderBy(orderBy);
    return this;
  }

  public QueryBuilder<T> limit(String limit) {
    selectionBuilder.limit(limit);
    return this;
  }

  public List<T> find() {
    // The class given to the constructor decides which model type Ply.entitiesFromCursor builds
    // from each row.
    return Ply.entitiesFromCursor(cls, query());
  }

  public Cursor query() {
    return selectionBuilder.query();
  }
}
