package com.galvalin.android.data.db.rx;

import android.support.v4.util.LongSparseArray;

import com.galvalin.android.data.models.core.Syllabus;
import com.galvalin.android.data.models.core.Track;
import com.galvalin.android.data.models.core.TrackSyllabus;

import java.util.ArrayList;
import java.util.List;

import net.evnelor.ply.Ply;

import rx.functions.Func1;

/**
 * Resolves the syllabi behind a track's join rows. It reads track.trackSyllabi as already filled,
 * which LoadTrackSyllabiJoinsAndProgress does. It fetches those syllabi with their topics in bulk
 * and links each syllabus to its join, copying the join's progress onto it. The track is returned,
 * with its syllabi reached through the joins.
 */
public class LoadTrackSyllabi implements Func1<Track, Track> {

    @Override
    public Track call(Track track) {
        List<Long> syllabusIds = new ArrayList<>();
        LongSparseArray<TrackSyllabus> joinMap = new LongSparseArray<>();
        for (TrackSyllabus join : track.trackSyllabi) {
            syllabusIds.add(join.syllabusId);
            // If two joins share a syllabus id, the later one replaces the earlier, and only that
            // join gets linked.
            joinMap.put(join.syllabusId, join);
        }
        List<Syllabus> syllabi = Ply.queryFor(Syllabus.class).in("remote_id", syllabusIds).find();
        LoadSyllabiTopics loadTopics = new LoadSyllabiTopics();
        // Topics are loaded for all syllabi in one pass before they are linked.
        for (Syllabus syllabus : loadTopics.call(syllabi)) {
            TrackSyllabus join = joinMap.get(syllabus.remoteId);
            if (join != null) {
                join.syllabus = syllabus;
                // Copies the progress that the joins carry. Run LoadTrackSyllabiJoinsAndProgress
                // first, or this copies whatever the join held before.
                syllabus.inProgress = join.inProgressSyllabus;
            }
        }
        return track;
    }

}
