/*
 * Turns a Syllabus, Workshop or Track into one set of display values, read back through plain
 * accessors. Each constructor copies the title and description, picks a color and converts
 * timestamps to epoch milliseconds with TimeHelper. Syllabi and workshops are flagged as new when
 * TimeHelper.daysBetween counts fewer than 14 days since content was last added. The fields are
 * set once in the constructor and there are no setters, so a presenter is a snapshot of the model
 * as it was at that moment.
 */
package com.galvalin.android.data.models.presenters;

import android.graphics.Color;

import com.galvalin.android.data.models.THModel;
import com.galvalin.android.data.models.core.Syllabus;
import com.galvalin.android.data.models.core.Track;
import com.galvalin.android.data.models.core.TrackSyllabus;
import com.galvalin.android.data.models.core.Workshop;
import com.galvalin.android.util.TimeHelper;

public class ContentPresenter {

    private THModel content;
    private String title;
    private String subtitle;
    private String description;
    private String imageUrl;
    private String label;
    private boolean hasNewContent = false;
    private long publishedAtInMillis;
    private long contentLastAddedInMillis;
    private float progress = 0;
    /**
     * These defaults stay in place when no color is picked: a Track never sets them, and a
     * Workshop with no topic and no override keeps white.
     */
    private int color = 0xFFFFFFFF;
    private String colorHex = "#ffffff";
    private int numCompletedStages = 0;
    private int numStages = 0;

    public ContentPresenter(Syllabus syllabus) {
        this(syllabus, null);
    }

    /**
     * A non-null topicColor takes precedence over the syllabus's primary topic color. Whichever
     * hex string is chosen must be parseable by Color.parseColor.
     */
    public ContentPresenter(Syllabus syllabus, String topicColor) {
        this.content = syllabus;
        this.title = syllabus.title;
        this.description = syllabus.description;
        this.imageUrl = syllabus.imageUrls.url2;

        if(topicColor == null) {
            this.colorHex = syllabus.primaryTopic().colorHex;
        } else {
            this.colorHex = topicColor;
        }

        this.color = Color.parseColor(this.colorHex);

        if(syllabus.inProgress != null) {
            this.progress = syllabus.inProgress.percentComplete;

            if(!syllabus.stages.isEmpty()) {
                this.numStages = syllabus.stages.size();
                // Converts the percentage into whole stages, rounding down: 50 percent of 5 stages
                // gives floor(2.5) = 2.
                this.numCompletedStages = (int) Math.floor((progress / 100) * this.numStages);
            }
        }

        contentLastAddedInMillis = TimeHelper.parseTimestamp(syllabus.contentLastAdded).getTime();

        if(TimeHelper.daysBetween(contentLastAddedInMillis, System.currentTimeMillis()) < 14) {
            hasNewContent = true;
        }

        // When there is no publish time, the content-added time is used instead, so
        // publishedAtInMillis always holds a value.
        if(syllabus.publishedAt == null) {
            publishedAtInMillis = contentLastAddedInMillis;
        } else {
            publishedAtInMillis = TimeHelper.parseTimestamp(syllabus.publishedAt).getTime();
        }
    }

    public ContentPresenter(Workshop workshop) {
        this(workshop, null);
    }

    public ContentPresenter(Workshop workshop, String topicColor) {
        this.content = workshop;
        this.title = workshop.title;
        this.description = workshop.description;
        this.imageUrl = workshop.flagImageUrl;

        // Precedence is the override first, then the workshop's topic, then the white default.
        if(topicColor == null && workshop.topic != null) {
            this.colorHex = workshop.topic.colorHex;
        } else if(topicColor != null) {
            this.colorHex = topicColor;
        }
        this.color = Color.parseColor(this.colorHex);

        publishedAtInMillis = TimeHelper.parseTimestamp(workshop.publishedAt).getTime();
        contentLastAddedInMillis = TimeHelper.parseTimestamp(workshop.contentLastAdded).getTime();

        if(TimeHelper.daysBetween(contentLastAddedInMillis, System.currentTimeMillis()) < 14) {
            hasNewContent = true;
        }
    }

    /**
     * Track progress counts courses, not stages. Only syllabi at exactly 100 percent count, so 3
     * finished out of 4 gives 75. The color, image, label and content-added time stay at their
     * defaults.
     */
    public ContentPresenter(Track track) {
        this.content = track;
        this.title = track.title;
        this.subtitle = track.trackSyllabi.size() + " Courses";
        this.description = track.description;

        float numComplete = 0;

        for(TrackSyllabus trackSyllabus : track.trackSyllabi) {
            if(trackSyllabus.inProgressSyllabus != null && trackSyllabus.inProgressSyllabus.percentComplete == 100) {
                numComplete = numComplete + 1;
            }
        }

        this.progress = numComplete / (float) track.trackSyllabi.size() * 100;
        publishedAtInMillis = TimeHelper.parseTimestamp(track.publishedAt).getTime();
    }

    public THModel content() {
        return content;
    }

    public String title() {
        return title;
    }

    public String subtitle() {
        return subtitle;
    }

    public String description() {
        return description;
    }

    public int color() {
        return color;
    }

    public String colorHex() {
        return colorHex;
    }

    public String imageUrl() {
        return imageUrl;
    }

    public float progress() {
        return progress;
    }

    public int numStages() {
        return numStages;
    }

    public int numStagesCompleted() {
        return numCompletedStages;
    }

    /**
     * Lets callers tell workshops apart from syllabi and tracks without checking the type of
     * content themselves.
     */
    public boolean isWorkshop() {
        return content instanceof Workshop;
    }

    public String label() {
        return label;
    }

    public boolean hasNewContent() {
        return hasNewContent;
    }

    public long publishedAtInMillis() {
        return publishedAtInMillis;
    }

    public long contentLastAddedAtInMillis() {
        return contentLastAddedInMillis;
    }

}
