package com.evnelor.ply;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

public abstract class Model {
  public long _id;

  /**
   * Persist the model to the database
   *
   * @return id of the record
   */
  public final long save() {
    _id = Ply.save(this);
    // Notifies after the id is assigned, so the change URI carries the stored row's key.
    notifyChange();

    return _id;
  }

  /**
   * Remove the row from the database
   */
  public final void delete() {
    Ply.delete(this);
    // Notifies before _id is reset, so observers get the deleted row's URI.
    notifyChange();

    // An id of zero or less makes insertOrUpdate insert rather than update.
    _id = -1;
  }

  public void loadFromCursor(Cursor c) {
    _id = CursorHelper.getLong(c, "_id");
  }

  /**
   * @return ContentValues representation of this Model. Order
   * of the key->values is not necessarily order of the schema.
   */
  public ContentValues toValues() {
    return new ContentValues();
  }

  /**
   * The URI used to interact with this exact model.
   *
   * @return Uri
   */
  public Uri uri() {
    Class<? extends Model> modelClass = this.getClass();
    return Provider.uriFor(modelClass, Ply.adapterFor(modelClass).primaryKey(this));
  }

  public long primaryKey() {
    return Ply.adapterFor(getClass()).primaryKey(this);
  }

  public String primaryKeyColumn() {
    return Ply.adapterFor(getClass()).primaryKeyColumn();
  }

  private void notifyChange() {
    // Notifies only once a Provider has finished onCreate and set its authority.
    if(Provider.isImplemented()) {
      Ply.getContext().getContentResolver().notifyChange(Provider.uriFor(this.getClass(), primaryKey()), null);
    }
  }

  @Override
  public boolean equals(Object obj) {
    boolean isEqual = true;

    // Stored models (key above 0) are equal when table and key match; unstored ones only by
    // identity.
    if(obj instanceof Model && primaryKey() > 0) {
      Model otherModel = (Model) obj;
      if(!Ply.tableFor(this.getClass()).equals(Ply.tableFor(otherModel.getClass())) || primaryKey() != otherModel.primaryKey()) {
        isEqual = false;
      }
    } else if(this != obj) {
      isEqual = false;
    }

    return isEqual;
  }

  @Override
  public int hashCode() {
    int hash = 1;
    hash = hash * 17 + this.getClass().getName().hashCode();
    // Uses the same rule as equals: key for stored models, identity hash otherwise. The key is
    // cast to int.
    hash = hash * 31 + (primaryKey() > 0 ? (int) primaryKey() : super.hashCode());

    return hash;
  }
}
