/*
 * Checks the screen StepActivity sends an account to when it may not open content. openStepLandsOn
 * launches a step and waits for StepActivity to finish. It then checks which screen was started
 * and builds that screen from the started intent so its text can be read. text() waits for a
 * TextView to get content, since screens may fill it in after setup.
 */
package com.galvalin.android.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.galvalin.android.R;
import com.galvalin.android.TestApp;
import com.galvalin.android.ui.inactiveAccount.InactiveAccountActivity;
import com.galvalin.android.ui.step.StepActivity;
import com.galvalin.android.ui.trialExpiration.TrialExpirationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActiveAccountActivityTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = TestApp.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the first step of the first course, as its step card does, and returns the screen shown instead. */
    private static <T extends Activity> T openStepLandsOn(Class<T> screen) {
        Intent step = new Intent(RuntimeEnvironment.getApplication(), StepActivity.class)
                .putExtra("treehouse.stage_id", 11L).putExtra("treehouse.step_id", 101L)
                .putExtra("treehouse.step_type", "Video");
        StepActivity activity = Robolectric.buildActivity(StepActivity.class, step).setup().get();
        // The wait ends once StepActivity is finishing; only then is the started screen checked.
        TestApp.await(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Robolectric does not launch the started activity, so it is built here from the same
        // intent.
        T shown = Robolectric.buildActivity(screen, next).setup().get();
        // Drains work the new screen posted during setup.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return shown;
    }

    private static String text(Activity activity, int id) {
        // Waits for non-empty text, since a screen may set it after setup.
        TestApp.await(() -> ((TextView) activity.findViewById(id)).length() > 0);
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void anExpiredTrialOpeningAStepSeesTheExpiredTrialScreen() {
        TestApp.login("grace@example.com", "hopper22");
        TrialExpirationActivity screen = openStepLandsOn(TrialExpirationActivity.class);

        assertEquals(screen.getString(R.string.trial_expiration_title), text(screen, R.id.title));
        assertEquals(screen.getString(R.string.trial_expiration_cta_btn), text(screen, R.id.btn_ok));
        // The screen must stay open rather than close itself.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void anInactiveAccountOpeningAStepLandsOnTheInactiveAccountScreen() {
        TestApp.login("linus@example.com", "torvalds3");
        InactiveAccountActivity screen = openStepLandsOn(InactiveAccountActivity.class);

        assertEquals(screen.getString(R.string.inactive_account_title), text(screen, R.id.inactive_account_title));
        assertFalse(screen.isFinishing());
    }
}
