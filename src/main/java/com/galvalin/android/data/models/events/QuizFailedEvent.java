/*
 * Carries the failed Quiz in a final field set by its constructor.
 */
package com.galvalin.android.data.models.events;

import com.galvalin.android.data.models.core.Quiz;

public class QuizFailedEvent {
    public final Quiz quiz;

    public QuizFailedEvent(Quiz quiz) {
        this.quiz = quiz;
    }
}
