package com.galvalin.android.data.db.rx;

import com.galvalin.android.data.models.core.Track;
import com.galvalin.android.data.models.core.TrackActivityModel;
import com.galvalin.android.data.models.core.TrackSyllabus;

import java.util.ArrayList;
import java.util.List;

import net.evnelor.ply.Model;

import rx.functions.Func1;

public class TrackModelsForSave implements Func1<Track, List<Model>> {
    /**
     * Mutates the given track's syllabi and activities, then returns them followed by the track
     * itself last.
     */
    @Override
    public List<Model> call(Track track) {
        // Assign each child the remote id of the parent
        List<Model> trackModels = new ArrayList<>();
        for (TrackSyllabus trackSyllabus : track.trackSyllabi) {
            // This trackId is the key LoadTracksSyllabiJoinsAndProgress uses to attach syllabi
            // back to their track.
            trackSyllabus.trackId = track.remoteId;
        }
        trackModels.addAll(track.trackSyllabi);
        for (TrackActivityModel trackActivity : track.trackActivities) {
            trackActivity.trackId = track.remoteId;
        }
        trackModels.addAll(track.trackActivities);
        trackModels.add(track);
        return trackModels;
    }
}
