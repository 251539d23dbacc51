package net.evnelor.ply;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

public abstract class Model {

  /**
   * The primary key for this model.
   */
  public long _id;

  /**
   * Save new data for this model.
   */
  public final long save() {
    // The adapter returns the insert id for a new model or the existing key, so the notification
    // below already uses the final key.
    _id = Ply.save(this);
    notifyChange();
    return _id;
  }

  /**
   * Delete this model.
   */
  public final void delete() {
    Ply.delete(this);
    notifyChange();
    // Reset only after notifying, so the URI still names the deleted row; -1 makes a later save
    // insert again because insertOrUpdate treats a key of 0 or less as new.
    _id = -1;
  }

  /**
   * Load model data into this object. Null safety is NOT performed for you. Override this method,
   * build your model, and call the super method first.
   *
   * @param cursor The data source to load the model from.
   */
  public void loadFromCursor(Cursor cursor) {
    _id = CursorHelper.getLong(cursor, "_id");
  }

  /**
   * Store the data in this model into Content Values
   *
   * @return a ContentValues object containing the model's data.
   */
  public ContentValues toValues() {
    return new ContentValues();
  }

  /**
   * Automatically builds a URI reference to this model using the ply convention.
   *
   * @return a URI reference.
   */
  public Uri uri() {
    Class<? extends Model> cls = this.getClass();
    return Provider.uriFor(cls, Ply.adapterFor(cls).primaryKey(this));
  }

  /**
   * Fetches the primary key value for this model
   *
   * @return The primary key.
   */
  public long primaryKey() {
    return Ply.adapterFor(this.getClass()).primaryKey(this);
  }

  /**
   * Fetch the name of the key column for this model.
   *
   * @return The primary key column name.
   */
  public String primaryKeyColumn() {
    return Ply.adapterFor(this.getClass()).primaryKeyColumn();
  }

  private void notifyChange() {
    // Skipped until a Provider has finished onCreate, since uriFor needs the authority set there.
    if (Provider.isImplemented()) {
      Ply.getContext().getContentResolver()
          .notifyChange(Provider.uriFor(getClass(), primaryKey()), null);
    }
  }

  @Override
  public boolean equals(Object o) {
    boolean equal;

    // Unsaved models (key 0 or less) equal only themselves; saved ones compare by table name and
    // key, so two instances loaded from one row are equal.
    if (o instanceof Model && this.primaryKey() > 0) {
      Model ply = (Model) o;
      equal = Ply.tableFor(getClass()).equals(Ply.tableFor(ply.getClass()))
          && this.primaryKey() == ply.primaryKey();
    } else {
      equal = this == o;
    }
    return equal;
  }

  @Override
  public int hashCode() {
    long result = 1;
    // Saved models hash by class name and key, unsaved ones by identity; e.g. name hash h and key
    // 5 give 31 * (17 + h) + 5, truncated to int.
    long element = getClass().getName().hashCode();
    result = 17 * result + element;
    element = this.primaryKey() > 0 ? this.primaryKey() : super.hashCode();
    result = 31 * result + element;
    return (int) (result);
  }
}
