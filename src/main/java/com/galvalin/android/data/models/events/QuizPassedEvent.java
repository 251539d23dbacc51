/*
 * Carries the passed Quiz and whether a badge was earned. The constructor always overwrites the
 * false default.
 */
package com.galvalin.android.data.models.events;

import com.galvalin.android.data.models.core.Quiz;

public class QuizPassedEvent {
    public final Quiz quiz;
    public boolean badgeEarned = false;

    public QuizPassedEvent(Quiz quiz, boolean badgeEarned) {
        this.quiz = quiz;
        this.badgeEarned = badgeEarned;
    }

}
