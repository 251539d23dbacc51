/*
 * Runs a three-step upgrade flow in a pager: choosing a plan, entering payment and reviewing. The
 * next, back and close buttons change their labels and visibility to follow the selected page.
 * Plans and the current user load in the background when the view is injected. Navigation stays
 * disabled until the plans arrive, and a user who already has a payment method is finished off at
 * once. On the last page a valid next click starts convertToPaid, which turns the card into a
 * nonce, enrolls the account, reloads the profile and then shows a success or error dialog. The
 * converting flag freezes page changes and blocks repeat submissions while that chain runs.
 */
package com.galvalin.android.ui.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.galvalin.android.R;
import com.galvalin.android.adapters.PaidConversionPagerAdapter;
import com.galvalin.android.data.api.Errors;
import com.galvalin.android.data.api.payment.CreditCardNonceHandler;
import com.galvalin.android.data.api.requests.EnrollAccountRequest;
import com.galvalin.android.data.api.requests.ErrorResponse;
import com.galvalin.android.data.models.User;
import com.galvalin.android.data.models.misc.Plan;
import com.galvalin.android.data.models.presenters.PaidConversionPresenter;
import com.galvalin.android.rx.AuthorizedAction;
import com.galvalin.android.rx.SaveAndReloadUserFunc;
import com.galvalin.android.ui.dialogs.LoadingDialog;
import com.galvalin.android.ui.dialogs.NetworkErrorDialog;
import com.galvalin.android.ui.dialogs.THAlertDialog;
import com.galvalin.android.ui.views.paid_conversion.PaidConversionView;
import com.galvalin.android.util.Metrics;
import com.galvalin.android.util.NetworkUtil;

import java.util.List;

import javax.inject.Inject;

import retrofit.RetrofitError;
import retrofit.client.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PaidConversionFragment
    extends THFragment
    implements ViewPager.OnPageChangeListener
{

    @Inject CreditCardNonceHandler nonceHandler;
    @Inject Metrics metrics;

    @InjectView(R.id.btn_close) ImageButton closeBtn;
    @InjectView(R.id.btn_back) ImageButton backBtn;
    @InjectView(R.id.btn_next) TextView nextBtn;
    @InjectView(R.id.nav_title) TextView title;
    @InjectView(R.id.pager) ViewPager pager;

    private PaidConversionPagerAdapter adapter;
    /**
     * One presenter holds the form state shared by every page; the adapter receives it, and the
     * enrollment request and card nonce are built from it.
     */
    private PaidConversionPresenter presenter = new PaidConversionPresenter();
    /**
     * Index of the page the buttons act on, from 0 to 2; only showViewAtPosition assigns it.
     */
    private int currentPosition = 0;
    /**
     * True from the start of an enrollment until finallyDo runs; while it is set, page changes and
     * new enrollments are ignored.
     */
    private boolean converting = false;
    private LoadingDialog dialog;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps currentPosition, presenter and adapter across configuration
        // changes.
        setRetainInstance(true);
    }

    @Override public void onViewInjected(final View view) {
        // Both buttons stay disabled until the plans request delivers, so no navigation happens
        // before the pager has its adapter.
        backBtn.setEnabled(false);
        nextBtn.setEnabled(false);
        pager.setOnPageChangeListener(this);

        subscription.add(store.plans()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthorizedAction<List<Plan>>(getActivity()) {
                    @Override public void call(List<Plan> plans) {
                        adapter =
                                new PaidConversionPagerAdapter(view.getContext(), presenter, plans);
                        pager.setAdapter(adapter);
                        // Restores the page held in currentPosition, which a retained instance may
                        // already have moved past 0.
                        showViewAtPosition(currentPosition);
                        backBtn.setEnabled(true);
                        nextBtn.setEnabled(true);
                    }
                }));

        subscription.add(store.getOrLoadUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthorizedAction<User>(getActivity()) {
                    @Override public void call(User user) {
                        // A user with a payment method has nothing to convert, so the activity
                        // closes with RESULT_OK straight away.
                        if (user.hasPaymentMethod()) {
                            finishSuccessfully();
                        }
                    }
                }));
    }

    private void showViewAtPosition(int position) {
        // Ignored during enrollment, so the review page stays in place while the request is
        // pending.
        if (!converting) {
            currentPosition = position;
            pager.setCurrentItem(currentPosition);
        }
    }

    private void convertToPaid() {
        // The offline check comes first and leaves converting untouched, so the user can try again
        // after reconnecting.
        if (!NetworkUtil.isConnected(getActivity())) {
            NetworkErrorDialog.newConnectionErrorDialog(getActivity()).show();
        } else if (!converting) {
            // Set before any work starts, so a second tap on next while the request runs falls
            // into neither branch and does nothing.
            converting = true;
            dialog = LoadingDialog.show(getActivity(), getString(R.string.enrolling));
            // The loading dialog can't be dismissed by the user while the request is in flight.
            dialog.setCancelable(false);

            subscription.add(nonceHandler.obtainNonce(presenter.card())
                .flatMap(new Func1<String, Observable<Response>>() {
                    @Override public Observable<Response> call(String nonce) {
                        return api.enrollAccount(
                                EnrollAccountRequest.forPresenter(presenter, nonce));
                    }
                })
                .flatMap(new Func1<Response, Observable<User>>() {
                    @Override public Observable<User> call(Response response) {
                        // The conversion event is recorded only for status 200, but any response
                        // that arrives here still goes on to the profile reload.
                        if (response.getStatus() == 200) {
                            metrics.trackEvent("User Converted");
                        }
                        // Fetches the profile and passes it through SaveAndReloadUserFunc with the
                        // store, so the user delivered to call comes from that step.
                        return api.profile()
                                .flatMap(new SaveAndReloadUserFunc(store));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .finallyDo(new Action0() {
                    @Override public void call() {
                        converting = false;
                    }
                })
                .subscribe(new AuthorizedAction<User>(getActivity(), dialog) {

                    @Override public void call(User user) {
                        showSuccessDialog(user);
                    }

                    @Override public void onError(Throwable e) {
                        // The parent handler runs first; the dialogs below are shown in addition
                        // to whatever it does.
                        super.onError(e);
                        // For a bad request, the first entry in the server's error list becomes
                        // the message. If the cause is not a RetrofitError, the body doesn't parse
                        // or the list is empty, errorMessage stays null and the generic text is
                        // used.
                        if (e instanceof Errors.BadRequestException) {
                            String errorMessage = null;
                            try {
                                RetrofitError cause = (RetrofitError) e.getCause();
                                ErrorResponse errorResponse =
                                        (ErrorResponse) cause.getBodyAs(ErrorResponse.class);
                                if (errorResponse != null && !errorResponse.errors.isEmpty()) {
                                    errorMessage = errorResponse.errors.get(0);
                                }
                            } catch (Exception ignored) {
                            }
                            showErrorDialog(errorMessage);

                        } else if (!(e instanceof Errors.NoConnectivityException) && !(e instanceof Errors.NetworkErrorException)) {
                            showErrorDialog();
                        }
                    }
                }));
        }
    }

    private void showSuccessDialog(User user) {
        String msg;

        if (user.inTrial()) {
            // Negative day counts are clamped, so a trial reporting -2 days shows the plural form
            // for 0.
            int trialDays = Math.max(user.daysLeftInTrial(), 0);
            String daysLeft =
                    getResources().getQuantityString(R.plurals.daysLeft, trialDays, trialDays);
            msg = getString(R.string.convert_success_in_trial, daysLeft);
        } else {
            msg = getString(R.string.convert_success);
        }

        new THAlertDialog.Builder(getActivity())
            .setTitle(getString(R.string.success_title))
            .setMessage(msg)
            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override public void onDismiss(DialogInterface dialog) {
                    finishSuccessfully();
                }
            })
            .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
    }

    private void finishSuccessfully() {
        // The result is set before finish so the calling activity receives RESULT_OK.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    private void showErrorDialog() {
        showErrorDialog(null);
    }

    private void showErrorDialog(String msg) {
        // A null message falls back to the generic conversion error text.
        if (msg == null) {
            msg = getString(R.string.convert_error);
        }

        new THAlertDialog.Builder(getActivity())
            .setTitle(getString(R.string.error_title))
            .setMessage(msg)
            .setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
    }

    @Override public void onPageScrolled(int i, float v, int i1) {
        // Nothing to do here!
    }

    @Override public void onPageSelected(int position) {
        // Close shows only on the first page and back only on the later ones. Positions outside 0
        // to 2 leave the title, labels and visibility unchanged.
        switch (position) {
            case 0:
                title.setText(R.string.signup_plan_title);
                nextBtn.setText(R.string.signup_continue_label);
                closeBtn.setVisibility(View.VISIBLE);
                backBtn.setVisibility(View.GONE);
                break;
            case 1:
                title.setText(R.string.signup_payment_title);
                nextBtn.setText(R.string.signup_review_title);
                closeBtn.setVisibility(View.GONE);
                backBtn.setVisibility(View.VISIBLE);
                break;
            case 2:
                title.setText(R.string.signup_review_title);
                nextBtn.setText(R.string.signup_confirm_label);
                closeBtn.setVisibility(View.GONE);
                backBtn.setVisibility(View.VISIBLE);
        }

        // Pages the adapter hasn't created yet come back null and are skipped; any other page is
        // bound to the adapter's presenter and validator each time it is selected.
        PaidConversionView view = adapter.viewAtPosition(position);
        if (view != null) {
            view.bindTo(adapter.presenter(), adapter.validator());
        }
    }

    @Override public void onPageScrollStateChanged(int i) {
        // Nothing to do here!
    }

    @OnClick(R.id.btn_next) public void onNextClicked() {
        // Does nothing until the plans have loaded and the adapter exists.
        if (adapter != null) {
            PaidConversionView view = adapter.viewAtPosition(currentPosition);
            if (view != null) {
                // An invalid page stays put and shows its errors. A valid page advances, so from 1
                // the pager moves to 2, while on page 2 the click submits instead.
                if (view.isValid()) {
                    if (currentPosition == 2) {
                        convertToPaid();
                    } else {
                        showViewAtPosition(Math.min(currentPosition + 1, 2));
                    }
                } else {
                    view.showValidationErrors();
                }
            }
        }
    }

    @OnClick(R.id.btn_back) public void onBackClicked() {
        // Clamped at 0: from page 0 this calls showViewAtPosition(0), which leaves the page
        // unchanged.
        showViewAtPosition(Math.max(currentPosition - 1, 0));
    }

    @OnClick(R.id.btn_close) public void onCloseClicked() {
        // Closes without setting a result, unlike finishSuccessfully.
        getActivity().finish();
    }

    @Override public int getLayoutResource() {
        return R.layout.fragment_paid_conversion;
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the current page index into the saved state under a fixed key.
        outState.putInt("treehouse.conversion_position", currentPosition);
    }

    /**
     * Returns true when it steps back a page (from 2 to 1, say) and false on the first page. While
     * converting it still returns true but does not move.
     */
    public boolean onBackPressed() {
        if (currentPosition > 0) {
            showViewAtPosition(Math.max(currentPosition - 1, 0));
            return true;
        }
        return false;
    }
}
