/*
 * Serves registered model tables through a ContentProvider, routing each content URI to a model
 * class and that class's table. The first onCreate registers adapters and migrations, initializes
 * Ply and fixes the authority. It then gives each table a directory route and an item route ending
 * in a numeric id, and adds custom routes last. All routes live in static matchers shared by every
 * instance, and the parity of each type code records the route kind: odd codes are directories,
 * even codes single items. Requests matching a custom route go to the overridable custom methods;
 * the rest run directly against the model's table.
 */
package com.evnelor.ply;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.SparseArray;

public abstract class Provider extends ContentProvider {
  /**
   * Holds every route, built-in and custom, under codes from the shared seed; those codes key
   * TYPE_CODES and mimeTypeCache.
   */
  private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
  /**
   * Holds only custom routes under the caller's own codes; any match here sends the request to the
   * custom methods.
   */
  private static final UriMatcher CUSTOM_URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
  private static final SparseArray<Class<? extends Model>> TYPE_CODES = new SparseArray<Class<? extends Model>>();
  /**
   * Set at the end of the first onCreate so later calls skip registration; Model checks it before
   * sending change notifications.
   */
  private static boolean isImplemented = false;
  private static String authority;
  private static SparseArray<String> mimeTypeCache = new SparseArray<String>();
  /**
   * Each code uses a fresh seed value, so codes never repeat: the first table gets 1 and 4, the
   * second 5 and 8.
   */
  private static int typeCodeSeed = 0;

  protected abstract void registerMigrations();
  protected abstract void registerModelAdapters();
  protected abstract void registerCustomRoutes();
  protected abstract String getDatabaseName();
  protected abstract int getDatabaseVersion();

  public static boolean isImplemented() {
    return isImplemented;
  }

  public static Uri uriFor(Class<? extends Model> modelClass) {
    return uriFor(modelClass, null);
  }

  public static Uri uriFor(Class<? extends Model> modelClass, Long primaryKey) {
    StringBuilder uriBuilder = new StringBuilder();
    uriBuilder.append("content://");
    uriBuilder.append(authority);

    uriBuilder.append("/");
    uriBuilder.append(Ply.tableFor(modelClass).toLowerCase());

    if(primaryKey != null) {
      uriBuilder.append("/");
      uriBuilder.append(primaryKey.toString());
    }

    return Uri.parse(uriBuilder.toString());
  }

  /**
   * Odd results mark directory routes and even results item routes; itemTypeCode depends on this
   * parity.
   */
  public static int newContentTypeCode() {
    int typeCode = (typeCodeSeed * 2) + 1;
    typeCodeSeed++;
    return typeCode;
  }

  public static int newContentItemTypeCode() {
    int typeCode = (typeCodeSeed * 2) + 2;
    typeCodeSeed++;
    return typeCode;
  }

  /**
   * The pattern is registered twice. In URI_MATCHER it gets a fresh code with the same parity as
   * typeCode, so typeFor and getType can resolve it. In CUSTOM_URI_MATCHER it gets typeCode
   * itself, which the custom methods receive as matchedUri.
   */
  public void addCustomRoute(Class<? extends Model> modelClass, String urlPattern, int typeCode) {
    int newTypeCode = itemTypeCode(typeCode) ? newContentItemTypeCode() : newContentTypeCode();
    URI_MATCHER.addURI(authority, urlPattern, newTypeCode);
    TYPE_CODES.put(newTypeCode, modelClass);

    CUSTOM_URI_MATCHER.addURI(authority, urlPattern, typeCode);
  }

  public String getAuthority() {
    // While authority is still unset, the package name is used; onCreate stores this result for
    // all later URIs.
    return authority != null ? authority : getContext().getPackageName();
  }

  @Override
  public boolean onCreate() {
    // The matchers and codes are static, so registration runs only once per process.
    if(!isImplemented()) {
      // Find the right db adapter for a uri
      registerModelAdapters();

      registerMigrations();

      Ply.init(getContext(), getDatabaseName(), getDatabaseVersion());
      // The authority must be set before the loop below, because every addURI call and every later
      // uriFor call uses it.
      authority = getAuthority();

      for (PlyAdapter adapter : Ply.adapters()) {
        int contentTypeCode = newContentTypeCode();
        int contentItemTypeCode = newContentItemTypeCode();

        // Lowercasing matches the paths that uriFor builds; the /# pattern matches only a numeric
        // last segment.
        URI_MATCHER.addURI(authority, adapter.table().toLowerCase(), contentTypeCode);
        TYPE_CODES.put(contentTypeCode, adapter.type());

        URI_MATCHER.addURI(authority, adapter.table().toLowerCase() + "/#", contentItemTypeCode);
        TYPE_CODES.put(contentItemTypeCode, adapter.type());
      }

      registerCustomRoutes();

      isImplemented = true;
    }

    return true;
  }

  @Override
  public String getType(Uri uri) {
    int uriCode = URI_MATCHER.match(uri);
    String mimeType = mimeTypeCache.get(uriCode);

    if(mimeType == null) {
      Class<? extends Model> modelClass = typeFor(uri);
      StringBuilder mimeTypeBuilder = new StringBuilder();

      mimeTypeBuilder.append("vnd.android.cursor");
      mimeTypeBuilder.append(".");
      // For authority a and table Note, item code 4 gives vnd.android.cursor.item/vnd.a.Note; the
      // table name keeps its case here.
      mimeTypeBuilder.append(itemTypeCode(uriCode) ? "item" : "dir");
      mimeTypeBuilder.append("/");
      mimeTypeBuilder.append("vnd");
      mimeTypeBuilder.append(".");
      mimeTypeBuilder.append(authority);
      mimeTypeBuilder.append(".");
      mimeTypeBuilder.append(Ply.tableFor(modelClass));
      mimeTypeCache.append(uriCode, mimeTypeBuilder.toString());
      mimeType = mimeTypeBuilder.toString();
    }
    return mimeType;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    Uri newUri = null;

    // CUSTOM_URI_MATCHER is checked first, so a custom route overrides a built-in route with the
    // same pattern.
    if(isCustomUri(uri)) {
      newUri = customInsert(CUSTOM_URI_MATCHER.match(uri), uri, values);
    } else {
      // Match uri to type
      Class<? extends Model> type = typeFor(uri);
      SQLiteDatabase db = Ply.db();
      long id = db.insert(Ply.tableFor(type), null, values);
      // Only a positive row id notifies observers and yields the new item URI; a failed insert
      // returns null.
      if(id > 0) {
        getContentResolver().notifyChange(uri, null);
        newUri = uriFor(type, id);
      }
    }

    return newUri;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    int affectedRows;

    if(isCustomUri(uri)) {
      affectedRows = customUpdate(CUSTOM_URI_MATCHER.match(uri), uri, values, selection, selectionArgs);
    } else {
      SQLiteDatabase db = Ply.db();
      String tableName = Ply.tableFor(typeFor(uri));

      // The table comes from the URI; an item URI also limits rows to its primary key.
      affectedRows = db.update(tableName, values, selectionFor(uri, selection), selectionArgs);
      getContentResolver().notifyChange(uri, null);
    }

    return affectedRows;
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    int affectedRows;

    if(isCustomUri(uri)) {
      affectedRows = customDelete(CUSTOM_URI_MATCHER.match(uri), uri, selection, selectionArgs);
    } else {
      SQLiteDatabase db = Ply.db();
      // The table comes from the URI; an item URI also limits rows to its primary key.
      affectedRows = db.delete(Ply.tableFor(typeFor(uri)), selectionFor(uri, selection), selectionArgs);
      getContentResolver().notifyChange(uri, null);
    }

    return affectedRows;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    Cursor c;

    if(isCustomUri(uri)) {
      c = customQuery(CUSTOM_URI_MATCHER.match(uri), uri, projection, selection, selectionArgs, sortOrder);
    } else {
      SQLiteDatabase db = Ply.db();
      c = db.query(Ply.tableFor(typeFor(uri)), projection, selection, selectionArgs, null, null, sortOrder);
      // Ties the cursor to the request URI, so the notifyChange calls in insert, update and delete
      // prompt observers to reload.
      c.setNotificationUri(getContentResolver(), uri);
    }

    return c;
  }

  /*************************************************************************************************
   * Message-like methods that match on custom routes and allow you to handle non-standard requests.
   * These methods should be overridden when you add custom URI's, and should pay particular attention
   * to content provider conventions.
   ************************************************************************************************/
  protected Uri customInsert(int matchedUri, Uri uri, ContentValues values) {
    return null;
  }

  protected int customDelete(int matchedUri, Uri uri, String selection, String[] selectionArgs) {
    return 0;
  }

  protected int customUpdate(int matchedUri, Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    return 0;
  }

  protected Cursor customQuery(int matchedUri, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    return null;
  }

  /********************************************************************
   * Helper methods
   *******************************************************************/
  protected ContentResolver getContentResolver() {
    return getContext().getContentResolver();
  }

  private boolean isCustomUri(Uri uri) {
    return CUSTOM_URI_MATCHER.match(uri) != UriMatcher.NO_MATCH;
  }

  private boolean itemTypeCode(int typeCode) {
    // NO_MATCH is -1, and -1 % 2 is -1 in Java, so an unmatched URI counts as a directory.
    return typeCode % 2 == 0;
  }

  /**
   * For an item URI, the id segment is combined with the caller's selection. With key column _id,
   * path note/7 and selection done = 1, the result is _id = 7 AND (done = 1). Directory URIs keep
   * the selection unchanged.
   */
  private String selectionFor(Uri uri, String selection) {
    if(!itemTypeCode(URI_MATCHER.match(uri))) {
      return selection;
    }
    String idSelection = Ply.adapterFor(typeFor(uri)).primaryKeyColumn() + " = " + Long.parseLong(uri.getLastPathSegment());
    return (selection == null || selection.length() == 0) ? idSelection : idSelection + " AND (" + selection + ")";
  }

  private Class<? extends Model> typeFor(Uri uri) {
    int type = URI_MATCHER.match(uri);
    Class<? extends Model> modelClass = null;

    // Returns null when the URI matches no route.
    if(type != UriMatcher.NO_MATCH) {
      modelClass = TYPE_CODES.get(type);
    }
    
    return modelClass;
  }
}
