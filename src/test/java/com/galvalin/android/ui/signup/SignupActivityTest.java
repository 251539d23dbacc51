/*
 * Tests sign-up from the login screen's last tour page: the age-check alert, form validation, the
 * terms dialog, account creation on the local backend and the onboarding survey that follows.
 * openSignup always goes through the login screen and the age check before any form input, and
 * submit then acceptTerms must run in that order because the terms dialog appears only after the
 * form passes local validation. click idles the main looper after each tap, so dialogs and started
 * activities can be read straight after it. Some tests then check both the stored backend account
 * and the app's saved token.
 */
package com.galvalin.android.ui.signup;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvalin.android.R;
import com.galvalin.android.TestApp;
import com.galvalin.android.ui.dialogs.AcceptTermsDialog;
import com.galvalin.android.ui.dialogs.PrivacyDialog;
import com.galvalin.android.ui.dialogs.TermsDialog;
import com.galvalin.android.ui.dialogs.THAlertDialog;
import com.galvalin.android.ui.login.IntroTourPagerAdapter;
import com.galvalin.android.ui.login.LoginActivity;
import com.galvalin.android.ui.main.MainActivity;
import com.galvalin.android.ui.onboardingSurvey.OnboardingSurveyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import backend.ApiServer;
import backend.State;

import static com.galvalin.android.ui.onboardingSurvey.OnboardingSurveyActivityTest.answer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignupActivityTest {
    private ApiServer server;

    @Before
    public void setUp() {
        // No login here, since sign-up must start without a session or token.
        server = TestApp.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    public static void click(View view) {
        view.performClick();
        // Idling runs the work the click posted, such as showing dialogs or starting activities,
        // before the caller reads the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Fragment dialog, int id) {
        // Expects the fragment's view to exist; a dialog that has not been shown yet makes this
        // throw.
        return ((TextView) dialog.getView().findViewById(id)).getText().toString();
    }

    /** The sign-up screen as the login screen's last tour page opens it, age check answered. */
    private SignupActivity openSignup(boolean oldEnough) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((ViewPager) login.findViewById(R.id.pager)).setCurrentItem(IntroTourPagerAdapter.PAGE_FIVE, false);
        TestApp.await(() -> login.findViewById(R.id.btn_signup) != null);
        click(login.findViewById(R.id.btn_signup));
        // The recorded intent is replayed into SignupActivity, just as the system would start it.
        Intent intent = shadowOf(login).getNextStartedActivity();
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class, intent).setup().get();
        // All alerts share THAlertDialog.DIALOG_TAG, so the title check below confirms that this
        // alert is the age check.
        TestApp.await(() -> signup.getFragmentManager().findFragmentByTag(THAlertDialog.DIALOG_TAG) != null);
        Fragment ageCheck = signup.getFragmentManager().findFragmentByTag(THAlertDialog.DIALOG_TAG);
        assertEquals(signup.getString(R.string.signup_age_check_title), text(ageCheck, R.id.title));
        // The positive button answers that the user is old enough; the neutral one says not, which
        // closes sign-up.
        click(ageCheck.getView().findViewById(oldEnough ? R.id.btn_positive : R.id.btn_neutral));
        return signup;
    }

    /** Fills the form and taps next. */
    private void submit(SignupActivity signup, String email, String password) {
        ((EditText) signup.findViewById(R.id.signup_first_name_field)).setText("Mary");
        ((EditText) signup.findViewById(R.id.signup_last_name_field)).setText("Somerville");
        ((EditText) signup.findViewById(R.id.signup_email_field)).setText(email);
        ((EditText) signup.findViewById(R.id.signup_password_field)).setText(password);
        // After the fields are filled, Next either shows a validation alert or moves on to the
        // terms dialog.
        click(signup.findViewById(R.id.btn_next));
    }

    /** Opens the terms and the privacy policy from the terms dialog, then accepts. */
    private void acceptTerms(SignupActivity signup) {
        // Expects the terms dialog to be showing already, so this must only follow a submit that
        // passed validation.
        Fragment accept = signup.getFragmentManager().findFragmentByTag(AcceptTermsDialog.DIALOG_TAG);
        click(accept.getView().findViewById(R.id.btn_terms));
        click(accept.getView().findViewById(R.id.btn_privacy));
        // Both documents must open from the accept dialog before it is accepted.
        assertNotNull(signup.getFragmentManager().findFragmentByTag(TermsDialog.DIALOG_TAG));
        assertNotNull(signup.getFragmentManager().findFragmentByTag(PrivacyDialog.DIALOG_TAG));
        // Accepting is what sends the sign-up request.
        click(accept.getView().findViewById(R.id.btn_positive));
    }

    private String alertMessage(Activity activity) {
        // Polls because server-side errors produce the alert only after the response arrives.
        TestApp.await(() -> activity.getFragmentManager().findFragmentByTag(THAlertDialog.DIALOG_TAG) != null);
        return text(activity.getFragmentManager().findFragmentByTag(THAlertDialog.DIALOG_TAG), R.id.message);
    }

    @Test
    public void signingUpStartsATrialAndTheSurveyLeadsToATrackToJoin() {
        SignupActivity signup = openSignup(true);
        submit(signup, "mary@example.com", "orbits1");
        acceptTerms(signup);
        // The activity finishes only after the account is created and the session is stored.
        TestApp.await(signup::isFinishing);

        State.Account account = server.state().user("mary@example.com");
        assertEquals("Somerville", account.lastName);
        // The trial is checked to end 14 days after today's date.
        assertEquals(LocalDate.now().plusDays(14), account.trialEndsAt);
        assertTrue(TestApp.component().store().user().toBlocking().first().inTrial());
        assertNotNull(TestApp.component().prefs().token());

        Intent next = shadowOf(signup).getNextStartedActivity();
        assertEquals(OnboardingSurveyActivity.class.getName(), next.getComponent().getClassName());
        OnboardingSurveyActivity survey = Robolectric.buildActivity(OnboardingSurveyActivity.class, next).setup().get();
        // Both survey questions take their first option, and that choice leads to the Web Design
        // track checked below.
        answer(survey, "What brings you to Galvalin?", 0);
        answer(survey, "What would you like to learn first?", 0);

        TestApp.await(() -> survey.getSupportFragmentManager().findFragmentByTag("survey_outcome_frag") != null);
        View outcome = survey.getSupportFragmentManager().findFragmentByTag("survey_outcome_frag").getView();
        assertEquals(survey.getString(R.string.completion_subtitle_track, "Web Design"),
                ((TextView) outcome.findViewById(R.id.content_description)).getText().toString());
        assertTrue(account.surveyCompleted);
        // The survey outcome stores track 1 as the suggested track before the user joins it.
        assertEquals(Long.valueOf(1), account.surveyTrack);

        click(outcome.findViewById(R.id.btn_next));
        TestApp.await(survey::isFinishing);
        // Tapping Next on the outcome is what joins the track, and the app then moves on to the
        // main screen.
        assertEquals(Long.valueOf(1), account.trackId);
        assertEquals(MainActivity.class.getName(), shadowOf(survey).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anInvalidEmailIsReportedOnTheForm() {
        SignupActivity signup = openSignup(true);
        // The address has no dot after the @, so it is rejected on the form before any request;
        // the terms dialog never shows and no account exists.
        submit(signup, "mary@example", "orbits1");
        assertEquals(signup.getString(R.string.signup_email_format_validation), alertMessage(signup));
        assertNull(signup.getFragmentManager().findFragmentByTag(AcceptTermsDialog.DIALOG_TAG));
        assertFalse(signup.isFinishing());
        assertNull(server.state().user("mary@example"));
    }

    @Test
    public void anEmailAlreadyTakenIsReportedOnTheForm() {
        SignupActivity signup = openSignup(true);
        // Ada's address already exists, so the form passes locally and the error comes back from
        // the backend after the terms are accepted.
        submit(signup, "ada@example.com", "another1");
        acceptTerms(signup);
        assertEquals(signup.getString(R.string.signup_email_used_error_msg), alertMessage(signup));
        assertFalse(signup.isFinishing());
        assertNull(TestApp.component().prefs().token());
        // Ada's stored password is unchanged, which shows the failed sign-up did not overwrite her
        // account.
        assertEquals("lovelace1", server.state().user("ada@example.com").password);
    }

    @Test
    public void answeringNoToTheAgeCheckClosesSignup() {
        SignupActivity signup = openSignup(false);
        assertTrue(signup.isFinishing());
    }
}
