/*
 * A Parcelable result of the onboarding survey: whether it was skipped or completed, the next
 * action and an optional track to join. Both directions keep the order skipped, completed,
 * actionToTake, trackToJoin.
 */
package com.galvalin.android.data.models.survey;

import android.os.Parcel;
import android.os.Parcelable;

public class SurveyResponse implements Parcelable {
    public boolean skipped;
    public boolean completed;
    public String actionToTake;
    public Long trackToJoin;

    public SurveyResponse() {
    }

    protected SurveyResponse(Parcel in) {
        // Each boolean travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        skipped = in.readByte() != 0;
        completed = in.readByte() != 0;
        actionToTake = in.readString();
        // trackToJoin is a boxed Long that may be null. writeValue records the type along with the
        // value, so readValue returns either null or the Long, which writeLong could not do.
        trackToJoin = (Long) in.readValue(Long.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (skipped ? 1 : 0));
        dest.writeByte((byte) (completed ? 1 : 0));
        dest.writeString(actionToTake);
        dest.writeValue(trackToJoin);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SurveyResponse> CREATOR = new Creator<SurveyResponse>() {
        @Override
        public SurveyResponse createFromParcel(Parcel in) {
            return new SurveyResponse(in);
        }

        @Override
        public SurveyResponse[] newArray(int size) {
            return new SurveyResponse[size];
        }
    };
}
