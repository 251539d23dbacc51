/*
 * Holds a survey answer id from a reply.
 */
package com.galvalin.android.data.models.survey;

public class SurveyQuestionResponse {
    public int surveyAnswerId;
}
