/*
 * Reports whether the submitted answer passed and whether a badge was earned, along with the quiz
 * status and the next question.
 */
package com.galvalin.android.data.api.requests;

import com.galvalin.android.data.models.misc.Question;

/**
 * quiz_status is "unfinished" while questions remain, then "passed" or "failed"; question is the
 * next one to answer.
 */
public class QuizAnswerResponse {
    public Question question;
    public boolean answerPassed;
    public String quiz_status;
    public boolean badgeEarned;
}
