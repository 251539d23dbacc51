package com.galvalin.android.data.db.rx;

import android.support.v4.util.LongSparseArray;

import com.galvalin.android.data.db.Store;
import com.galvalin.android.data.models.User;
import com.galvalin.android.data.models.core.InProgressSyllabus;
import com.galvalin.android.data.models.core.Track;
import com.galvalin.android.data.models.core.TrackSyllabus;

import java.util.ArrayList;
import java.util.List;

import net.evnelor.ply.Ply;

import rx.functions.Func1;

/**
 * Loads the SyllabusTrack join rows for a track's current version and attaches the current user's
 * progress to them. It collects the joins' syllabus ids and indexes the joins by syllabus id. It
 * then blocks until the store emits a user and queries that user's InProgressSyllabus rows for
 * those ids. Each progress row is attached to its join. For example, with syllabi 11 and 12 in the
 * track version and progress only on 12, only the join for 12 gets a progress row.
 */
public class LoadTrackSyllabiJoinsAndProgress implements Func1<Track, Track> {

    private final Store store;

    public LoadTrackSyllabiJoinsAndProgress(Store store) {
        this.store = store;
    }

    @Override
    public Track call(Track track) {
        // Joins are selected by currentVersionId, so only syllabi in the track's current version
        // are loaded.
        track.trackSyllabi = Ply.queryFor(TrackSyllabus.class)
            .eql("track_version_id", track.currentVersionId)
            .find();
        LongSparseArray<TrackSyllabus> trackSyllabiMap = new LongSparseArray<>();
        List<Long> syllabusIds = new ArrayList<>();
        for (TrackSyllabus trackSyllabus : track.trackSyllabi) {
            syllabusIds.add(trackSyllabus.syllabusId);
            trackSyllabiMap.put(trackSyllabus.syllabusId, trackSyllabus);
        }
        // Blocks the calling thread for the first emitted user; an empty source makes first()
        // throw.
        User user = store.loadUser().toBlocking().first();
        List<InProgressSyllabus> inProgressSyllabi = Ply.queryFor(InProgressSyllabus.class)
            .eql("user_id", user.remoteId)
            .in("syllabus_id", syllabusIds)
            .find();
        for (InProgressSyllabus inProgressSyllabus : inProgressSyllabi) {
            TrackSyllabus trackSyllabus = trackSyllabiMap.get(inProgressSyllabus.syllabusId);
            // Progress rows with no matching join are ignored.
            if (trackSyllabus != null) {
                trackSyllabus.inProgressSyllabus = inProgressSyllabus;
            }
        }
        return track;
    }

}
