/*
 * Rx mapping step that replaces a single track's trackActivities with the joins stored for its
 * current version, then attaches the current user's InProgressSyllabus rows to the syllabus joins
 * among them. It reads the user synchronously from the Store, so it blocks the thread it runs on
 * until loadUser emits. The returned Track is the same object passed in, changed in place.
 */
package com.galvalin.android.data.db.rx;

import android.support.v4.util.LongSparseArray;

import com.galvalin.android.data.db.Store;
import com.galvalin.android.data.models.User;
import com.galvalin.android.data.models.core.InProgressSyllabus;
import com.galvalin.android.data.models.core.Track;
import com.galvalin.android.data.models.core.TrackActivityModel;

import java.util.ArrayList;
import java.util.List;

import net.evnelor.ply.Ply;

import rx.functions.Func1;

public class LoadTrackActivitiesJoinsAndProgress implements Func1<Track, Track> {

    private final Store store;

    public LoadTrackActivitiesJoinsAndProgress(Store store) {
        this.store = store;
    }

    @Override
    public Track call(Track track) {
        /**
         * 1. Load the joins in memory
         * 2. Load the InProgressSyllabi and attach them to the joins
         */
        track.trackActivities = Ply.queryFor(TrackActivityModel.class)
                .eql("track_version_id", track.currentVersionId)
                .find();

        // Keyed by activityId; only syllabus joins go in, since a workshop may share a syllabus's id.
        LongSparseArray<TrackActivityModel> trackActivitiesMap = new LongSparseArray<>();
        List<Long> syllabusIds = new ArrayList<>();
        for (TrackActivityModel trackActivityModel : track.trackActivities) {
            // Type matching ignores case, so "syllabus" and "Syllabus" joins both count.
            if (!trackActivityModel.activityType.equalsIgnoreCase("Syllabus")) {
                continue;
            }
            syllabusIds.add(trackActivityModel.activityId);
            trackActivitiesMap.put(trackActivityModel.activityId, trackActivityModel);
        }
        // toBlocking().first() waits for the first emitted user and throws if the observable
        // completes without one.
        User user = store.loadUser().toBlocking().first();
        List<InProgressSyllabus> inProgressSyllabi = Ply.queryFor(InProgressSyllabus.class)
                .eql("user_id", user.remoteId)
                .in("syllabus_id", syllabusIds)
                .find();
        for (InProgressSyllabus inProgressSyllabus : inProgressSyllabi) {
            TrackActivityModel trackActivityModel = trackActivitiesMap.get(inProgressSyllabus.syllabusId);
            // Progress rows whose syllabus has no join in this version are ignored.
            if (trackActivityModel != null) {
                trackActivityModel.inProgressSyllabus = inProgressSyllabus;
            }
        }
        return track;
    }
}
