/*
 * Tests quiz steps opened through StepActivityTest.open, with a multiple-choice question followed
 * by a fill-in-the-blank one. choose picks an answer and checks its background colour before
 * pressing that answer's Next, and type fills the blank, submits, checks the question's text
 * colour and returns the alert that ends the quiz. The tests then act on that alert and check the
 * backend for completion and badges. Calls must follow the question order: choose first, then
 * type.
 */
package com.galvalin.android.ui.step;

import android.app.Fragment;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galvalin.android.R;
import com.galvalin.android.TestApp;
import com.galvalin.android.ui.dialogs.THAlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.ApiServer;
import backend.State;

import static com.galvalin.android.ui.step.StepActivityTest.click;
import static com.galvalin.android.ui.step.StepActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuizFragmentTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = TestApp.start();
        TestApp.login("ada@example.com", "lovelace1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static ViewGroup answers(StepActivity activity) {
        // Waits for exactly three answer rows, so a question is only read once it has fully
        // loaded.
        TestApp.await(() -> activity.findViewById(R.id.multiple_choice_answers) != null
                && ((ViewGroup) activity.findViewById(R.id.multiple_choice_answers)).getChildCount() == 3);
        return (ViewGroup) activity.findViewById(R.id.multiple_choice_answers);
    }

    /** Picks an answer, checks how it is marked, and goes on with its Next button. */
    private static void choose(StepActivity activity, int index, int expectedColor) {
        View answer = answers(activity).getChildAt(index);
        click(answer);
        // Each answer's Next button appears only after the answer has been marked, so the colour
        // is read after that.
        TestApp.await(() -> answer.findViewById(R.id.btn_next).getVisibility() == View.VISIBLE);
        // The marked colour is the wrapper's ColorDrawable background, compared to the expected
        // colour resource.
        ColorDrawable marked = (ColorDrawable) answer.findViewById(R.id.multiple_choice_answer_wrapper).getBackground();
        assertEquals(activity.getResources().getColor(expectedColor), marked.getColor());
        click(answer.findViewById(R.id.btn_next));
    }

    /** Types into the blank and submits; returns the dialog that ends the quiz. */
    private static Fragment type(StepActivity activity, String text, int expectedColor) {
        TestApp.await(() -> activity.findViewById(R.id.quiz_question_text) != null);
        ViewGroup question = (ViewGroup) activity.findViewById(R.id.quiz_question_text_wrapper);
        ((EditText) question.getChildAt(1)).setText(text);
        click(activity.findViewById(R.id.btn_submit));
        // The alert appears only after the backend scores the quiz.
        TestApp.await(() -> activity.getFragmentManager().findFragmentByTag(THAlertDialog.DIALOG_TAG) != null);
        TextView questionText = (TextView) activity.findViewById(R.id.quiz_question_text);
        // The question text takes the correct or incorrect colour, just as the chosen answer's
        // background does.
        assertEquals(activity.getResources().getColor(expectedColor), questionText.getCurrentTextColor());
        return activity.getFragmentManager().findFragmentByTag(THAlertDialog.DIALOG_TAG);
    }

    private static String message(Fragment dialog) {
        return ((TextView) dialog.getView().findViewById(R.id.message)).getText().toString();
    }

    @Test
    public void answeringEveryQuestionRightPassesTheQuizAndEarnsTheStageBadge() {
        // Stage 11, quiz 201, the quiz whose pass earns the Tag Team badge.
        StepActivity activity = open(11, 201, "Quiz");
        choose(activity, 0, R.color.quiz_answer_correct_bg);
        Fragment dialog = type(activity, "<a>", R.color.quiz_answer_correct_bg);

        assertEquals("You've just earned the Tag Team badge!", message(dialog));
        State.Account ada = server.state().user("ada@example.com");
        assertTrue(ada.hasCompleted("Quiz", 201));
        assertTrue(ada.badges.containsKey(1L));
        click(dialog.getView().findViewById(R.id.btn_positive));
        assertTrue(activity.isFinishing());
        // Passing returns the step id 201 as the activity's result.
        assertEquals(201, shadowOf(activity).getResultIntent().getLongExtra("treehouse.step_id", 0));
    }

    @Test
    public void passingTheLastStepWithoutABadgeFinishesTheStage() {
        // Quiz 202 ends stage 21 and carries no badge, so passing shows the plain pass message.
        StepActivity activity = open(21, 202, "Quiz");
        choose(activity, 0, R.color.quiz_answer_correct_bg);
        Fragment dialog = type(activity, "Color", R.color.quiz_answer_correct_bg);

        assertEquals("You passed! Nice job brushing up on your skills!", message(dialog));
        click(dialog.getView().findViewById(R.id.btn_positive));
        // Closing the alert on the stage's last step shows the stage-complete toast before
        // finishing.
        assertEquals(activity.getString(R.string.stage_complete), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertTrue(server.state().user("ada@example.com").hasCompleted("Quiz", 202));
    }

    @Test
    public void wrongAnswersChosenOrTypedAreShownWrongAndTheQuizCanBeRetaken() {
        StepActivity activity = open(11, 201, "Quiz");
        // Answer 1 is wrong, so its background turns to the incorrect colour.
        choose(activity, 1, R.color.quiz_answer_incorrect_bg);
        Fragment dialog = type(activity, "b", R.color.quiz_answer_incorrect_bg);

        assertTrue(message(dialog).startsWith("Unfortunately, you did not have enough correct answers"));
        assertFalse(server.state().user("ada@example.com").hasCompleted("Quiz", 201));
        // The negative button retakes the quiz from its first question instead of closing.
        click(dialog.getView().findViewById(R.id.btn_negative));
        TestApp.await(() -> activity.findViewById(R.id.quiz_question) != null);
        assertEquals("Which element makes the most important heading?",
                ((TextView) activity.findViewById(R.id.quiz_question)).getText().toString());
        choose(activity, 0, R.color.quiz_answer_correct_bg);
        assertTrue(type(activity, "a", R.color.quiz_answer_correct_bg) != null);
        assertTrue(server.state().user("ada@example.com").hasCompleted("Quiz", 201));
        // The retake's alert is left open, so the activity has not finished even though the quiz
        // passed.
        assertFalse(activity.isFinishing());
    }
}
