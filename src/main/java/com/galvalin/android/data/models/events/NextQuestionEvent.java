/*
 * Carries the next Question in a final field set at construction.
 */
package com.galvalin.android.data.models.events;

import com.galvalin.android.data.models.misc.Question;

public class NextQuestionEvent {
    public final Question nextQuestion;

    public NextQuestionEvent(Question nextQuestion) {
        this.nextQuestion = nextQuestion;
    }
}
