/*
 * Stores a quiz step in "quizzes", adding the attempt id, the pass threshold, the question count
 * and a flattened copy of the first question to the Step columns. toValues spreads firstQuestion
 * over the first_question_* columns. loadFromCursor rebuilds it field by field into the existing
 * Question instance and then marks the step type as a quiz. The adapter repeats the Step columns
 * because Step has no adapter of its own.
 */
package com.galvalin.android.data.models.core;

import android.content.ContentValues;
import android.database.Cursor;

import com.galvalin.android.data.models.THModel;
import com.galvalin.android.data.models.misc.Question;

import net.evnelor.ply.CursorHelper;
import net.evnelor.ply.Model;
import net.evnelor.ply.SchemaBuilder;

public class Quiz extends Step {
    public interface Columns extends Step.Columns {
        String QUIZ_ATTEMPT_ID = "quiz_attempt_id";
        String ANSWERS_TO_PASS = "answers_to_pass";
        String TOTAL_QUESTIONS = "total_questions";
        String FIRST_QUESTION_ID = "first_question_id";
        String FIRST_QUESTION_QUIZ_ID = "first_question_quiz_id";
        String FIRST_QUESTION_VIDEO_ID = "first_question_video_id";
        String FIRST_QUESTION_QUESTION = "first_question_question";
        String FIRST_QUESTION_TYPE = "first_question_type";
    }

    public long quizAttemptId;
    /**
     * answersToPass and totalQuestions are plain ints with no range check here; for example, a
     * threshold of 7 out of 10 is stored as 7 and 10.
     */
    public int answersToPass;
    public int totalQuestions;
    /**
     * Created here and kept non-null because loadFromCursor assigns into it without a check.
     */
    public Question firstQuestion = new Question();
    /**
     * Separate from firstQuestion and not persisted, so loading never sets it; it stays null on an
     * object created and then loaded.
     */
    public Question question;

    @Override
    public ContentValues toValues() {
        ContentValues values = super.toValues();
        values.put(Columns.QUIZ_ATTEMPT_ID, quizAttemptId);
        values.put(Columns.ANSWERS_TO_PASS, answersToPass);
        values.put(Columns.TOTAL_QUESTIONS, totalQuestions);
        // A null firstQuestion leaves all five first_question_* columns out of the row.
        if (firstQuestion != null) {
            values.put(Columns.FIRST_QUESTION_ID, firstQuestion.remoteId);
            values.put(Columns.FIRST_QUESTION_QUESTION, firstQuestion.question);
            values.put(Columns.FIRST_QUESTION_TYPE, firstQuestion.type);
            values.put(Columns.FIRST_QUESTION_QUIZ_ID, firstQuestion.quizId);
            values.put(Columns.FIRST_QUESTION_VIDEO_ID, firstQuestion.videoId);
        }
        return values;
    }

    @Override
    public void loadFromCursor(Cursor cursor) {
        super.loadFromCursor(cursor);
        // The type string is not stored, so every quiz loaded here is tagged QUIZ_TYPE from its
        // class.
        type = QUIZ_TYPE;
        quizAttemptId = CursorHelper.getLong(cursor, Columns.QUIZ_ATTEMPT_ID);
        answersToPass = CursorHelper.getInt(cursor, Columns.ANSWERS_TO_PASS);
        totalQuestions = CursorHelper.getInt(cursor, Columns.TOTAL_QUESTIONS);
        firstQuestion.remoteId = CursorHelper.getLong(cursor, Columns.FIRST_QUESTION_ID);
        firstQuestion.question = CursorHelper.getString(cursor, Columns.FIRST_QUESTION_QUESTION);
        firstQuestion.type = CursorHelper.getString(cursor, Columns.FIRST_QUESTION_TYPE);
        firstQuestion.quizId = CursorHelper.getLong(cursor, Columns.FIRST_QUESTION_QUIZ_ID);
        firstQuestion.videoId = CursorHelper.getLong(cursor, Columns.FIRST_QUESTION_VIDEO_ID);
    }

    public static class ModelAdapter extends THModelAdapter<Quiz> {
        @Override
        public Class<? extends Model> type() {
            return Quiz.class;
        }

        @Override
        public String table() {
            return "quizzes";
        }

        @Override
        public SchemaBuilder schemaBuilder() {
            // The quiz id and the video id of the first question are both stored as integer
            // columns, matching the longs that loadFromCursor reads back.
            return defaultSchemaBuilder()
                    .intColumn(Columns.STAGE_ID)
                    .textColumn(Columns.TITLE)
                    .textColumn(Columns.DESCRIPTION)
                    .intColumn(Columns.QUIZ_ATTEMPT_ID)
                    .intColumn(Columns.ANSWERS_TO_PASS, true)
                    .intColumn(Columns.TOTAL_QUESTIONS, true)
                    .intColumn(Columns.FIRST_QUESTION_ID)
                    .intColumn(Columns.FIRST_QUESTION_QUIZ_ID)
                    .intColumn(Columns.FIRST_QUESTION_VIDEO_ID)
                    .textColumn(Columns.FIRST_QUESTION_QUESTION)
                    .textColumn(Columns.FIRST_QUESTION_TYPE)
                    .boolColumn(Columns.COMPLETED)
                    .uniqueOn("remote_id");
        }
    }
}
