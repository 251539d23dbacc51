package net.evnelor.ply;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static registry of adapters and migrations plus the one database helper; init must run before
 * db() or getContext() return anything usable.
 */
public class Ply {

  private static final String TAG = "Ply";
  private static Context context;
  private static Map<Class<? extends Model>, PlyAdapter> plyAdapterMap;
  private static List<Migration> migrations;
  private static DatabaseHelper dbHelper;
  private static boolean initialized = false;

  static {
    plyAdapterMap = new HashMap<>();
    migrations = new ArrayList<>();
  }

  private Ply() {
  }

  public static void init(Context applicationContext, String dbName, int dbVersion) {
    // Only the first call takes effect; later calls with another name or version are ignored.
    if (!initialized) {
      // Stores the application context so the static field never keeps an activity alive.
      context = applicationContext.getApplicationContext();
      dbHelper = new DatabaseHelper(context, dbName, dbVersion);
      initialized = true;
    }
  }

  public static Context getContext() {
    return context;
  }

  public static SQLiteDatabase db() {
    return dbHelper.getWritableDatabase();
  }

  /**
   * Queries the adapter that corresponds to the supplied class and returns the table for it.
   */
  public static String tableFor(Class<? extends Model> cls) {
    // Lower-cased so URIs, routes and model equality agree whatever case the adapter uses.
    return adapterFor(cls).table().toLowerCase();
  }

  /**
   * Store reference to the given adapter.
   */
  public static void registerAdapter(PlyAdapter adapter) {
    // Keyed by the adapter's type; a second adapter for the same type replaces the first.
    plyAdapterMap.put(adapter.type(), adapter);
  }

  /**
   * Stores reference to a single migration.
   */
  public static void registerMigration(Migration migration) {
    migrations.add(migration);
  }

  /* Collect schema for all adapters to generate table creation sql */
  static List<String> tableDefinitions() {
    List<String> tableDefinitions = new ArrayList<>();
    for (PlyAdapter adapter : adapters()) {
      String schema = adapter.schema();
      // Adapters without a schema builder add no CREATE statement.
      if (schema != null) {
        tableDefinitions.add(schema);
      }
    }
    return tableDefinitions;
  }

  /**
   * Collects the list of adapters representing all of our database tables.
   */
  public static List<PlyAdapter> adapters() {
    // A copy in HashMap order, not registration order.
    return new ArrayList<>(plyAdapterMap.values());
  }

  /**
   * Fetches the adapter for the given class utilized to store it in the database.
   */
  public static PlyAdapter adapterFor(Class<? extends Model> cls) {
    // Null for a class with no registered adapter.
    return plyAdapterMap.get(cls);
  }

  /**
   * Returns the list of migrations sorted by version.
   */
  public static List<? extends Migration> migrations() {
    // Sorts the shared list in place and returns that same list.
    Collections.sort(migrations);
    return migrations;
  }

  /**
   * Used to spawn a new query builder for the class that you're seeking to do an individual or
   * joined query on.
   */
  public static <T extends Model> QueryBuilder<T> queryFor(Class<T> cls) {
    return new QueryBuilder<>(cls);
  }

  public static <T extends Model> List<T> find(Class<T> cls) {
    return queryFor(cls).find();
  }

  public static <T extends Model> T find(Class<T> cls, long term) {
    List<T> results = queryFor(cls).eql(adapterFor(cls).primaryKeyColumn(), term).limit("1").find();
    // Null when no row has that key.
    return results.size() > 0 ? results.get(0) : null;
  }

  public static synchronized <T extends Model> T entityFromCursor(Class<T> cls, Cursor cursor) {
    return entityFromCursor(cls, cursor, true, false);
  }

  public static synchronized <T extends Model> T entityFromCursor(Class<T> cls, Cursor cursor,
      boolean performCacheCheck) {
    return entityFromCursor(cls, cursor, performCacheCheck, false);
  }

  public static synchronized <T extends Model> T entityFromCursor(Class<T> cls, Cursor cursor,
      boolean performCacheCheck, boolean closeCursor) {
    T ply = null;
    // An empty cursor always yields null and is never closed here, even when closeCursor is true.
    if (cursor.getCount() == 0) {
      // No Rows this request is hopeless
      ply = null;
    } else {
      // Have some rows lets move to the first one
      if (cursor.isBeforeFirst()) cursor.moveToFirst();

      try {
        // Needs a public no-argument constructor; if construction fails null is returned, if
        // loadFromCursor throws the partly loaded instance is returned.
        ply = cls.getConstructor().newInstance();
        ply.loadFromCursor(cursor);
      } catch (Exception e) {
        Log.e(TAG, "Failed to load ply model from cursor");
      }
      if(closeCursor){
        cursor.close();
      }

    }

    return ply;
  }

  public static <T extends Model> List<T> entitiesFromCursor(Class<T> cls, Cursor cursor) {
    return entitiesFromCursor(cls, cursor, true);
  }

  public static <T extends Model> List<T> entitiesFromCursor(Class<T> cls, Cursor cursor,
      boolean closeCursor) {
    List<T> entities = new ArrayList<>();
    try {
      if (cursor.moveToFirst()) {
        do {
          // The two-argument overload never closes the cursor, so the loop can go on; closing
          // happens once below.
          T entity = entityFromCursor(cls, cursor);
          entities.add(entity);
        } while (cursor.moveToNext());
      }
    } catch (Exception e) {
      // An exception ends iteration, but rows read so far are still returned.
      Log.e(TAG, "Failed to process cursor.", e);
    }
    if (closeCursor) {
      cursor.close();
    }
    return entities;
  }

  /**
   * Synchronized on the class, so saves, deletes and entityFromCursor calls run one at a time.
   */
  static synchronized <T extends Model> Long save(T model) {
    return adapterFor(model.getClass()).save(model, db());
  }

  static synchronized <T extends Model> void delete(T model) {
    adapterFor(model.getClass()).delete(model, db());
  }

  private static String cacheId(Class<? extends Model> cls, long id) {
    return cls.getName() + "@" + id;
  }


}
