/*
 * Drives the onboarding survey for a freshly signed-in account against a local API server, and
 * checks where each answer to the first question leads by reading the account on the server.
 * answer waits until the question fragment shows the expected title before clicking, because
 * question fragments replace each other asynchronously. click comes from SignupActivityTest.
 * Started activities are taken from the Robolectric shadow rather than launched, so a test that
 * needs the follow-up screen builds it by hand from the captured intent.
 */
package com.galvalin.android.ui.onboardingSurvey;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galvalin.android.R;
import com.galvalin.android.TestApp;
import com.galvalin.android.ui.base.LearnMoreVideoActivity;
import com.galvalin.android.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.ApiServer;
import backend.State;

import static com.galvalin.android.ui.signup.SignupActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OnboardingSurveyActivityTest {
    /**
     * Must match the first question's title exactly, since answer waits for this text word for
     * word.
     */
    private static final String FIRST_QUESTION = "What brings you to Galvalin?";
    private ApiServer server;
    /**
     * The server's own account object, read after actions and polled while the app's requests
     * reach the server.
     */
    private State.Account account;

    @Before
    public void setUp() {
        server = TestApp.start();
        TestApp.login("grace@example.com", "hopper22");
        account = server.state().user("grace@example.com");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private OnboardingSurveyActivity openSurvey() {
        return Robolectric.buildActivity(OnboardingSurveyActivity.class).setup().get();
    }

    /** Waits for the question to show, then taps the answer at the position. */
    public static void answer(OnboardingSurveyActivity survey, String question, int position) {
        TestApp.await(() -> {
            Fragment f = survey.getSupportFragmentManager().findFragmentByTag(SurveyQuestionFragment.TAG);
            return f != null && f.getView() != null
                    && question.equals(((TextView) f.getView().findViewById(R.id.title)).getText().toString());
        });
        ListView list = (ListView) survey.getSupportFragmentManager().findFragmentByTag(SurveyQuestionFragment.TAG)
                .getView().findViewById(R.id.list);
        // The row view comes fresh from the adapter for that position, and the position doubles as
        // the row id passed to the click.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void theHelpAnswerPlaysItsVideoOverTheSurvey() {
        OnboardingSurveyActivity survey = openSurvey();
        answer(survey, FIRST_QUESTION, 1);
        // The video screen is started only after the answer is sent, so the test waits for an
        // intent before taking it off the queue.
        TestApp.await(() -> shadowOf(survey).peekNextStartedActivity() != null);
        Intent video = shadowOf(survey).getNextStartedActivity();
        assertEquals(LearnMoreVideoActivity.class.getName(), video.getComponent().getClassName());
        // The video path is built from the local server's URL, so the media comes from the same
        // server.
        assertEquals(server.url() + "/media/106-high.mp4", video.getStringExtra("treehouse.video_path"));
        assertFalse(survey.isFinishing());
        // By the time the video starts, the server has recorded the chosen answer on the account.
        assertEquals(Long.valueOf(2), account.surveyAnswers.get(1L));

        LearnMoreVideoActivity player = Robolectric.buildActivity(LearnMoreVideoActivity.class, video).setup().get();
        // Finishing the video closes the player, which leaves the survey underneath it.
        player.videoCompleted();
        assertTrue(player.isFinishing());
    }

    @Test
    public void theLibraryAnswerOpensTheLibraryTab() {
        OnboardingSurveyActivity survey = openSurvey();
        answer(survey, FIRST_QUESTION, 2);
        // This answer ends the survey at once, so the completion fragment replaces the question.
        TestApp.await(() -> survey.getSupportFragmentManager().findFragmentByTag(SurveyCompletionFragment.TAG) != null);
        View outcome = survey.getSupportFragmentManager().findFragmentByTag(SurveyCompletionFragment.TAG).getView();
        assertEquals(survey.getString(R.string.completion_title_library),
                ((TextView) outcome.findViewById(R.id.title)).getText().toString());
        // The server holds the outcome of the answer on the account.
        assertEquals("library", account.surveyAction);

        click(outcome.findViewById(R.id.btn_next));
        Intent main = shadowOf(survey).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the check rather than match tab 0.
        assertEquals(MainActivity.DrawerView.Library.ordinal(), main.getIntExtra("main_activity_nav", -1));
        // Choosing the library joins no track on the server.
        assertNull(account.trackId);
    }

    @Test
    public void aSkippedSurveyIsNotShownAgain() {
        OnboardingSurveyActivity survey = openSurvey();
        answer(survey, FIRST_QUESTION, 0);
        // Waiting for the first answer to reach the server makes the skip happen partway through
        // the survey.
        TestApp.await(() -> account.surveyAnswers.containsKey(1L));
        click(survey.findViewById(R.id.btn_remove));
        TestApp.await(survey::isFinishing);
        assertTrue(account.surveySkipped);
        assertEquals(MainActivity.class.getName(), shadowOf(survey).getNextStartedActivity().getComponent().getClassName());

        // A second survey for the same account finishes at once and goes straight to the main
        // screen, since the server has the account marked as skipped.
        OnboardingSurveyActivity again = openSurvey();
        TestApp.await(again::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
