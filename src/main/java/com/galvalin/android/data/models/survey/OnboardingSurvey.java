/*
 * Gives the id of the question the onboarding survey starts from.
 */
package com.galvalin.android.data.models.survey;

public class OnboardingSurvey {
    public int entryQuestionId;
}
