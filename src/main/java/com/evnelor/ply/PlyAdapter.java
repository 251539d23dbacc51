/*
 * Maps one model type to its table. It names the table and schema, saves and removes an entity's
 * row, and finds that row by a primary key column that defaults to _id.
 */
package com.evnelor.ply;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public abstract class PlyAdapter<T extends Model> {
  public abstract String table();
  public abstract Class<? extends Model> type();
  public abstract SchemaBuilder schemaBuilder();

  /**
   * Persist data from the model to the database.
   *
   * @return id of the record
   */
  public long save(T entity, SQLiteDatabase db) {
    return insertOrUpdate(entity, db);
  }

  /**
   * Removes row that corresponds to entity from the database.
   */
  public void delete(T entity, SQLiteDatabase db) {
    db.delete(table(), primaryKeyColumn() + "=?", new String[]{ String.valueOf(primaryKey(entity)) });
  }

  protected final long insertOrUpdate(T entity, SQLiteDatabase db) {
    ContentValues initialValues = entity.toValues();

    // An id of zero or below marks an unsaved entity, so it is inserted and takes the new row id.
    // SQLiteDatabase.insert returns -1 on failure, and that value is stored too.
    if(entity._id <= 0) {
      entity._id = db.insert(table(), null, initialValues);
    } else {
      db.update(table(), initialValues, primaryKeyColumn() + "=?", new String[]{ String.valueOf(primaryKey(entity)) });
    }

    return entity._id;
  }

  public String schema() {
    SchemaBuilder schemaBuilder = schemaBuilder();
    return schemaBuilder != null ? schemaBuilder.toString() : null;
  }

  public String primaryKeyColumn() {
    return "_id";
  }

  public long primaryKey(T entity) {
    return entity._id;
  }

  public SchemaBuilder defaultSchemaBuilder() {
    return new SchemaBuilder()
      .table(table())
      .idColumn();
  }
}
