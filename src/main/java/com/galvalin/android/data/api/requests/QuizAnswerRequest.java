/*
 * Identifies the question by its remote id and carries the answer in one of two fields, depending
 * on the quiz kind.
 */
package com.galvalin.android.data.api.requests;

import com.galvalin.android.data.models.misc.Question;

import java.util.List;

/**
 * An answer to one question: the hash of the chosen answer (multiple choice) or the typed answers
 * (fill in the blank); the other one is null.
 */
public class QuizAnswerRequest {
    public long questionId;
    public String answerHash;
    public List<String> answers;

    public QuizAnswerRequest(Question question, String answerHash, List<String> answers) {
        // The question must not be null; only its remote id is kept.
        this.questionId = question.remoteId;
        this.answerHash = answerHash;
        this.answers = answers;
    }
}
