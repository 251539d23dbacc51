/*
 * Turns one TrackActivityModel into a display title, an icon resource and a normalized type. The
 * static bind finds the first activity whose activityId matches an id and wraps it. The type
 * helpers read only the normalized type.
 */
package com.galvalin.android.ui.home;

import android.support.annotation.DrawableRes;

import com.galvalin.android.R;
import com.galvalin.android.data.models.core.TrackActivityModel;

import java.util.List;

public class TrackActivityPresenter {
    public TrackActivityModel activity;
    public String title;
    @DrawableRes public int icon;
    public int syllabusId;

    /**
     * Normalized type, always one of COURSE, WORKSHOP or INSTRUCTION. A SYLLABUS activity is
     * stored as COURSE.
     */
    private String activityType;

    public static class TrackActivityTypes {
        public static final String SYLLABUS = "Syllabus";
        public static final String WORKSHOP = "Workshop";
        public static final String COURSE = "Course";
        public static final String INSTRUCTION = "Instruction";
    }

    /**
     * Returns null when the list is empty or no activityId equals nextActivityId. The first match
     * wins.
     */
    public static TrackActivityPresenter bind(List<TrackActivityModel> trackActivities, long nextActivityId) {
        TrackActivityPresenter presenter = null;
        for (TrackActivityModel trackActivity : trackActivities) {
            if (nextActivityId == trackActivity.activityId) {
                presenter = new TrackActivityPresenter(trackActivity);
                break;
            }
        }
        return presenter;
    }

    public TrackActivityPresenter(TrackActivityModel activity) {
        this.activity = activity;
        switch (activity.activityType) {
            case TrackActivityTypes.SYLLABUS:
                // Only syllabus and workshop activities take their title from a nested model, so
                // that model must be set for those types.
                this.title = activity.syllabus.title;
                this.icon = R.drawable.icon_course;
                this.activityType = TrackActivityTypes.COURSE;
                break;
            case TrackActivityTypes.WORKSHOP:
                this.title = activity.workshop.title;
                this.icon = R.drawable.icon_workshop;
                this.activityType = TrackActivityTypes.WORKSHOP;
                break;
            case TrackActivityTypes.INSTRUCTION:
                // Instruction, course and unknown types use the type constant itself as the title
                // text.
                this.title = TrackActivityTypes.INSTRUCTION;
                this.icon = R.drawable.icon_course;
                this.activityType = TrackActivityTypes.INSTRUCTION;
                break;
            case TrackActivityTypes.COURSE:
                this.title = TrackActivityTypes.COURSE;
                this.icon = R.drawable.icon_course;
                this.activityType = TrackActivityTypes.COURSE;
                break;
            // Unknown types are treated like instructions.
            default:
                this.title = TrackActivityTypes.INSTRUCTION;
                this.icon = R.drawable.icon_course;
                this.activityType = TrackActivityTypes.INSTRUCTION;
                break;
        }
    }

    public String activityType() {
        return this.activityType;
    }

    public boolean isSyllabus() {
        // Since activityType is never SYLLABUS, this is true exactly for syllabus and course
        // activities.
        return activityType().equalsIgnoreCase(TrackActivityTypes.SYLLABUS) ||
                activityType().equalsIgnoreCase(TrackActivityTypes.COURSE);
    }

    public boolean isWorkshop() {
        return activityType().equalsIgnoreCase(TrackActivityTypes.WORKSHOP);
    }
}
