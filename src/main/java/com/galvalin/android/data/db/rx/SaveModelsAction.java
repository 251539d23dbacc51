package com.galvalin.android.data.db.rx;

import android.database.sqlite.SQLiteDatabase;

import com.galvalin.android.data.db.TreehouseProvider;

import java.util.ArrayList;
import java.util.List;

import net.evnelor.ply.Model;
import net.evnelor.ply.Ply;

import rx.functions.Action1;

import timber.log.Timber;

public class SaveModelsAction implements Action1<List<? extends Model>> {

    /**
     * Store a list of raw models in the cache, not clearing out any other cached models.
     *
     * @param models The models to persist in the cache
     */
    @Override
    public void call(List<? extends Model> models) {
        // The cast picks the List<String> overload rather than the varargs one, which a bare null
        // would make ambiguous.
        call(models, (List<String>)null);
    }

    /**
     * Store a list of raw models in the cache within a single transaction.
     *
     * @param models The models to persist in the cache
     * @param tablesToClear Tables to clear before adding the new models. Understand what you are
     *                      doing! This can totally wipe out values in the database without warning
     */
    public void call(List<? extends Model> models, List<String> tablesToClear) {
        SQLiteDatabase db = Ply.db();
        try {
            // If any step throws, setTransactionSuccessful is skipped and endTransaction rolls
            // back the saves; the error is only logged, never rethrown.
            db.beginTransactionNonExclusive();
            if (tablesToClear != null) {
                for (String tableName : tablesToClear) {
                    TreehouseProvider.deleteAll(tableName);
                }
            }
            for (Model model : models) {
                model.save();
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Timber.e(e, "Error during transaction saving %d models", models.size());
        } finally {
            db.endTransaction();
        }


    }

    /**
     * Store a list of raw models in the cache, clearing the tables of the given model classes first.
     *
     * @param models The models to persist in the cache
     * @param tablesToClear Models whose tables should be cleared before inserting the new models.
     */
    public void call(List<? extends Model> models,
            Class<? extends Model>... tablesToClear) {
        // An empty varargs gives an empty list, so nothing is cleared.
        List<String> stringList = new ArrayList<>();
        for (Class<? extends Model> clazz : tablesToClear) {
            // Table names come from each model class's mapping, so callers never pass raw strings
            // here.
            stringList.add(Ply.tableFor(clazz));
        }
        call(models, stringList);
    }


}
