/*
 * Attaches to each given track its TrackSyllabus rows and, on those, the current user's
 * InProgressSyllabus rows, using two batched queries instead of one query per track. Track syllabi
 * are fetched by the tracks' current version ids, and in-progress rows by the user's remote id and
 * the fetched syllabus ids; both are matched back in memory through LongSparseArray lookups. The
 * tracks are mutated in place and the same list is returned.
 */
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
 * RX action for loading track syllabi and the user's in progress syllabus relationships
 */
public class LoadTracksSyllabiJoinsAndProgress implements Func1<List<Track>,
        List<Track>> {
    private final Store store;

    public LoadTracksSyllabiJoinsAndProgress(Store store) {
        this.store = store;
    }

    @Override
    public List<Track> call(List<Track> tracks) {
        // Build a map of remote ids to tracks so we can join with their current version
        LongSparseArray<Track> trackMap = new LongSparseArray<>();
        List<Long> trackVersionIds = new ArrayList<>();
        for (Track track : tracks) {
            trackVersionIds.add(track.currentVersionId);
            trackMap.put(track.remoteId, track);
            // Cleared first so a repeated load replaces, rather than appends to, the syllabi
            // attached earlier.
            track.trackSyllabi.clear();
        }
        List<TrackSyllabus> trackSyllabi = Ply.queryFor(TrackSyllabus.class)
                .in("track_version_id", trackVersionIds)
                .find();
        LongSparseArray<TrackSyllabus> trackSyllabusMap = new LongSparseArray<>();
        List<Long> syllabusIds = new ArrayList<>();
        for (TrackSyllabus trackSyllabus : trackSyllabi) {
            syllabusIds.add(trackSyllabus.syllabusId);
            // Keyed by syllabus id, so when two rows share a syllabus only the last one put
            // receives the matching progress row.
            trackSyllabusMap.put(trackSyllabus.syllabusId, trackSyllabus);
        }
        // Blocks until the user observable emits its first item.
        User user = store.loadUser().toBlocking().first();
        List<InProgressSyllabus> inProgressSyllabi = Ply.queryFor(InProgressSyllabus.class)
                .eql("user_id", user.remoteId)
                .in("syllabus_id", syllabusIds)
                .find();
        for (InProgressSyllabus inProgressSyllabus : inProgressSyllabi) {
            TrackSyllabus trackSyllabus = trackSyllabusMap.get(inProgressSyllabus.syllabusId);
            if (trackSyllabus != null) {
                trackSyllabus.inProgressSyllabus = inProgressSyllabus;
            }
        }
        for (TrackSyllabus trackSyllabus : trackSyllabi) {
            // Rows whose track id matches no given track's remote id are dropped.
            Track track = trackMap.get(trackSyllabus.trackId);
            if (track != null) {
                track.trackSyllabi.add(trackSyllabus);
            }
        }
        return tracks;
    }
}
