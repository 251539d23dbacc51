/*
 * Checks the component graph and two pieces of date-driven logic, with no backend. component()
 * must return the same store and prefs each time. TimeHelper.daysUntil must count whole days from
 * a timestamp. User.accountState must map the trial, payment, pause and cancel fields to a state.
 * daysFromNow builds timestamps from the current clock, so the expected counts hold whenever the
 * test runs.
 */
package com.galvalin.android;

import com.galvalin.android.data.models.User;
import com.galvalin.android.util.TimeHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TreehouseTest {

    @Test
    public void theApplicationStartsWithOneGraph() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof Treehouse);
        AppComponent component = TestApp.component();
        assertSame(component.store(), component.store());
        assertSame(component.prefs(), component.prefs());
        // A second component() lookup must reach the same prefs object, so callers never hold
        // separate settings.
        assertSame(component.prefs(), TestApp.component().prefs());
    }

    private static String daysFromNow(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, days);
        // The XXX pattern writes the zone offset as, for example, +02:00, or Z for UTC.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).format(calendar.getTime());
    }

    @Test
    public void daysUntilCountsCalendarDays() {
        assertEquals(0, TimeHelper.daysUntil(daysFromNow(0)));
        assertEquals(5, TimeHelper.daysUntil(daysFromNow(5)));
        assertEquals(-3, TimeHelper.daysUntil(daysFromNow(-3)));
        // A null timestamp counts as zero days, not an error.
        assertEquals(0, TimeHelper.daysUntil(null));
    }

    @Test
    public void accountStateFollowsTrialPaymentPauseAndCancel() {
        User trial = new User();
        trial.trialEndsAt = daysFromNow(10);
        assertEquals(User.AccountState.NoPaymentTrial, trial.accountState());
        // Adding a payment method turns the same trial from NoPaymentTrial into Trial.
        trial.subscriptionPaymentMethod = "credit_card";
        assertEquals(User.AccountState.Trial, trial.accountState());

        User expired = new User();
        // Sixteen days past the trial end, cancelled and with no payment method, must count as an
        // expired trial and map to NoPaymentCanceled.
        expired.trialEndsAt = daysFromNow(-16);
        expired.isCancelled = true;
        assertTrue(expired.inExpiredTrial());
        assertEquals(User.AccountState.NoPaymentCanceled, expired.accountState());

        User paused = new User();
        // Paused is expected even with a payment method set and no trial date.
        paused.isPaused = true;
        paused.subscriptionPaymentMethod = "credit_card";
        assertEquals(User.AccountState.Paused, paused.accountState());
    }
}
