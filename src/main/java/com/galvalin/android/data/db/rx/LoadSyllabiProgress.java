package com.galvalin.android.data.db.rx;

import com.galvalin.android.data.db.MapModelsQuery;
import com.galvalin.android.data.db.Store;
import com.galvalin.android.data.models.User;
import com.galvalin.android.data.models.core.InProgressSyllabus;
import com.galvalin.android.data.models.core.Syllabus;

import java.util.List;

import net.evnelor.ply.Ply;
import net.evnelor.ply.QueryBuilder;

import rx.functions.Func1;

/**
 * Attaches the current user's InProgressSyllabus rows to a list of syllabi and returns the same
 * list, changed in place. It blocks until the store emits a user, then has MapModelsQuery fetch
 * that user's progress rows keyed by syllabus_id. Each row is attached to its matching syllabus.
 */
public class LoadSyllabiProgress implements Func1<List<Syllabus>, List<Syllabus>> {

    private final Store store;

    public LoadSyllabiProgress(Store store) {
        this.store = store;
    }

    @Override
    public List<Syllabus> call(List<Syllabus> syllabi) {
        Class<Syllabus> clazz = Syllabus.class;
        Class<InProgressSyllabus> joinClazz = InProgressSyllabus.class;
        // Blocks the calling thread until the store emits the first user; with RxJava's first(),
        // an empty source throws instead of returning null.
        User user = store.loadUser().toBlocking().first();
        QueryBuilder<InProgressSyllabus> query = Ply.queryFor(InProgressSyllabus.class)
            .eql("user_id", user.remoteId);
        MapModelsQuery<Syllabus, InProgressSyllabus> map = new MapModelsQuery<>(clazz, joinClazz, "syllabus_id", query);
        MapModelsQuery.MapModelsResult<Syllabus, InProgressSyllabus> result = map.map(syllabi).execute();
        for (InProgressSyllabus inProgress : result.list) {
            Syllabus syllabus = result.map.get(inProgress.syllabusId);
            // Progress rows whose syllabus is not in the map are skipped. Syllabi without a row
            // keep whatever inProgress value they already had.
            if (syllabus != null) {
                syllabus.inProgress = inProgress;
            }
        }
        return syllabi;
    }

}
