/*
 * Sends the id of the answer chosen for a survey question.
 */
package com.galvalin.android.data.api.requests;

public class SurveyQuestionRequest {
    public int surveyAnswerId;

    public SurveyQuestionRequest(int answerId) {
        this.surveyAnswerId = answerId;
    }
}
