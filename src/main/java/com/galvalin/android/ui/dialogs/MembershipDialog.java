/*
 * Shows the user's plan and account state and lets them pause, unpause, cancel or uncancel the
 * account, enroll, or open billing management. Each resume runs loadUser, which emits the stored
 * user and then the same user with its plan attached. bindView renders each emission, rebuilding
 * the action bars for the account state and rerunning view injection so the bar buttons reach
 * their click handlers. Account actions go through wrappedAccountActionCallback, which locks the
 * bars behind a loading dialog until the refreshed user is rebound or, on failure, resynced and
 * rebound.
 */
package com.galvalin.android.ui.dialogs;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.squareup.otto.Bus;
import com.galvalin.android.R;
import com.galvalin.android.Treehouse;
import com.galvalin.android.data.api.ApiDelegate;
import com.galvalin.android.data.api.ClientCallback;
import com.galvalin.android.data.db.Store;
import com.galvalin.android.data.models.User;
import com.galvalin.android.data.models.events.SubscriptionUpdatedEvent;
import com.galvalin.android.data.models.misc.Plan;
import com.galvalin.android.rx.AuthorizedAction;
import com.galvalin.android.rx.SaveAndReloadUserFunc;
import com.galvalin.android.ui.conversion.PaidConversionActivity;
import com.galvalin.android.ui.widgets.AlertBar;
import com.galvalin.android.ui.widgets.THImageButton;
import com.galvalin.android.util.AccountHelper;
import com.galvalin.android.util.Metrics;
import com.galvalin.android.util.Prefs;
import com.galvalin.android.util.RoundedBackgroundDrawable;
import com.galvalin.android.util.TimeHelper;

import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.inject.Inject;

import retrofit.RetrofitError;
import retrofit.client.Response;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Displays the user's membership status.
 */
public class MembershipDialog extends RoundedDialog {
    public static final String DIALOG_TAG = "membership-dialog";

    /**
     * Filled by the inject call in onCreate, which runs before onResume starts loadUser.
     */
    @Inject Bus bus;
    @Inject ApiDelegate api;
    @Inject Store store;
    @Inject Prefs prefs;
    @Inject Metrics metrics;

    /**
     * bindView reads these before its own ButterKnife.inject call, so they must already be bound
     * whenever it runs.
     */
    @InjectView(R.id.btn_close) THImageButton closeBtn;
    @InjectView(R.id.plan_title) TextView planTitle;
    @InjectView(R.id.plan_price) TextView planPrice;
    @InjectView(R.id.btn_manage_billing) Button manageBillingBtn;
    @InjectView(R.id.btn_enroll) Button enrollBtn;
    @InjectView(R.id.account_actions) LinearLayout accountActions;

    /**
     * The last user passed to bindView, kept so onViewInflated can redraw a recreated view and
     * onUncancelClicked can check the payment method.
     */
    private User user;

    /**
     * The pending user and plan load, unsubscribed when the dialog pauses.
     */
    private Subscription userSubscription;

    public static MembershipDialog newInstance() {
        MembershipDialog fragment = new MembershipDialog();
        return fragment;
    }

    /**
     * If a user was loaded before the view was inflated again, the view is redrawn from it at once
     * instead of waiting for the next load.
     */
    @Override protected void onViewInflated() {
        if (user != null) {
            bindView(user);
        }
    }

    private void loadUser() {
        // cache replays the result, so the store lookup runs once even though this observable is
        // subscribed twice below, once directly and once through the plan lookup.
        Observable<User> userObservable = store.getOrLoadUser()
                .cache(1);
        Observable<User> userWithPlanObservable = userObservable
                .flatMap(new Func1<User, Observable<User>>() {
                    // Fetches the plan by planId and attaches it to that same User object before
                    // emitting it again.
                    @Override public Observable<User> call(final User user) {
                        return api.plan(user.planId)
                                .flatMap(new Func1<Plan, Observable<User>>() {
                                    @Override public Observable<User> call(Plan plan) {
                                        user.plan = plan;
                                        return Observable.just(user);
                                    }
                                });
                    }
                });

        // concat emits the plain user first, so the dialog renders at once with an empty price and
        // renders again when the plan arrives; if the plan request fails, the first render is not
        // replaced. The work runs on the io scheduler and results come back on the main thread
        // because bindView touches views.
        userSubscription = Observable.concat(userObservable, userWithPlanObservable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthorizedAction<User>(getActivity()) {
                    @Override public void call(User user) {
                        bindView(user);
                    }
                });
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @Inject fields stay null until this runs.
        Treehouse.component(getActivity()).inject(this);
    }

    @Override public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the enrollment or billing screens started
        // here shows fresh data.
        loadUser();
    }

    @Override public void onPause() {
        super.onPause();
        // Stops a pending load from calling bindView after the dialog is paused; the next onResume
        // starts a new one.
        if (userSubscription != null) {
            userSubscription.unsubscribe();
        }
    }

    private void bindView(User user) {
        this.user = user;
        // Clears the bars from the previous render. Everything below adds only AlertBars here,
        // which enableButtons and disableButtons rely on when they cast each child.
        accountActions.removeAllViews();

        User.AccountState state = user.accountState();
        int days = user.daysLeftActive();
        // The count picks the plural form and also fills its placeholder: for example, 1 gives the
        // singular wording with 1 inserted and 5 the plural wording with 5.
        String daysLeft = getResources().getQuantityString(R.plurals.daysLeft, days, days);
        // Stays empty while user.plan is null, as on loadUser's first emission; several cases test
        // for empty to choose a label without a price.
        String price = "";
        if (user.plan != null) {
            if (user.isBilledAnnually()) {
                price = getString(R.string.price_per_year, user.plan.formattedAnnualPrice());
            } else {
                price = getString(R.string.price_per_month, user.plan.formattedPrice());
            }
        }
        // Formats pending dates as an abbreviated month, a period and a two-digit day, in US
        // English whatever the device locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM. dd", Locale.US);

        // Each state sets the title, the price line, which of the enroll and manage-billing
        // buttons shows, and which action bars appear. A bar's button id decides which click
        // handler it reaches once injection reruns at the end.
        switch (state) {
            case NoPaymentCanceled:
                planTitle.setText(getString(R.string.free_trial_title));
                planPrice.setText(getString(R.string.expired_free_trial_price));
                enrollBtn.setVisibility(View.VISIBLE);
                manageBillingBtn.setVisibility(View.GONE);
                break;
            case NoPaymentTrial:
                planTitle.setText(getString(R.string.free_trial_title));
                planPrice.setText(getString(R.string.days_remaining, daysLeft));
                enrollBtn.setVisibility(View.VISIBLE);
                manageBillingBtn.setVisibility(View.GONE);
                break;
            case Trial:
                planTitle.setText(user.planTitle);
                String trialPendingPrice;
                // Example: with the plan loaded and 3 days left, the line combines the price and
                // the days text; before the plan arrives, price is empty and only the days text
                // shows.
                if (!TextUtils.isEmpty(price)) {
                    trialPendingPrice = getString(R.string.price_per_month_days_remaining_before_trial_ends, price, daysLeft);
                } else {
                    trialPendingPrice = getString(R.string.days_remaining_before_trial_ends, daysLeft);
                }
                planPrice.setText(trialPendingPrice);
                enrollBtn.setVisibility(View.GONE);
                manageBillingBtn.setVisibility(View.VISIBLE);
                // show pause bar
                AlertBar pauseBar = buildPauseBar();
                pauseBar.setMessage(getString(R.string.pause_trial_disclaimer, daysLeft));
                pauseBar.setButton(getString(R.string.pause_label), null);
                pauseBar.setButtonId(R.id.btn_pause_account);
                accountActions.addView(pauseBar);

                // show cancel bar
                AlertBar cancelBar = buildCancelBar();
                cancelBar.setMessage(getString(R.string.cancel_trial_disclaimer, daysLeft));
                cancelBar.setButton(getString(R.string.cancel_label), null);
                cancelBar.setButtonId(R.id.btn_cancel_account);
                accountActions.addView(cancelBar);
                break;
            case PendingCancel:
                planTitle.setText(user.planTitle);
                planPrice.setText(price);
                enrollBtn.setVisibility(View.GONE);
                manageBillingBtn.setVisibility(View.VISIBLE);

                // show cancel bar
                AlertBar pendingCancelBar = buildCancelBar();
                // Fills the disclaimer with cancelPendingAt, parsed by TimeHelper and formatted as
                // above.
                pendingCancelBar.setMessage(getString(R.string.uncancel_pending_disclaimer,
                        simpleDateFormat.format(TimeHelper.parseDate(user.cancelPendingAt))));
                pendingCancelBar.setButton(getString(R.string.uncancel_label), null);
                pendingCancelBar.setButtonId(R.id.btn_uncancel_account);
                accountActions.addView(pendingCancelBar);
                break;
            case Canceled:
                planTitle.setText(user.planTitle);
                if (!TextUtils.isEmpty(price)) {
                    planPrice.setText(getString(R.string.canceled_price, price));
                } else {
                    planPrice.setText(getString(R.string.canceled_label));
                }
                enrollBtn.setVisibility(View.GONE);
                manageBillingBtn.setVisibility(View.VISIBLE);

                AlertBar canceledBar = buildCancelBar();
                canceledBar.setMessage(getString(R.string.uncancel_disclaimer));
                canceledBar.setButton(getString(R.string.uncancel_label), null);
                canceledBar.setButtonId(R.id.btn_uncancel_account);
                accountActions.addView(canceledBar);
                break;
            case Active:
                planTitle.setText(user.planTitle);
                planPrice.setText(price);
                enrollBtn.setVisibility(View.GONE);
                manageBillingBtn.setVisibility(View.VISIBLE);
                AlertBar activeBar = buildPauseBar();
                activeBar.setMessage(getString(R.string.pause_disclaimer));
                activeBar.setButton(getString(R.string.pause_label), null);
                activeBar.setButtonId(R.id.btn_pause_account);
                accountActions.addView(activeBar);
                AlertBar activeCancelBar = buildCancelBar();
                activeCancelBar.setMessage(getString(R.string.cancel_disclaimer));
                activeCancelBar.setButton(getString(R.string.cancel_label), null);
                activeCancelBar.setButtonId(R.id.btn_cancel_account);
                accountActions.addView(activeCancelBar);
                break;
            case PendingPause:
                planTitle.setText(user.planTitle);
                planPrice.setText(price);
                enrollBtn.setVisibility(View.GONE);
                manageBillingBtn.setVisibility(View.VISIBLE);
                // The pause bar is the only bar in this state, so it takes the rounded bottom
                // itself.
                AlertBar pausePendingBar = buildPauseBar(true);
                pausePendingBar.setMessage(getString(R.string.unpause_pending_disclaimer,
                        simpleDateFormat.format(TimeHelper.parseDate(user.pausePendingAt))));
                pausePendingBar.setButton(getString(R.string.unpause_label), null);
                pausePendingBar.setButtonId(R.id.btn_unpause_account);
                accountActions.addView(pausePendingBar);
                break;
            case Paused:
                planTitle.setText(user.planTitle);
                if (!TextUtils.isEmpty(price)) {
                    planPrice.setText(getString(R.string.paused_price, price));
                } else {
                    planPrice.setText(getString(R.string.paused_label));
                }
                enrollBtn.setVisibility(View.GONE);
                manageBillingBtn.setVisibility(View.VISIBLE);
                AlertBar pausedBar = buildPauseBar(true);
                pausedBar.setMessage(getString(R.string.unpause_disclaimer));
                pausedBar.setButton(getString(R.string.unpause_label), null);
                pausedBar.setButtonId(R.id.btn_unpause_account);
                accountActions.addView(pausedBar);
                break;
            case TrialPendingPause:
                planTitle.setText(user.planTitle);
                String trialPausePendingPrice;
                if (!TextUtils.isEmpty(price)) {
                    trialPausePendingPrice = getString(R.string.price_per_month_days_remaining_before_trial_ends_inactive, price, daysLeft);
                } else {
                    trialPausePendingPrice = getString(R.string.days_remaining_before_trial_ends_inactive, daysLeft);
                }
                planPrice.setText(trialPausePendingPrice);
                enrollBtn.setVisibility(View.GONE);
                manageBillingBtn.setVisibility(View.VISIBLE);
                AlertBar cancelPauseBar = buildPauseBar(true);
                cancelPauseBar.setMessage(getString(R.string.unpause_pending_disclaimer,
                        simpleDateFormat.format(TimeHelper.parseDate(user.pausePendingAt))));
                cancelPauseBar.setButton(getString(R.string.unpause_label), null);
                cancelPauseBar.setButtonId(R.id.btn_unpause_account);
                accountActions.addView(cancelPauseBar);
                break;
            case TrialPendingCancel:
                planTitle.setText(user.planTitle);
                String trialPendingCancelPrice;
                if (!TextUtils.isEmpty(price)) {
                    trialPendingCancelPrice = getString(R.string.price_per_month_days_remaining_before_trial_ends_inactive, price, daysLeft);
                } else {
                    trialPendingCancelPrice = getString(R.string.days_remaining_before_trial_ends_inactive, daysLeft);
                }
                planPrice.setText(trialPendingCancelPrice);
                enrollBtn.setVisibility(View.GONE);
                manageBillingBtn.setVisibility(View.VISIBLE);
                AlertBar cancelCancelBar = buildCancelBar();
                cancelCancelBar.setMessage(getString(R.string.uncancel_pending_disclaimer,
                        simpleDateFormat.format(TimeHelper.parseDate(user.cancelPendingAt))));
                cancelCancelBar.setButton(getString(R.string.uncancel_label), null);
                cancelCancelBar.setButtonId(R.id.btn_uncancel_account);
                accountActions.addView(cancelCancelBar);
                break;
            // A state without a case throws, and accountActions has already been cleared by then.
            default:
                throw new IllegalArgumentException("Unknown Account State " + state.toString());
        }

        // Rerunning view injection sets click listeners on the bar buttons just added, whose ids
        // match the optional handlers; without it those buttons would have no listener.
        ButterKnife.inject(this, getLayout());
    }

    /**
     * The default pause bar has square corners, for when another bar follows it.
     */
    private AlertBar buildPauseBar() {
        return buildPauseBar(false);
    }

    /**
     * roundedBottom swaps the flat color for a drawable with rounded bottom corners in the same
     * color, for a bar that ends the list. setBackground exists only from Jelly Bean, so older
     * versions use setBackgroundDrawable.
     */
    private AlertBar buildPauseBar(boolean roundedBottom) {
        AlertBar bar = new AlertBar(getActivity());
        Resources res = getResources();
        if (roundedBottom) {
            RoundedBackgroundDrawable pauseBg = new RoundedBackgroundDrawable();
            pauseBg.setColor(res.getColor(R.color.pause_bar_bg));
            pauseBg.setBottomRadius(res.getDimension(R.dimen.corner_radius));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                bar.setBackground(pauseBg);
            } else {
                bar.setBackgroundDrawable(pauseBg);
            }
        } else {
            bar.setBackgroundColor(res.getColor(R.color.pause_bar_bg));
        }
        bar.setTextColor(res.getColor(R.color.pause_bar_text));
        bar.setTextSizeFromResource(res.getDimension(R.dimen.xsmall_text));
        bar.setButtonBackgroundColor(res.getColor(R.color.pause_bar_btn_bg));
        return bar;
    }

    /**
     * Cancel bars default to a rounded bottom because every state that shows one adds it last.
     */
    private AlertBar buildCancelBar() {
        return buildCancelBar(true);
    }

    /**
     * Built like buildPauseBar, but with the cancel colors.
     */
    private AlertBar buildCancelBar(boolean roundedBottom) {
        AlertBar bar = new AlertBar(getActivity());
        Resources res = getResources();
        if (roundedBottom) {
            RoundedBackgroundDrawable cancelBg = new RoundedBackgroundDrawable();
            cancelBg.setColor(res.getColor(R.color.cancel_bar_bg));
            cancelBg.setBottomRadius(res.getDimension(R.dimen.corner_radius));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                bar.setBackground(cancelBg);
            } else {
                bar.setBackgroundDrawable(cancelBg);
            }
        } else {
            bar.setBackgroundColor(res.getColor(R.color.cancel_bar_bg));
        }
        bar.setTextColor(res.getColor(R.color.cancel_bar_text));
        bar.setTextSizeFromResource(res.getDimension(R.dimen.xsmall_text));
        bar.setButtonBackgroundColor(res.getColor(R.color.cancel_bar_btn_bg));
        return bar;
    }

    @OnClick(R.id.btn_manage_billing) public void onManageBillingClicked(Button btn) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Opens the subscription page through ACTION_VIEW, with the stored token formatted into
        // the URL string resource.
        intent.setData(Uri.parse(getString(R.string.treehouse_subscription_url_with_token, prefs.token())));
        startActivity(intent);
    }

    @OnClick(R.id.btn_enroll) public void onEnrollClicked(Button btn) {
        startEnrollment();
    }

    @Optional @OnClick(R.id.btn_pause_account) public void onPauseClicked(Button btn) {
        // Calling wrappedAccountActionCallback disables the bars and shows the loading dialog
        // before the pause request goes out.
        api.pauseAccount(wrappedAccountActionCallback(
                getString(R.string.pausing_account),
                getString(R.string.account_paused),
                getString(R.string.error_pausing_account)));
    }

    /**
     * Shared by the unpause and cancel-pause buttons; it records the metric before sending the
     * request.
     */
    private void unpauseAccount() {
        metrics.trackAction("Unpaused Account");

        api.unpauseAccount(wrappedAccountActionCallback(
                getString(R.string.unpausing_account),
                getString(R.string.account_unpaused),
                getString(R.string.error_unpausing_account)));
    }

    @Optional @OnClick(R.id.btn_unpause_account) public void onUnpauseClicked(Button btn) {
        unpauseAccount();
    }

    @Optional @OnClick(R.id.btn_cancel_pause_account) public void onCancelPauseClicked(Button btn) {
        unpauseAccount();
    }

    @Optional @OnClick(R.id.btn_cancel_account) public void onCancelClicked(Button btn) {
        api.cancelAccount(wrappedAccountActionCallback(
                getString(R.string.canceling_account),
                getString(R.string.account_canceled),
                getString(R.string.error_canceling_account)));
    }

    @Optional @OnClick(R.id.btn_uncancel_account) public void onUncancelClicked(Button btn) {
        // user is set here because this button exists only after bindView stored one. With no
        // payment method on the user, the enrollment screen opens instead of the uncancel request.
        if (user.subscriptionPaymentMethod == null) {
            startEnrollment();
        } else {
            api.uncancelAccount(wrappedAccountActionCallback(
                    getString(R.string.uncanceling_account),
                    getString(R.string.account_uncanceled),
                    getString(R.string.error_uncanceling_account)));
        }
    }

    private void startEnrollment() {
        Intent intent = new Intent(getActivity(), PaidConversionActivity.class);
        startActivity(intent);
        // Replaces the default transition so the enrollment screen slides in from the bottom while
        // this one stays in place.
        getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.stay_in_place);
    }

    /**
     * The side effects happen when this is called, not when the request finishes: the bar buttons
     * are disabled and a non-cancelable loading dialog shows at once. Both the success and failure
     * paths later dismiss that dialog and re-enable the buttons.
     */
    private ClientCallback<User> wrappedAccountActionCallback(String initMessage,
                                                              final String successMessage,
                                                              final String errMessage) {
        disableButtons();
        final LoadingDialog dialog = LoadingDialog.show(getActivity(), initMessage);
        dialog.setCancelable(false);
        return new ClientCallback<User>(getActivity()) {
            @Override public void success(User user, Response response) {
                // On success, SaveAndReloadUserFunc saves and reloads the returned user, and its
                // plan is fetched and attached as in loadUser. Only then is the view rebound, the
                // success message shown and SubscriptionUpdatedEvent posted on the bus. The chain
                // is added to the callback's subscription.
                subscription.add(Observable.just(user)
                                .flatMap(new SaveAndReloadUserFunc(store))
                                .flatMap(new Func1<User, Observable<User>>() {
                                    @Override
                                    public Observable<User> call(final User user) {
                                        return api.plan(user.planId)
                                                .flatMap(new Func1<Plan, Observable<User>>() {
                                                    @Override
                                                    public Observable<User> call(Plan plan) {
                                                        user.plan = plan;
                                                        return Observable.just(user);
                                                    }
                                                });
                                    }
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnError(new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        // If saving or the plan fetch fails, the loading dialog
                                        // closes and the bars unlock; no success message or event
                                        // is sent.
                                        dialog.dismiss();
                                        enableButtons();
                                    }
                                })
                                .subscribe(new AuthorizedAction<User>(getActivity()) {
                                    @Override
                                    public void call(User user) {
                                        dialog.dismiss();
                                        enableButtons();
                                        bindView(user);
                                        showSuccessDialog(successMessage);
                                        bus.post(new SubscriptionUpdatedEvent());
                                    }
                                })
                );
            }

            @Override public void failure(RetrofitError error) {
                super.failure(error);

                // After the parent's handling, the user is resynced through the store so the
                // dialog redraws the state as it stands after the failed action.
                subscription.add(
                        store.syncUser()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnError(new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        // If the resync fails as well, the session is ended and
                                        // the sign-in flow starts.
                                        Treehouse.logout(getActivity());
                                        AccountHelper.startAuthFlow(getActivity(), true);
                                    }
                                })
                                .subscribe(new AuthorizedAction<User>(getActivity(), dialog) {
                                    @Override
                                    public void call(User user) {
                                        dialog.dismiss();
                                        enableButtons();
                                        bindView(user);
                                        // The error message shows only after the resynced state is
                                        // drawn.
                                        showErrorDialog(errMessage);
                                    }
                                })
                );
            }
        };
    }

    private void showSuccessDialog(String message) {
        // Success uses a positive button and errors a negative one; either button just closes the
        // alert.
        new THAlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.success_title))
                .setMessage(message)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void showErrorDialog(String message) {
        new THAlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.error_title))
                .setMessage(message)
                .setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void enableButtons() {
        // Runs over every bar bindView added; each cast relies on accountActions holding only
        // AlertBars.
        for (int i = 0; i < accountActions.getChildCount(); i++) {
            AlertBar actionBar = (AlertBar) accountActions.getChildAt(i);
            actionBar.enableButton();
        }
    }

    private void disableButtons() {
        for (int i = 0; i < accountActions.getChildCount(); i++) {
            AlertBar actionBar = (AlertBar) accountActions.getChildAt(i);
            actionBar.disableButton();
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Flush any remaining events.
        metrics.flush();
    }

    @Override public int getMaxWidth() {
        return getResources().getDimensionPixelSize(R.dimen.dialog_account_max_width);
    }

    @Override public int getLayoutResource() {
        // The layout the view injector binds against; it must contain the six required views.
        return R.layout.dialog_membership;
    }

    @OnClick(R.id.btn_close) public void onCloseBtnClicked() {
        dismiss();
    }
}
