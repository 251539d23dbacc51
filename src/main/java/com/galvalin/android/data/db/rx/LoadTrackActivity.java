/*
 * Rx mapping step that, given a track whose joins are already loaded, fetches the Syllabus and
 * Workshop rows they point to, links each join to its model, and removes joins left without one.
 * Syllabi also pass through LoadSyllabiTopics and receive the join's inProgressSyllabus, so this
 * step must run after progress has been attached to the joins or syllabus.inProgress stays null.
 */
package com.galvalin.android.data.db.rx;

import android.support.v4.util.LongSparseArray;

import com.galvalin.android.data.models.core.Syllabus;
import com.galvalin.android.data.models.core.Track;
import com.galvalin.android.data.models.core.TrackActivityModel;
import com.galvalin.android.data.models.core.Workshop;

import java.util.ArrayList;
import java.util.List;

import net.evnelor.ply.Ply;

import rx.functions.Func1;

public class LoadTrackActivity implements Func1<Track, Track> {

    @Override
    public Track call(Track track) {

        List<Long> syllabusIds = new ArrayList<>();
        List<Long> workshopIds = new ArrayList<>();
        LongSparseArray<TrackActivityModel> joinSyllabusMap = new LongSparseArray<>();
        LongSparseArray<TrackActivityModel> joinWorkshopMap = new LongSparseArray<>();
        // Joins of any other type are neither queried nor removed later; if two joins of one type
        // share an activityId, only the last one put into the map gets linked.
        for (TrackActivityModel join : track.trackActivities) {
            if (join.activityType.equalsIgnoreCase("Syllabus")) {
                syllabusIds.add(join.activityId);
                joinSyllabusMap.put(join.activityId, join);
            } else if (join.activityType.equalsIgnoreCase("Workshop")) {
                workshopIds.add(join.activityId);
                joinWorkshopMap.put(join.activityId, join);
            }
        }

        List<Syllabus> syllabi = Ply.queryFor(Syllabus.class).in("remote_id", syllabusIds).find();
        syllabi = new LoadSyllabiTopics().call(syllabi);

        for (Syllabus syllabus : syllabi) {
            TrackActivityModel join = joinSyllabusMap.get(syllabus.remoteId);
            if (join != null) {
                join.syllabus = syllabus;
                syllabus.inProgress = join.inProgressSyllabus;
            }
        }

        List<Workshop> workshops = Ply.queryFor(Workshop.class).in("remote_id", workshopIds).find();
        for (Workshop workshop : workshops) {
            TrackActivityModel join = joinWorkshopMap.get(workshop.remoteId);
            if (join != null) {
                join.workshop = workshop;
            }
        }

        // Drop activities whose syllabus or workshop could not be loaded
        for (int i = 0; i < track.trackActivities.size(); i++) {
            TrackActivityModel activity = track.trackActivities.get(i);
            if (activity.activityType.equals("Syllabus") && activity.syllabus == null) {
                track.trackActivities.remove(i);
                // Stepping i back makes the loop revisit this index, which now holds the element
                // that followed the removed one; for [A, B, C] with B removed, C moves to index 1
                // and is checked next.
                i--;
            } else if (activity.activityType.equals("Workshop") && activity.workshop == null) {
                track.trackActivities.remove(i);
                i--;
            }
        }

        return track;
    }
}
