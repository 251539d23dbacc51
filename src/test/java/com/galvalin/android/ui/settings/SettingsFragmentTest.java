/*
 * Robolectric tests of the Settings tab and the screens it opens: the profile, its points tip,
 * profile editing, logging out, and the about, terms and privacy dialogs. setUp starts a backend
 * and logs Ada in; openSettings selects the tab and waits for her name to appear. Robolectric
 * records started activities instead of launching them, so next() takes the recorded intent and
 * builds the matching activity from it. Tests prepare or check the server's account state around
 * the UI steps.
 */
package com.galvalin.android.ui.settings;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvalin.android.R;
import com.galvalin.android.TestApp;
import com.galvalin.android.data.api.requests.QuizAnswerRequest;
import com.galvalin.android.data.models.misc.Question;
import com.galvalin.android.ui.editProfile.EditProfileActivity;
import com.galvalin.android.ui.login.LoginActivity;
import com.galvalin.android.ui.main.MainActivity;
import com.galvalin.android.ui.profile.ProfileActivity;
import com.galvalin.android.ui.widgets.THToolTip;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Collections;

import backend.ApiServer;
import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Settings tab, and the profile and profile editing it leads to. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class SettingsFragmentTest {
    /**
     * Backend for the current test; tests read its account state to see what the app saved.
     */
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

    private MainActivity openSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tab_bar)).getTabAt(3).select();
        // text() returns null while the view is missing, and equals(null) is false, so the wait
        // keeps polling and never throws.
        TestApp.await(() -> "Ada Lovelace".equals(text(main, R.id.student_name)));
        return main;
    }

    /** Starts the activity the screen asked for, as the system would. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the intent the last click started; the assert fails the test if a different screen
        // was asked for.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building with the intent passes its extras on, as the system would.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        TextView view = (TextView) activity.findViewById(id);
        // Null when the view is not in the tree yet, so callers can poll.
        return view == null ? null : view.getText().toString();
    }

    private ProfileActivity openProfile() {
        MainActivity main = openSettings();
        main.findViewById(R.id.action_view_profile).performClick();
        return next(main, ProfileActivity.class);
    }

    @Test
    public void theProfileShowsTheUserWithPointsAndBadges() {
        // Passing the tags quiz completes Ada's first stage and earns its badge.
        Question question = new Question();
        // Question 1 is answered with a hashed answer and question 2 with a list holding "a"; both
        // go to quiz 201.
        question.remoteId = 1;
        TestApp.component().api().answerQuiz(201, new QuizAnswerRequest(question, State.answerHash(201, 1, 1), null)).toBlocking().first();
        question.remoteId = 2;
        TestApp.component().api().answerQuiz(201, new QuizAnswerRequest(question, null, Collections.singletonList("a"))).toBlocking().first();
        TestApp.component().store().syncUser().toBlocking().last(); // as the app's sync would

        ProfileActivity profile = openProfile();
        // The badge arrives after the profile loads, so its name is waited for; the points are
        // then read directly.
        TestApp.await(() -> "Tag Team".equals(text(profile, R.id.badge_name)));
        assertEquals("Ada Lovelace", text(profile, R.id.student_name));
        assertEquals("40 Points", text(profile, R.id.points_total));
    }

    /** The tooltip shown in the view's tree, or null. */
    private static THToolTip tipIn(View view) {
        // A depth-first search that returns the first tooltip found.
        if (view instanceof THToolTip) return (THToolTip) view;
        // Leaf views are not ViewGroups, so the loop body never runs for them.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            THToolTip tip = tipIn(((ViewGroup) view).getChildAt(i));
            if (tip != null) return tip;
        }
        return null;
    }

    @Test
    public void thePointsTipShowsAndATouchRemovesItsOverlay() {
        ProfileActivity profile = openProfile();
        // The info button exists only once the profile has loaded.
        TestApp.await(() -> profile.findViewById(R.id.btn_info) != null);
        profile.findViewById(R.id.btn_info).performClick();
        THToolTip tip = tipIn(profile.getWindow().getDecorView());
        // Moves the main looper's clock forward one second so delayed tasks run before alpha is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1f, tip.getAlpha(), 0f);

        ((View) tip.getParent()).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(tipIn(profile.getWindow().getDecorView()));
    }

    @Test
    public void anEditSavedReachesTheBackendAndShowsWhenTheProfileReopens() {
        ProfileActivity profile = openProfile();
        // The edit button is used only after the profile has loaded.
        TestApp.await(() -> "Ada Lovelace".equals(text(profile, R.id.student_name)));
        profile.findViewById(R.id.btn_edit).performClick();
        EditProfileActivity edit = next(profile, EditProfileActivity.class);
        // The form is filled from the account before it is edited, so the fields are not read
        // before then.
        TestApp.await(() -> "Ada".equals(text(edit, R.id.first_name_field)));

        ((EditText) edit.findViewById(R.id.first_name_field)).setText("Augusta");
        ((EditText) edit.findViewById(R.id.about_field)).setText("Poet of science");
        // Ada starts not looking for work, so this click turns the flag on.
        edit.findViewById(R.id.profile_settings_looking_for_work).performClick();
        TestApp.await(() -> true); // the views' debounced clicks take the next one after an idle
        edit.findViewById(R.id.social_icon_github).performClick();
        // The GitHub icon opens a dialog for entering that account's username.
        TestApp.await(() -> edit.getFragmentManager().findFragmentByTag("social-item-dialog") != null);
        DialogFragment social = (DialogFragment) edit.getFragmentManager().findFragmentByTag("social-item-dialog");
        ((EditText) social.getView().findViewById(R.id.social_item_field)).setText("ada-l");
        social.getView().findViewById(R.id.btn_save).performClick();
        // The same idle as above, so the edit screen's save is taken.
        TestApp.await(() -> true);
        edit.findViewById(R.id.btn_save).performClick();
        // The screen finishes once the save has gone through.
        TestApp.await(edit::isFinishing);

        State.Account ada = server.state().user("ada@example.com");
        assertEquals("Augusta", ada.firstName);
        assertEquals("Poet of science", ada.description);
        assertTrue(ada.lookingForWork);
        // The GitHub entry is saved as the first social item, with the username from the dialog.
        assertEquals("ada-l", ada.socialItems.get(0).getAsJsonObject().get("username").getAsString());

        // Built with no intent, so it loads the profile again rather than reusing the earlier
        // screen.
        ProfileActivity reopened = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        TestApp.await(() -> "Augusta Lovelace".equals(text(reopened, R.id.student_name)));
        assertEquals(1, ((LinearLayout) reopened.findViewById(R.id.social_grid)).getChildCount());
    }

    @Test
    public void loggingOutReturnsToTheLoginScreenWithNoTokenKept() {
        MainActivity main = openSettings();
        main.findViewById(R.id.action_log_out).performClick();

        next(main, LoginActivity.class);
        // Logging out also finishes MainActivity.
        assertTrue(main.isFinishing());
        // Both the stored token and the account must be cleared.
        assertNull(TestApp.component().prefs().token());
        assertNull(TestApp.component().accountHelper().getAccount());
    }

    @Test
    public void aboutTermsAndPrivacyOpenAsDialogs() {
        MainActivity main = openSettings();
        // rows[i] opens the dialog tagged tags[i]; the two arrays must stay in the same order.
        int[] rows = {R.id.action_view_about, R.id.action_view_tos, R.id.action_view_privacy_policy};
        String[] tags = {"about-dialog", "terms-dialog", "privacy-dialog"};
        for (int i = 0; i < rows.length; i++) {
            // The lambda below needs an effectively final copy of the tag.
            String tag = tags[i];
            main.findViewById(rows[i]).performClick();
            TestApp.await(() -> main.getFragmentManager().findFragmentByTag(tag) != null);
            // The tag is the failure message, which names the dialog that did not show.
            assertTrue(tag, ((DialogFragment) main.getFragmentManager().findFragmentByTag(tag)).getDialog().isShowing());
        }
    }
}
