/*
 * Tests code-challenge steps: editing code, highlighting, previewing and submitting, with results
 * sent back over a realtime channel. setUp starts the backend and a realtime server, wires
 * ApiServer's challenge results to Realtime.publish, and points the app at that server through a
 * system property. open syncs the syllabus, starts StepActivity with the step extras and waits
 * until the editor has a pane and the channel has been joined, so a submit can never race the
 * subscription. tearDown undoes all of this in reverse so later tests see no hook, property or
 * server.
 */
package com.galvalin.android.ui.step;

import android.app.Fragment;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.galvalin.android.R;
import com.galvalin.android.TestApp;
import com.galvalin.android.ui.dialogs.THAlertDialog;
import com.galvalin.android.ui.views.code.Editor;
import com.galvalin.android.ui.views.code.Preview;
import com.galvalin.android.ui.widgets.code.SolarizedDarkTheme;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.ApiServer;
import backend.Realtime;
import backend.State;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CodeChallengeFragmentTest {
    private ApiServer server;
    private Realtime realtime;
    /**
     * Kept so a test can drive the activity lifecycle, such as pause and resume.
     */
    private ActivityController<StepActivity> controller;
    private StepActivity activity;

    @Before
    public void setUp() {
        server = TestApp.start();
        realtime = Realtime.start(0);
        // Each challenge result the backend produces is published on the realtime server, which is
        // the only way the activity learns whether a submission passed.
        ApiServer.onChallengeResult(realtime::publish);
        // The app reads this property to find the realtime server, so it must be set before any
        // activity starts.
        System.setProperty("galvalin.realtime.origin", realtime.origin());
        TestApp.login("ada@example.com", "lovelace1");
    }

    @After
    public void tearDown() {
        // The hook is static, so it is removed before realtime stops, so no later test publishes
        // to a stopped server.
        ApiServer.onChallengeResult(null);
        System.clearProperty("galvalin.realtime.origin");
        realtime.stop();
        server.stop();
    }

    /** Opens the step as its card does, once the challenge is shown and its channel is listened to. */
    private void open(long syllabusId, long stageId, long challengeId) {
        // Blocks until the syllabus sync completes so the step can load its challenge from the
        // local store.
        TestApp.component().store().syncSyllabus(syllabusId).toBlocking().last();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StepActivity.class)
                .putExtra("treehouse.stage_id", stageId)
                .putExtra("treehouse.step_id", challengeId)
                .putExtra("treehouse.step_type", "CodeChallenge");
        controller = Robolectric.buildActivity(StepActivity.class, intent).setup();
        activity = controller.get();
        // joins() having any entry means the activity is subscribed; submitting earlier could miss
        // the published result.
        TestApp.await(() -> editor() != null && editor().activePane != null && !realtime.joins().isEmpty());
    }

    private Editor editor() {
        return (Editor) activity.findViewById(R.id.editor);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The colour the editor gives the first occurrence of a token. */
    private int colourOf(String token) {
        Editable code = editor().activePane.getText();
        // indexOf returns -1 for a token not present, and if no colour span covers the token,
        // indexing [0] throws; either way the test fails.
        int at = code.toString().indexOf(token);
        return code.getSpans(at, at + token.length(), ForegroundColorSpan.class)[0].getForegroundColor();
    }

    private void submit() {
        activity.findViewById(R.id.btn_submit).performClick();
    }

    /** Waits for an alert with this title and returns its message. */
    private String awaitAlert(String title) {
        // Every alert shares one tag, so the title is compared to tell a stale alert from the one
        // this test waits for.
        TestApp.await(() -> {
            Fragment dialog = activity.getFragmentManager().findFragmentByTag(THAlertDialog.DIALOG_TAG);
            return dialog != null && dialog.getView() != null
                    && ((TextView) dialog.getView().findViewById(R.id.title)).getText().toString().equals(title);
        });
        return ((TextView) activity.getFragmentManager().findFragmentByTag(THAlertDialog.DIALOG_TAG)
                .getView().findViewById(R.id.message)).getText().toString();
    }

    private static String read(String url) {
        // Reads the whole body as UTF-8; an IOException becomes an AssertionError so the test
        // fails instead of having to declare it.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private void clickAlert(int buttonId) {
        activity.getFragmentManager().findFragmentByTag(THAlertDialog.DIALOG_TAG).getView().findViewById(buttonId).performClick();
        // Idles once so the step's reaction to the button has run before the next check.
        TestApp.await(() -> true);
    }

    @Test
    public void aPassingSubmissionCompletesTheChallengeAndOpensTheNextStep() {
        // Syllabus 30, stage 31, challenge 302, a one-objective JavaScript challenge.
        open(30, 31, 302);
        assertEquals("app.js", editor().activePane.getFile().source);
        assertEquals("Objective 1 of 1", text(R.id.code_challenge_objective_header));
        assertEquals("Declare a variable named score with let and set it to 0.", text(R.id.code_challenge_objective_text));

        editor().activePane.append("let score = 0;\n");
        // "let" gets the theme's orange, showing that the editor highlights as it goes.
        assertEquals(SolarizedDarkTheme.ORANGE, colourOf("let"));
        submit();

        assertEquals(activity.getString(R.string.code_challenge_complete_msg),
                awaitAlert(activity.getString(R.string.congratulations_title)));
        State.Account ada = server.state().user("ada@example.com");
        assertTrue(ada.hasCompleted("CodeChallenge", 302));
        // Completing this challenge earns no badge.
        assertTrue(ada.badgeIds().isEmpty());

        // The positive button of the congratulations alert moves on to the next step in the stage.
        clickAlert(R.id.btn_positive);
        TestApp.await(() -> text(R.id.navbar_title).equals("JavaScript Variables Quiz"));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.step_fragment_container) instanceof QuizFragment);
    }

    @Test
    public void aFailingSubmissionShowsTheChecksMessageAndTheStepStaysOpen() {
        open(10, 12, 301);
        // The pane starts with the challenge's HTML template, and the inserts below rely on this
        // exact text.
        assertEquals("<!DOCTYPE html>\n<html>\n<body>\n\n</body>\n</html>\n", editor().activePane.getText().toString());
        assertEquals(SolarizedDarkTheme.ORANGE, colourOf("<html"));
        // Leaving the screen and coming back listens to the channel anew.
        controller.pause().resume();
        TestApp.await(() -> realtime.joins().size() == 2);
        editor().activePane.append("<h1>Goodbye</h1>");
        submit();

        assertEquals("Bummer! There should be an <h1> element that says Hello.",
                awaitAlert(activity.getString(R.string.code_challenge_incorrect_title)));
        assertFalse(server.state().user("ada@example.com").hasCompleted("CodeChallenge", 301));
        Button submit = (Button) activity.findViewById(R.id.btn_submit);
        // After a failed result the button is enabled again with its normal label, so the user can
        // resubmit.
        assertTrue(submit.isEnabled());
        assertEquals(activity.getString(R.string.submit_label), submit.getText().toString());
        // A failed first objective keeps the header on objective 1 of 2.
        assertEquals("Objective 1 of 2", text(R.id.code_challenge_objective_header));
    }

    @Test
    public void passingEachObjectiveInTurnEarnsTheStagesBadge() {
        // A one-element array lets the anonymous callback change the flag that the lambda below
        // polls.
        boolean[] watched = {false};
        TestApp.component().api().markVideoWatched(103, new Callback<Response>() {
            @Override public void success(Response response, Response raw) { watched[0] = true; }
            // Rethrowing makes a failed request surface as an error rather than an await that
            // never ends.
            @Override public void failure(RetrofitError error) { throw error; }
        });
        // The watched mark is awaited before the step opens.
        TestApp.await(() -> watched[0]);
        open(10, 12, 301);

        // The html file brings the html shortcut keys, whose text the editor types at the cursor.
        KeyboardView keys = (KeyboardView) activity.findViewById(R.id.editor_keyboard_shortcuts);
        // An HTML file loads the HTML shortcut keyboard, whose first key is "<".
        assertEquals("<", keys.getKeyboard().getKeys().get(0).label.toString());
        // The cursor goes straight after the opening body tag, so the typed heading lands inside
        // the body.
        editor().activePane.setSelection("<!DOCTYPE html>\n<html>\n<body>\n".length());
        editor().onText("<h1>Hello</h1>");

        // The preview shows the page as it is now, then the file's tab goes back to the editor.
        activity.findViewById(R.id.preview_tab).performClick();
        Preview preview = (Preview) activity.findViewById(R.id.editor_preview);
        // The preview loads into a WebView child; the URL is set asynchronously.
        TestApp.await(() -> shadowOf((WebView) preview.getChildAt(0)).getLastLoadedUrl() != null);
        String url = shadowOf((WebView) preview.getChildAt(0)).getLastLoadedUrl();
        // The page the preview serves already has the heading just typed, so it reflects unsaved
        // edits.
        assertTrue(read(url).contains("<body>\n<h1>Hello</h1>\n</body>"));
        ((ViewGroup) activity.findViewById(R.id.editor_tabs_container)).getChildAt(0).performClick();
        assertEquals(View.GONE, preview.getVisibility());

        submit();
        // Passing objective 1 of 2 shows "Well done!" rather than the completion alert.
        assertEquals("Well done!", awaitAlert(activity.getString(R.string.code_challenge_correct_title)));
        clickAlert(R.id.btn_positive);
        assertEquals("Objective 2 of 2", text(R.id.code_challenge_objective_header));
        // The challenge counts as complete only once every objective has passed.
        assertFalse(server.state().user("ada@example.com").hasCompleted("CodeChallenge", 301));

        editor().onText("<p>Hi there</p>");
        submit();
        // The last objective completes the stage, and the backend then awards badge 2.
        assertEquals("You've just earned the Page Builder badge!", awaitAlert(activity.getString(R.string.congratulations_title)));
        State.Account ada = server.state().user("ada@example.com");
        assertTrue(ada.hasCompleted("CodeChallenge", 301));
        assertTrue(ada.badgeIds().contains(2L));
    }
}
