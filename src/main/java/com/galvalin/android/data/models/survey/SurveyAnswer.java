/*
 * A survey answer choice that can travel in an Intent or Bundle as a Parcelable. writeToParcel
 * writes the id and then the text, and the Parcel constructor reads them back in the same order.
 */
package com.galvalin.android.data.models.survey;

import android.os.Parcel;
import android.os.Parcelable;

public class SurveyAnswer implements Parcelable {
    public int surveyAnswerId;
    public String text;

    public SurveyAnswer() {
    }

    /**
     * This must read in exactly the order that writeToParcel writes. Reordering either side mixes
     * the fields up, because a Parcel carries no field names.
     */
    protected SurveyAnswer(Parcel in) {
        surveyAnswerId = in.readInt();
        text = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(surveyAnswerId);
        dest.writeString(text);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SurveyAnswer> CREATOR = new Creator<SurveyAnswer>() {
        @Override
        public SurveyAnswer createFromParcel(Parcel in) {
            return new SurveyAnswer(in);
        }

        @Override
        public SurveyAnswer[] newArray(int size) {
            return new SurveyAnswer[size];
        }
    };
}
