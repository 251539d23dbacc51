/*
 * Fluent wrapper that builds a query for one model class. Each chained method forwards to a single
 * SelectionBuilder and returns this, so calls accumulate in order. find runs the query and turns
 * every row into a model of that class.
 */
package net.evnelor.ply;

import android.database.Cursor;

import java.util.List;

public class QueryBuilder<T extends Model> {

  private Class<T> cls;
  private SelectionBuilder selectionBuilder;

  public QueryBuilder(Class<T> cls) {
    selectionBuilder = new SelectionBuilder();
    this.cls = cls;
    // Ply.tableFor looks up the adapter registered for this class. The adapter must therefore be
    // registered before a builder is made, or this lookup has no adapter to ask.
    selectionBuilder.table(Ply.tableFor(cls));
  }

  public QueryBuilder<T> where(String clause, String... inputs) {
    selectionBuilder.where(clause, inputs);
    return this;
  }

  public QueryBuilder<T> eql(String clause, long input) {
    selectionBuilder.eql(clause, input);
    return this;
  }

  public QueryBuilder<T> eql(String clause, String input) {
    selectionBuilder.eql(clause, input);
    return this;
  }

  public QueryBuilder<T> in(String clause, Iterable inputs) {
    selectionBuilder.in(clause, inputs);
    return this;
  }

  /**
   * This overload resolves both table names through Ply.tableFor, which lowercases them. The
   * String overloads below pass the names unchanged.
   */
  public QueryBuilder<T> innerJoin(Class<? extends Model> joinTable, Class<? extends Model> table,
                                   String foreignKey, String primaryColumn) {
    selectionBuilder.innerJoin(Ply.tableFor(joinTable), Ply.tableFor(table), foreignKey, primaryColumn);
    return this;
  }

  public QueryBuilder<T> leftOuterJoin(Class<? extends Model> joinTable,
                                       Class<? extends Model> table, String foreignKey, String primaryColumn) {
    selectionBuilder.leftOuterJoin(Ply.tableFor(joinTable), Ply.tableFor(table), foreignKey, primaryColumn);
    return this;
  }

  public QueryBuilder<T> innerJoin(String joinTable, String table, String foreignKey, String primaryColumn) {
    selectionBuilder.innerJoin(joinTable, table, foreignKey, primaryColumn);
    return this;

  }

  public QueryBuilder<T> leftOuterJoin(String joinTable, String table, String foreignKey, String primaryColumn) {
    selectionBuilder.leftOuterJoin(joinTable, table, foreignKey, primaryColumn);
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
    // entitiesFromCursor closes the cursor after reading all rows into a list. Use query() instead
    // to keep the cursor open.
    return Ply.entitiesFromCursor(cls, query());
  }

  public Cursor query() {
    return selectionBuilder.query();
  }

}
