/*
 * Batch counterpart for a list of tracks: it empties each track's trackActivities, loads the joins
 * for all the tracks' current versions in one query, attaches the current user's
 * InProgressSyllabus rows to the syllabus joins, then hands each join back to its track by
 * trackId. Tracks are looked up by remoteId, so joins whose trackId matches none of the given
 * tracks are dropped. The user is read with a blocking call that holds the running thread until
 * loadUser emits, and the input list is returned with its tracks changed in place.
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

public class LoadTracksActivitiesJoinsAndProgress implements Func1<List<Track>, List<Track>> {

    private final Store store;

    public LoadTracksActivitiesJoinsAndProgress(Store store) {
        this.store = store;
    }

    @Override
    public List<Track> call(List<Track> tracks) {
        /**
         * 1. Load the joins in memory
         * 2. Load the InProgressSyllabi and attach them to the joins
         * 3. Add trackActivity to the tracks
         */
        LongSparseArray<Track> trackMap = new LongSparseArray<>();
        List<Long> versionIds = new ArrayList<>();
        // Clearing here means a track whose version has no joins ends with an empty list rather
        // than stale entries; if tracks share a remoteId, only the last one stays in trackMap.
        for (Track track : tracks) {
            versionIds.add(track.currentVersionId);
            trackMap.put(track.remoteId, track);
            track.trackActivities.clear();
        }

        List<TrackActivityModel> trackActivities = Ply.queryFor(TrackActivityModel.class)
                .in("track_version_id", versionIds)
                .find();

        LongSparseArray<TrackActivityModel> trackActivitiesMap = new LongSparseArray<>();
        List<Long> syllabusIds = new ArrayList<>();
        for (TrackActivityModel trackActivityModel : trackActivities) {
            // Only syllabus joins take progress; a workshop may share a syllabus's id.
            if (!trackActivityModel.activityType.equalsIgnoreCase("Syllabus")) {
                continue;
            }
            syllabusIds.add(trackActivityModel.activityId);
            // Keyed by activityId across all tracks; when tracks share a syllabus, only the last
            // join put here receives its progress.
            trackActivitiesMap.put(trackActivityModel.activityId, trackActivityModel);
        }
        // first() throws if loadUser completes without emitting a user.
        User user = store.loadUser().toBlocking().first();
        List<InProgressSyllabus> inProgressSyllabi = Ply.queryFor(InProgressSyllabus.class)
                .eql("user_id", user.remoteId)
                .in("syllabus_id", syllabusIds)
                .find();
        for (InProgressSyllabus inProgressSyllabus : inProgressSyllabi) {
            TrackActivityModel trackActivityModel = trackActivitiesMap.get(inProgressSyllabus.syllabusId);
            if (trackActivityModel != null) {
                trackActivityModel.inProgressSyllabus = inProgressSyllabus;
            }
        }
        // Every join, syllabus or workshop, goes to its track in the order the query returned
        // them.
        for (TrackActivityModel trackActivityModel : trackActivities) {
            Track track = trackMap.get(trackActivityModel.trackId);
            if (track != null) {
                track.trackActivities.add(trackActivityModel);
            }
        }
        return tracks;
    }
}
