/*
 * A Parcelable question with its answer choices. The answers are written as a typed list and
 * rebuilt with SurveyAnswer.CREATOR, so each answer goes through SurveyAnswer's own parceling.
 * Both sides keep the order id, text, answers.
 */
package com.galvalin.android.data.models.survey;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SurveyQuestion implements Parcelable {
    public int surveyQuestionId;
    public String text;
    /**
     * Starts empty, so a question built without answers writes an empty typed list.
     */
    public List<SurveyAnswer> answers = new ArrayList<>();

    public SurveyQuestion() {
    }

    protected SurveyQuestion(Parcel in) {
        surveyQuestionId = in.readInt();
        text = in.readString();
        // If the list was null when written, createTypedArrayList returns null and replaces the
        // empty default.
        answers = in.createTypedArrayList(SurveyAnswer.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(surveyQuestionId);
        dest.writeString(text);
        dest.writeTypedList(answers);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SurveyQuestion> CREATOR = new Creator<SurveyQuestion>() {
        @Override
        public SurveyQuestion createFromParcel(Parcel in) {
            return new SurveyQuestion(in);
        }

        @Override
        public SurveyQuestion[] newArray(int size) {
            return new SurveyQuestion[size];
        }
    };
}
