/*
 * Walks the paid-conversion flow end to end against the backend. A main screen opened with the
 * billing link shows the membership dialog, and Enroll starts PaidConversionActivity. enterCard
 * fills the payment page, and reviewAndConfirm submits from review. Results are read from the
 * activity's alert, the backend account and the app's user. Braintree's approving switch is set
 * through a static call, so tearDown resets it for the next test.
 */
package com.galvalin.android.ui.conversion;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.braintreepayments.api.Braintree;
import com.galvalin.android.R;
import com.galvalin.android.TestApp;
import com.galvalin.android.data.models.User;
import com.galvalin.android.ui.dialogs.MembershipDialog;
import com.galvalin.android.ui.dialogs.THAlertDialog;
import com.galvalin.android.ui.main.MainActivity;
import com.galvalin.android.ui.views.paid_conversion.PaidConversionPaymentView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.ApiServer;
import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PaidConversionActivityTest {
    private ApiServer server;
    /**
     * Set by openFromBillingLink, which each test must call before the other helpers, since they
     * all use it.
     */
    private PaidConversionActivity activity;
    private ViewPager pager;

    @Before
    public void setUp() {
        server = TestApp.start();
        TestApp.login("ada@example.com", "lovelace1");
    }

    @After
    public void tearDown() {
        // setApproving is a static call, so its state outlives the test; it is reset here, ahead
        // of stopping the server.
        Braintree.setApproving(false);
        server.stop();
    }

    private static void click(View view) {
        view.performClick();
        // Idling after each click runs the click's posted work before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The billing push link opens the membership dialog on a fresh main screen; Enroll opens the form. */
    private void openFromBillingLink() {
        // The nav extra is given directly, as if the billing notification had been tapped.
        Intent link = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("main_activity_nav", -1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        // Waits until the dialog fragment exists, has a view and shows its Enroll button, since it
        // opens after setup.
        TestApp.await(() -> {
            Fragment dialog = main.getFragmentManager().findFragmentByTag(MembershipDialog.DIALOG_TAG);
            return dialog != null && dialog.getView() != null && dialog.getView().findViewById(R.id.btn_enroll).isShown();
        });
        click(main.getFragmentManager().findFragmentByTag(MembershipDialog.DIALOG_TAG).getView().findViewById(R.id.btn_enroll));
        // Robolectric does not start the activity Enroll asked for, so it is built from that
        // intent.
        activity = Robolectric.buildActivity(PaidConversionActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        pager = (ViewPager) activity.findViewById(R.id.pager);
    }

    /** Picks the Monthly plan, fills in the card, expiring in December of the last year offered, and goes on. */
    private void enterCard(String number) {
        // The container must hold both plan choices before the first one is picked.
        TestApp.await(() -> activity.findViewById(R.id.signup_view_container) != null
                && ((ViewGroup) activity.findViewById(R.id.signup_view_container)).getChildCount() == 2);
        click(((ViewGroup) activity.findViewById(R.id.signup_view_container)).getChildAt(0));
        click(activity.findViewById(R.id.btn_next));
        // Next must have moved the pager to the payment page.
        assertEquals(PaidConversionPagerAdapter.PAYMENT_POSITION, pager.getCurrentItem());
        View page = null;
        // The payment page is found by type, since the pager may keep neighbouring pages as
        // children too.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i) instanceof PaidConversionPaymentView) page = pager.getChildAt(i);
        }
        ((EditText) page.findViewById(R.id.signup_payment_cc_field)).setText(number);
        ((EditText) page.findViewById(R.id.signup_payment_cvv_field)).setText("123");
        ((EditText) page.findViewById(R.id.signup_payment_postal_field)).setText("12345");
        click(page.findViewById(R.id.signup_payment_expiry_month_field));
        // Index 11 is the twelfth entry, with list items counted from 0.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(11);
        click(page.findViewById(R.id.signup_payment_expiry_year_field));
        // Picks the last index of the year array, the furthest year offered, so the expiry stays
        // in the future whatever year the test runs.
        int lastYear = activity.getResources().getStringArray(R.array.signup_cc_years).length - 1;
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(lastYear);
        // Next on a valid card moves to review; an invalid card shows an alert and stays on the
        // payment page.
        click(activity.findViewById(R.id.btn_next));
    }

    private Fragment alert() {
        // Waits for the alert fragment, which appears only after the asynchronous submission.
        TestApp.await(() -> activity.getFragmentManager().findFragmentByTag(THAlertDialog.DIALOG_TAG) != null);
        return activity.getFragmentManager().findFragmentByTag(THAlertDialog.DIALOG_TAG);
    }

    private String alertMessage() {
        return ((TextView) alert().getView().findViewById(R.id.message)).getText().toString();
    }

    private void reviewAndConfirm() {
        // Fails if card entry left the pager on another page, as an invalid number does.
        assertEquals(PaidConversionPagerAdapter.REVIEW_POSITION, pager.getCurrentItem());
        click(activity.findViewById(R.id.btn_next));
    }

    @Test
    public void aDeclinedCardShowsTheDeclineAndTheAccountStaysATrial() {
        openFromBillingLink();
        // Approval is off, so the card is declined. The number with spaces still passed
        // validation, since the flow reached review.
        enterCard("4111 1111 1111 1111");
        reviewAndConfirm();

        assertEquals("Your card was declined.", alertMessage());
        State.Account ada = server.state().user("ada@example.com");
        // A decline must leave the backend account unpaid and the app's user still a no-payment
        // trial.
        assertFalse(ada.paid());
        assertEquals(User.AccountState.NoPaymentTrial,
                TestApp.component().store().getOrLoadUser().toBlocking().first().accountState());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anApprovedCardEnrollsTheAccountAndEndsTheForm() {
        Braintree.setApproving(true);
        openFromBillingLink();
        enterCard("4111111111111111");
        reviewAndConfirm();

        assertEquals(activity.getString(R.string.convert_success_in_trial, "14 days left"), alertMessage());
        State.Account ada = server.state().user("ada@example.com");
        assertTrue(ada.paid());
        // The first plan on the plan page must be stored on the backend as plan 1.
        assertEquals(1, ada.planId);
        assertEquals(User.AccountState.Trial,
                TestApp.component().store().getOrLoadUser().toBlocking().first().accountState());
        // Dismissing the success alert must finish the form with RESULT_OK.
        click(alert().getView().findViewById(R.id.btn_positive));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void anInvalidCardNumberShowsItsMessageAndStaysOnTheCard() {
        openFromBillingLink();
        // Changing the last digit breaks the Luhn check, so validation stops on the payment page
        // and no payment reaches the backend.
        enterCard("4111111111111112");

        assertEquals(activity.getString(R.string.signup_card_number_validation), alertMessage());
        assertEquals(PaidConversionPagerAdapter.PAYMENT_POSITION, pager.getCurrentItem());
        assertFalse(server.state().user("ada@example.com").paid());
    }
}
