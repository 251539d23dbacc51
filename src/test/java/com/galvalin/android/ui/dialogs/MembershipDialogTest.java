/*
 * Runs the main screen against a local API server with a signed-in account, and checks that
 * pausing from the membership dialog reaches the server and replaces the trial bar with an unpause
 * bar. Each test starts a fresh server and logs in during setUp. tearDown turns card approval back
 * off and stops the server, so neither approval nor data carries into the next test.
 * addApprovedCard enrolls the account through the real payment classes before the activity is
 * built. click drains the main looper after a tap, and bars reads what the bar widgets currently
 * say.
 */
package com.galvalin.android.ui.dialogs;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braintreepayments.api.Braintree;
import com.galvalin.android.AppComponent;
import com.galvalin.android.R;
import com.galvalin.android.TestApp;
import com.galvalin.android.data.api.payment.BraintreeNonceProvider;
import com.galvalin.android.data.api.payment.CreditCardNonceHandler;
import com.galvalin.android.data.api.requests.EnrollAccountRequest;
import com.galvalin.android.data.models.presenters.PaidConversionPresenter;
import com.galvalin.android.ui.main.MainActivity;
import com.galvalin.android.ui.widgets.THBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import backend.ApiServer;
import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MembershipDialogTest {
    /**
     * Started anew for every test; its state() is read to see what the dialog's actions changed on
     * the backend.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        server = TestApp.start();
        TestApp.login("ada@example.com", "lovelace1");
    }

    @After
    public void tearDown() {
        // Turning approval off here keeps a test that called addApprovedCard from leaving payments
        // approved for the tests after it.
        Braintree.setApproving(false);
        server.stop();
    }

    /** Puts a card on the trial through the app's payment chain, the stand-in set to approve. */
    private static void addApprovedCard() {
        // Approval has to be on before the nonce is requested, since obtainNonce goes through the
        // payment library.
        Braintree.setApproving(true);
        AppComponent app = TestApp.component();
        PaidConversionPresenter presenter = new PaidConversionPresenter();
        // The presenter needs a plan before EnrollAccountRequest can be built from it;
        // toBlocking().first() waits for plan 1 to come back from the server.
        presenter.setPlan(app.api().plan(1).toBlocking().first());
        String nonce = new CreditCardNonceHandler(RuntimeEnvironment.getApplication(), app.api(),
                new BraintreeNonceProvider()).obtainNonce(presenter.card()).toBlocking().first();
        app.api().enrollAccount(EnrollAccountRequest.forPresenter(presenter, nonce)).toBlocking().first();
        // last() waits for the whole sync, so the local user already carries the enrollment when
        // MainActivity is built afterwards.
        app.store().syncUser().toBlocking().last();
    }

    private static void click(View view) {
        view.performClick();
        // Much of a click's effect is posted to the main looper, and idling it runs that work so
        // the next lookup sees the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The messages of the bars above the main screen's content, top first. */
    private static List<String> bars(MainActivity main) {
        // Only direct children of the wrapper that are THBar count, and other children such as the
        // content frame are skipped, so an empty list means no bar is showing.
        ViewGroup content = (ViewGroup) main.findViewById(R.id.content_frame_wrapper);
        List<String> bars = new ArrayList<>();
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof THBar) {
                bars.add(((TextView) content.getChildAt(i).findViewById(R.id.message)).getText().toString());
            }
        }
        return bars;
    }

    @Test
    public void pausingFromTheDialogPausesTheAccountOnTheBackendAndTheBarShowsIt() {
        addApprovedCard();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String trialBar = main.getString(R.string.free_trial_ends_in_cta, "14 days left");
        // Bars are added asynchronously, so the test waits until exactly one bar shows the trial
        // message before tapping its call-to-action button.
        TestApp.await(() -> bars(main).equals(Collections.singletonList(trialBar)));

        click(main.findViewById(R.id.btn_cta));
        // The dialog is found by its tag, but its view is created later, hence the wait that
        // follows.
        MembershipDialog dialog = (MembershipDialog) main.getFragmentManager().findFragmentByTag(MembershipDialog.DIALOG_TAG);
        TestApp.await(() -> dialog.getView() != null && dialog.getView().findViewById(R.id.btn_pause_account) != null);
        click(dialog.getView().findViewById(R.id.btn_pause_account));

        State.Account ada = server.state().user("ada@example.com");
        // The pause reaches the server asynchronously, so this polls the account until it records
        // a pending pause, which must fall on the trial's end.
        TestApp.await(() -> ada.pausePendingAt != null);
        assertEquals(ada.trialEndsAt, ada.pausePendingAt);
        // The bar's text is compared against this formatting, a US month abbreviation followed by
        // a two-digit day.
        String date = DateTimeFormatter.ofPattern("MMM. dd", Locale.US).format(ada.pausePendingAt);
        // one bar, the new one: the old bar goes, and the local and synced user don't stack two
        TestApp.await(() -> bars(main).equals(Collections.singletonList(main.getString(R.string.unpause_pending_cta, date))));
        // Once the account has a pending pause, the dialog offers an unpause button in place of
        // the pause one.
        assertNotNull(dialog.getView().findViewById(R.id.btn_unpause_account));
    }
}
