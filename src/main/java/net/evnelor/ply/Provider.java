package net.evnelor.ply;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;

/**
 * Setup in onCreate runs once per process; matchers, type codes and authority are static and
 * shared by every instance.
 */
public abstract class Provider extends ContentProvider {

  /* Uri Matchers used to manage interactions with this provider */
  private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
  /**
   * Custom URIs are matched twice: here to the developer's code, and in URI_MATCHER to a generated
   * code that resolves the model class.
   */
  private static final UriMatcher CUSTOM_URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
  /* Provides a mechanism to convert type codes to their intended model. */
  private static final SparseArray<Class<? extends Model>> TYPE_CODES = new SparseArray<>();
  /* Used to cache mime type to speed up getType response times */
  private static SparseArray<String> mimeTypeCache = new SparseArray<>();
  /* Use to collect a unique type code for each table and table entity type */
  private static int typeCodeSeed = 0;
  /* Indicates that the database provider is implemented by some class */
  private static boolean isImplemented = false;
  /* Contains the authority for this content provider */
  private static String authority;

  public static boolean isImplemented() {
    return isImplemented;
  }

  public static Uri uriFor(Class<? extends Model> type) {
    return uriFor(type, null);
  }

  public static Uri uriFor(Class<? extends Model> type, Long identifier) {

    StringBuilder uri = new StringBuilder();
    uri.append("content://").append(authority).append("/").append(Ply.tableFor(type).toLowerCase());

    if(identifier != null) {
      uri.append("/").append(identifier.toString());
    }

    return Uri.parse(uri.toString());
  }


  /**
   * Generates a new type code.
   * Type 1, 3, 5, etc are tables.
   * Type 2, 4, 6, etc are entities returned from a specific table.
   *
   * @return A new code to implement this provider.
   */
  public static int newContentTypeCode() {
    // Both generators advance the same seed, so codes never repeat: odd codes are tables, even
    // codes items. onCreate asking table then item gives 1 and 4, then 5 and 8 for the next
    // adapter.
    int type = (2 * typeCodeSeed) + 1; // 1 is first table
    typeCodeSeed++;
    return type;
  }

  public static int newContentItemTypeCode() {
    int type = (2 * typeCodeSeed) + 2; // 2 is first item in the first table
    typeCodeSeed++;
    return type;
  }

  /**
   * Allows an end developer to add a custom url route that can be used to control activity past
   * the standard CRUD operation flows in the Provider.
   *
   * @param cls The model type the url is related to
   * @param uri The new content uri to pattern match.
   * @param code The code to set as an identifier to re-route matching url requests through
   *             custom operations.
   */
  public void addCustomRoute(Class<? extends Model> cls, String uri, int code) {
    int uriCode;
    // Only the parity of the developer's code matters here: it picks an item or table code, which
    // decides getType's MIME kind.
    if (itemTypeCode(code)) {
      uriCode = newContentItemTypeCode();
    } else {
      uriCode = newContentTypeCode();
    }
    // Uses the authority set in onCreate, so routes must be added from registerCustomRoutes or
    // later.
    URI_MATCHER.addURI(authority, uri, uriCode);
    TYPE_CODES.put(uriCode, cls);
    CUSTOM_URI_MATCHER.addURI(authority, uri, code);
  }

  /**
   * Provides the unique application identifier to use as the authority for this content provider.
   *
   * @return A unique content authority.
   */
  public String getAuthority() {
    // Falls back to the package name when no authority has been set; subclasses may override.
    return authority != null ? authority : getContext().getPackageName();
  }

  @Override
  public boolean onCreate() {
    // Static guard, so extra provider instances do not register routes or adapters twice.
    if (!isImplemented) {
      // Adapters and migrations must be registered before Ply.init and before the route loop reads
      // Ply.adapters().
      registerModelAdapters();
      registerMigrations();

      Ply.init(getContext(), getDatabaseName(), getDatabaseVersion());
      // Set before any addURI call below and before registerCustomRoutes, which both need it.
      authority = getAuthority();

      /* The tasks performed here should only ever be executed one time. */
      for (PlyAdapter adapter : Ply.adapters()) {
        /* Collect a type ID for this table */
        int type = newContentTypeCode();
        int item = newContentItemTypeCode();
        /* Cache the model type and adapter for future use. */
        URI_MATCHER.addURI(authority, adapter.table().toLowerCase(), type);
        TYPE_CODES.put(type, adapter.type());

        // "#" matches a numeric id segment, giving the item form of each table URI.
        URI_MATCHER.addURI(authority, adapter.table().toLowerCase() + "/#", item);
        TYPE_CODES.put(item, adapter.type());
      }
      // Setup custom routes
      registerCustomRoutes();
      // Set last; Model.notifyChange checks this flag before notifying.
      isImplemented = true;
    }

    return true;
  }

  @Override
  public String getType(Uri uri) {
    int code = URI_MATCHER.match(uri);
    // MIME strings are cached per matcher code; e.g. an item code for table "user" under authority
    // "a" yields vnd.android.cursor.item/vnd.a.user.
    String mimeType = mimeTypeCache.get(code);

    if (mimeType == null) {
      Class<? extends Model> cls = typeFor(uri);

      StringBuilder mimeTypeBuilder = new StringBuilder();
      mimeTypeBuilder.append("vnd.android.cursor").append(".")
          .append(itemTypeCode(code) ? "item" : "dir");

      mimeTypeBuilder.append("/")
          .append("vnd")
          .append(".")
          .append(authority)
          .append(".")
          .append(Ply.tableFor(cls));

      // append acts like put but is fastest when keys arrive in ascending order.
      mimeTypeCache.append(code, mimeTypeBuilder.toString());
      mimeType = mimeTypeBuilder.toString();
    }

    return mimeType;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    Uri insertUri = null;

    // Custom routes are checked first, so a URI in both matchers goes to customInsert.
    if (isCustomUri(uri)) {
      insertUri = customInsert(CUSTOM_URI_MATCHER.match(uri), uri, values);
    } else {
      Class<? extends Model> cls = typeFor(uri);
      String table = Ply.tableFor(cls);

      long id = Ply.db().insert(table, null, values);
      // insert returns -1 on failure; then nothing is notified and null is returned.
      if (id > 0) {
        getContentResolver().notifyChange(uri, null);
        insertUri = uriFor(cls, id);
      }
    }

    return insertUri;
  }

  @Override
  public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
    int result;
    if (isCustomUri(uri)) {
      result = customUpdate(CUSTOM_URI_MATCHER.match(uri), uri, values, where, whereArgs);
    } else {
      Class<? extends Model> type = typeFor(uri);
      // The id in an item URI limits the change to that row, together with where and whereArgs for
      // the rows changed.
      result = Ply.db().update(Ply.tableFor(type), values, whereFor(uri, where), whereArgs);
      // Notifies even when no rows changed.
      getContentResolver().notifyChange(uri, null);
    }
    return result;
  }

  @Override
  public int delete(Uri uri, String where, String[] whereArgs) {
    int result;
    if (isCustomUri(uri)) {
      result = customDelete(CUSTOM_URI_MATCHER.match(uri), uri, where, whereArgs);
    } else {
      Class<? extends Model> type = typeFor(uri);
      // As with update, the item id, where and whereArgs limit the rows deleted.
      result = Ply.db().delete(Ply.tableFor(type), whereFor(uri, where), whereArgs);
      getContentResolver().notifyChange(uri, null);
    }
    return result;
  }

  @Override
  public Cursor query(Uri uri, String[] columns, String where, String[] whereArgs, String sort) {
    Cursor response;

    if (isCustomUri(uri)) {
      response =
          customQuery(CUSTOM_URI_MATCHER.match(uri), uri, columns, where, whereArgs, sort);
    } else {
      response = Ply.db()
          .query(Ply.tableFor(typeFor(uri)), columns, where, whereArgs, null, null, sort);
      // The cursor watches the request URI, so notifyChange on it from insert, update or delete
      // refreshes observers.
      response.setNotificationUri(getContentResolver(), uri);
    }

    return response;
  }

  /**
   * Developers should override this method to handle insert requests for the specified code.
   *
   * @param code The code related to this request as registered in `addCustomRoute`.
   * @param uri The uri used to request insertion.
   * @param values The values supplied in the request.
   * @return A Uri identifying the newly inserted value.
   */
  protected Uri customInsert(int code, Uri uri, ContentValues values) {
    return null;
  }

  /**
   * Developers should override this method to handle changes to data respective to the specified
   * code.
   *
   * @param code The code related to this request as registered in `addCustomRoute`.
   * @param uri The uri used to request updated.
   * @param values The values supplied in the request
   * @param where The where clause used to limit/filter this request
   * @param whereArgs Request values as parameterized inputs to the where clause.
   * @return The number of objects updated as part of this request.
   */
  protected int customUpdate(int code, Uri uri, ContentValues values, String where,
      String[] whereArgs) {
    return 0;
  }

  /**
   * Developers should override this method to delete data respective to the specified code.
   *
   * @param code The code related to this request as registered in `addCustomRoute`.
   * @param uri The uri used to request deletion.
   * @param where The where clause used to limit/filter this request
   * @param whereArgs Request values as parameterized inputs to the where clause.
   * @return The number of objects deleted in this request.
   */
  protected int customDelete(int code, Uri uri, String where, String[] whereArgs) {
    return 0;
  }

  /**
   * Developers should override this method to query data respective to the specified code.
   *
   * @param code The code related to this request as registered in `addCustomRoute`.
   * @param uri The uri used to request the query.
   * @param columns The columns to request back as part of this query.
   * @param where The where clause used to format the query.
   * @param whereArgs The query inputs provided in the right order as s parameterized input for the
   *                  given where clause.
   * @param sort The sort order for this query.
   * @return A cursor ready to have objects extracted from it.
   */
  protected Cursor customQuery(int code, Uri uri, String[] columns, String where, String[] whereArgs,
      String sort) {
    return null;
  }

  /**
   * Register the migrations and version associated to the constructed database.
   */
  protected abstract void registerMigrations();

  /**
   * Provides the name of the SQLite database on the system that Ply should connect to.
   */
  protected abstract String getDatabaseName();

  /**
   * Provides the database version for Ply to apply to the database.
   */
  protected abstract int getDatabaseVersion();

  /**
   * Register the model adapters that describe the database structure.
   */
  protected abstract void registerModelAdapters();

  /**
   * Register any custom content URI routes. Use this to control query operations past the
   * crud standard operations supplied by Ply.
   */
  protected abstract void registerCustomRoutes();

  protected ContentResolver getContentResolver() {
    return getContext().getContentResolver();
  }

  /**
   * Determines if the supplied Uri is within our custom Uri Matcher.
   *
   * @param uri The uri to evaluate.
   * @return Whether or not the supplied Uri is a custom Uri.
   */
  private boolean isCustomUri(Uri uri) {
    // Custom codes are returned by match, so a custom code equal to NO_MATCH (-1) would never be
    // seen as custom.
    return CUSTOM_URI_MATCHER.match(uri) != UriMatcher.NO_MATCH;
  }

  /**
   * Limits the where clause to the primary key in an item URI; table URIs keep the clause as given.
   */
  private String whereFor(Uri uri, String where) {
    if (!itemTypeCode(URI_MATCHER.match(uri))) {
      return where;
    }
    String byId = Ply.adapterFor(typeFor(uri)).primaryKeyColumn() + " = " + ContentUris.parseId(uri);
    return TextUtils.isEmpty(where) ? byId : byId + " AND (" + where + ")";
  }

  /**
   * Typed odd codes for tables and even codes for entities yielded from a table.
   *
   * @param type The code test.
   * @return Whether or not the code represents a item type or container type.
   */
  private boolean itemTypeCode(int type) {
    // Even codes are items, odd codes tables, matching the two generators above.
    return type % 2 == 0;
  }

  /**
   * Uses a URI matcher to determine the type of the URI. Works based on our pattern of even/odd
   * type codes for each registered model adapter.
   *
   * @param uri The URI to query for the associated type.
   * @return The class described by the given Uri.
   */
  private Class<? extends Model> typeFor(Uri uri) {
    int code = URI_MATCHER.match(uri);
    // Null for URIs matched by neither built-in nor custom routes.
    return code != UriMatcher.NO_MATCH ? TYPE_CODES.get(code) : null;
  }

}
