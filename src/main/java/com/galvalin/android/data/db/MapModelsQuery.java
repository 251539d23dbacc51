/*
 * Builds a lookup from a list of models to the rows of another model type that reference them. The
 * list is given to map, then execute collects the list's remote ids in list order and keys each
 * model by its remote id. It then queries the result type for rows whose column is one of those
 * ids, sorted by order_index. The result carries the id list, the lookup, and either a cursor or a
 * list of the found rows.
 */
package com.galvalin.android.data.db;

import android.database.Cursor;
import android.support.v4.util.LongSparseArray;

import com.galvalin.android.data.models.THModel;

import java.util.ArrayList;
import java.util.List;

import net.evnelor.ply.Ply;
import net.evnelor.ply.QueryBuilder;

/**
 * Queries the models whose column matches the remote ids of a list, keeping those ids in list order
 * together with a lookup map of the list's models.
 */
public class MapModelsQuery<T extends THModel, R extends THModel> {

    private List<T> list;

    private Class<T> listType;
    private Class<R> resultType;

    private String column;

    /**
     * Optional builder from the caller; when it is null, execute creates one for resultType and
     * keeps it in this field.
     */
    private QueryBuilder<R> queryBuilder;

    public MapModelsQuery(Class<T> listType, Class<R> resultType, String column) {
        this(listType, resultType, column, null);
    }

    public MapModelsQuery(Class<T> listType, Class<R> resultType, String column, QueryBuilder<R> queryBuilder) {
        this.listType = listType;
        this.resultType = resultType;
        this.column = column;

        this.queryBuilder = queryBuilder;

    }

    /**
     * Must be called before execute. The list is stored as given, and a null list makes the
     * for-each in execute throw NullPointerException.
     */
    public MapModelsQuery<T, R> map(List<T> list) {
        this.list = list;
        return this;
    }

    public MapModelsResult<T, R> execute() {
        return execute(false);
    }

    public MapModelsResult<T, R> execute(boolean returnCursor) {

        List<Long> listIds = new ArrayList<>();

        LongSparseArray<T> map = new LongSparseArray<>();

        // Populate table and array list
        for (T model : list) {
            listIds.add(model.remoteId);
            // A duplicate remote id appears twice in listIds, but only the last model with that id
            // stays in map. For example, models with ids 7 and 3 give listIds [7, 3] and a query
            // on column IN (7, 3).
            map.append(model.remoteId, model);
        }

        if (queryBuilder == null) {
            queryBuilder = Ply.queryFor(resultType);
        }

        // Query and order by
        queryBuilder
                .in(column, listIds)
                .orderBy("order_index ASC");

        // Result to hold everything
        MapModelsResult<T, R> result = new MapModelsResult<>(map, listIds);

        // Exactly one of cursor and list is filled, and the other stays null.
        if (returnCursor) {
            result.cursor = queryBuilder.query();
        } else {
            result.list = queryBuilder.find();
        }

        return result;
    }

    public static class MapModelsResult<T extends THModel, R extends THModel> {

        public List<R> list;

        public LongSparseArray<T> map;
        public List<Long> mapIds;
        public Cursor cursor;

        public MapModelsResult(LongSparseArray<T> map, List<Long> mapIds) {
            this.map = map;
            this.mapIds = mapIds;
        }
    }
}
