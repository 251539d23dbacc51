/*
 * A Parcelable pair of an outcome kind and a related id. writeToParcel writes leadsTo and then
 * relatedId, and the Parcel constructor reads them back in that order.
 */
package com.galvalin.android.data.models.survey;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where an answer leads: "question", "help" (a video), "track", "library" or anything else;
 * relatedId is the question, video or track it names.
 */
public class SurveyOutcome implements Parcelable {
    public String leadsTo;
    /**
     * Stays 0 when never set, so 0 can't be told apart from a missing id.
     */
    public int relatedId;

    public SurveyOutcome() {
    }

    /**
     * This must keep the same order as writeToParcel; a Parcel is read by position only.
     */
    protected SurveyOutcome(Parcel in) {
        leadsTo = in.readString();
        relatedId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(leadsTo);
        dest.writeInt(relatedId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SurveyOutcome> CREATOR = new Creator<SurveyOutcome>() {
        @Override
        public SurveyOutcome createFromParcel(Parcel in) {
            return new SurveyOutcome(in);
        }

        @Override
        public SurveyOutcome[] newArray(int size) {
            return new SurveyOutcome[size];
        }
    };
}
