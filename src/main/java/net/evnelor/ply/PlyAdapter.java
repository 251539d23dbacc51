/*
 * Base class that maps one model type to one table. Subclasses give the table, the type and the
 * schema builder. This class supplies insert-or-update saving, deletion by primary key and the
 * schema SQL text.
 */
package net.evnelor.ply;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public abstract class PlyAdapter<T extends Model> {

  public abstract String table();

  public abstract Class<? extends Model> type();

  public abstract SchemaBuilder schemaBuilder();

  public long save(T model, SQLiteDatabase db) {
    return insertOrUpdate(model, db);
  }

  public void delete(T model, SQLiteDatabase db) {
    db.delete(table(), primaryKeyColumn() + "=?", new String[]{String.valueOf(primaryKey(model))});
  }

  protected final long insertOrUpdate(T model, SQLiteDatabase db) {
    ContentValues values = model.toValues();
    // A non-positive _id marks an unsaved model, so the row is inserted and the model takes the
    // new row id. db.insert returns -1 on failure, which is stored.
    if (model._id <= 0) {
      model._id = db.insert(table(), null, values);
    } else {
      db.update(table(), values, primaryKeyColumn() + "=?",
          new String[]{String.valueOf(primaryKey(model))});
    }
    return model._id;
  }

  public String schema() {
    SchemaBuilder builder = schemaBuilder();
    // A null builder yields a null schema, which Ply.tableDefinitions skips.
    return builder != null ? builder.toString() : null;
  }

  public String primaryKeyColumn() {
    return "_id";
  }

  public long primaryKey(T model) {
    return model._id;
  }

  public SchemaBuilder defaultSchemaBuilder() {
    return new SchemaBuilder().table(table()).idColumn();
  }

}
