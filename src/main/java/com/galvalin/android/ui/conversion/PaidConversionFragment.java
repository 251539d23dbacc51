/*
 * Drives a three-page flow (plan, payment, review) that converts the signed-in user to a paid
 * account. When the view is created it loads plans from the store to build the pager adapter. It
 * also loads the user and ends the activity with RESULT_OK at once if the user already has a
 * payment method. Next validates the current page and either advances or, on review, obtains a
 * card nonce, enrolls the account, reloads the profile and shows a success or error dialog.
 * currentPosition and converting are shared by the pager callbacks and the buttons.
 */
package com.galvalin.android.ui.conversion;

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
import com.galvalin.android.Treehouse;
import com.galvalin.android.data.api.Errors;
import com.galvalin.android.data.api.payment.CreditCardNonceHandler;
import com.galvalin.android.data.api.requests.EnrollAccountRequest;
import com.galvalin.android.data.api.requests.ErrorResponse;
import com.galvalin.android.data.models.User;
import com.galvalin.android.data.models.misc.Plan;
import com.galvalin.android.rx.AuthorizedAction;
import com.galvalin.android.rx.SaveAndReloadUserFunc;
import com.galvalin.android.ui.base.THFragment;
import com.galvalin.android.ui.dialogs.LoadingDialog;
import com.galvalin.android.ui.dialogs.NetworkErrorDialog;
import com.galvalin.android.ui.dialogs.THAlertDialog;
import com.galvalin.android.ui.views.paid_conversion.PaidConversionView;
import com.galvalin.android.util.Metrics;
import com.galvalin.android.util.NetworkUtil;
import com.galvalin.android.data.models.presenters.PaidConversionPresenter;

import java.net.HttpURLConnection;
import java.util.List;

import javax.inject.Inject;

import retrofit.RetrofitError;
import retrofit.client.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Of the page-change callbacks only onPageSelected does work; it keeps currentPosition, the title
 * and the buttons in step with the pager.
 */
public class PaidConversionFragment extends THFragment implements ViewPager.OnPageChangeListener {
    @InjectView(R.id.btn_close) ImageButton closeBtn;
    @InjectView(R.id.btn_back) ImageButton backBtn;
    @InjectView(R.id.btn_next) TextView nextBtn;
    @InjectView(R.id.nav_title) TextView title;
    @InjectView(R.id.pager) ViewPager pager;

    @Inject CreditCardNonceHandler nonceHandler;
    @Inject Metrics metrics;

    /**
     * Shared with the adapter, which binds every page view to it; convertToPaid later reads the
     * card and the enrollment request from it.
     */
    private PaidConversionPresenter presenter = new PaidConversionPresenter();
    private PaidConversionPagerAdapter adapter;
    /**
     * The page that next, back and system back move from. It follows the selected page of the
     * pager.
     */
    private int currentPosition = 0;
    /**
     * Set when an enrollment starts and cleared in finallyDo when it ends. While it is set,
     * navigation is blocked and no second enrollment starts.
     */
    private boolean converting = false;
    private LoadingDialog dialog;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Treehouse.component(getActivity()).inject(this);
        // Retaining the instance keeps the presenter, currentPosition and converting across
        // activity recreation such as rotation. The view is still rebuilt, and onViewInjected runs
        // again.
        setRetainInstance(true);
    }

    @Override public void onViewInjected(final View view) {
        // Disable buttons until plans are loaded.
        backBtn.setEnabled(false);
        nextBtn.setEnabled(false);
        pager.setOnPageChangeListener(this);
        subscription.add(store.plans()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthorizedAction<List<Plan>>(getActivity()) {
                    @Override public void call(List<Plan> plans) {
                        // The adapter exists only after plans arrive; until then onNextClicked
                        // does nothing.
                        adapter = new PaidConversionPagerAdapter(view.getContext(), presenter, plans);
                        pager.setAdapter(adapter);
                        // Restores the retained page on a rebuilt view; for example,
                        // currentPosition 2 after rotation reopens the review page.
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
                        // A user who already has a payment method needs no conversion, so the
                        // activity ends at once with RESULT_OK.
                        if (user.hasPaymentMethod()) finishSuccessfully();
                    }
                }));
    }

    private void showViewAtPosition(int position) {
        // Next, back and system back all go through here, so a running enrollment freezes the
        // page.
        if (converting) return;
        currentPosition = position;
        pager.setCurrentItem(currentPosition);
    }

    private void convertToPaid() {
        // Without a connection only a dialog is shown; converting stays false, so the user can
        // press confirm again.
        if (!NetworkUtil.isConnected(getActivity())) {
            NetworkErrorDialog.newConnectionErrorDialog(getActivity()).show();
        } else if (!converting) {
            converting = true;
            dialog = LoadingDialog.show(getActivity(), getString(R.string.enrolling));
            // The user can't dismiss the loading dialog with back or an outside tap.
            dialog.setCancelable(false);
            // Steps run in order: obtain a nonce for the presenter's card, enroll with that nonce,
            // fetch the profile, then save and reload the user through SaveAndReloadUserFunc. The
            // work runs on the io scheduler and results arrive on the main thread.
            subscription.add(nonceHandler.obtainNonce(presenter.card())
                    .flatMap(new Func1<String, Observable<Response>>() {
                        @Override public Observable<Response> call(String nonce) {
                            return api.enrollAccount(EnrollAccountRequest.forPresenter(presenter, nonce));
                        }
                    })
                    .flatMap(new Func1<Response, Observable<User>>() {
                        @Override public Observable<User> call(Response response) {
                            if (response.getStatus() == HttpURLConnection.HTTP_OK) {
                                // The event is tracked only on HTTP 200, but any response that
                                // reaches here still moves on to the profile reload.
                                metrics.trackEvent("User Converted");
                            }
                            return api.profile()
                                    .flatMap(new SaveAndReloadUserFunc(store));
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .finallyDo(new Action0() {
                        @Override public void call() {
                            // Runs on success and on error, so a failed enrollment lets the user
                            // try again.
                            converting = false;
                        }
                    })
                    .subscribe(new AuthorizedAction<User>(getActivity(), dialog) {
                        @Override public void call(User user) {
                            showSuccessDialog(user);
                        }

                        @Override public void onError(Throwable e) {
                            // A bad request tries to show the server's first error; for example,
                            // errors ["Card declined", "Invalid CVV"] shows "Card declined". A
                            // missing body, an empty list or any cast or parse failure leaves the
                            // generic convert_error text.
                            super.onError(e);
                            if (e instanceof Errors.BadRequestException) {
                                String errorMessage = getString(R.string.convert_error);
                                try {
                                    ErrorResponse errorResponse =
                                            (ErrorResponse) ((RetrofitError) e.getCause()).getBodyAs(ErrorResponse.class);
                                    if (errorResponse != null && !errorResponse.errors.isEmpty()) {
                                        errorMessage = errorResponse.errors.get(0);
                                    }
                                } catch (Exception ignored) {
                                }
                                showErrorDialog(errorMessage);
                            } else if (!(e instanceof Errors.NoConnectivityException) &&
                                    !(e instanceof Errors.NetworkErrorException)) {
                                showErrorDialog();
                            }
                        }
                    }));
        }
    }

    private void showSuccessDialog(User user) {
        String msg;
        if (user.inTrial()) {
            // Clamped so a negative count reads as zero; for example, -2 gives the plural string
            // for 0 days.
            int days = Math.max(user.daysLeftInTrial(), 0);
            String daysLeft = getResources().getQuantityString(R.plurals.daysLeft, days, days);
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
                })
                .show();

    }

    private void finishSuccessfully() {
        // The result is set before finish so the calling activity sees success.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    private void showErrorDialog() {
        showErrorDialog(getString(R.string.convert_error));
    }

    private void showErrorDialog(String msg) {
        new THAlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.error_title))
                .setMessage(msg)
                .setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override public void onPageSelected(int position) {
        // A swipe during enrollment snaps back to the current page and skips the updates below.
        if (converting && position != currentPosition) {
            pager.setCurrentItem(currentPosition);
            return;
        }
        currentPosition = position;
        // Close shows only on the plan page and back only on the later two, while the next
        // button's label changes per page and reads confirm on review.
        switch (position) {
            case PaidConversionPagerAdapter.PLAN_POSITION:
                title.setText(R.string.signup_plan_title);
                nextBtn.setText(R.string.signup_continue_label);
                closeBtn.setVisibility(View.VISIBLE);
                backBtn.setVisibility(View.GONE);
                break;
            case PaidConversionPagerAdapter.PAYMENT_POSITION:
                title.setText(R.string.signup_payment_title);
                nextBtn.setText(R.string.signup_review_title);
                closeBtn.setVisibility(View.GONE);
                backBtn.setVisibility(View.VISIBLE);
                break;
            case PaidConversionPagerAdapter.REVIEW_POSITION:
                title.setText(R.string.signup_review_title);
                nextBtn.setText(R.string.signup_confirm_label);
                closeBtn.setVisibility(View.GONE);
                backBtn.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // The selected page is rebound to the shared presenter and validator so it reflects input
        // made on other pages. A page the adapter has not created yet returns null and is skipped.
        PaidConversionView view = adapter.viewAtPosition(position);
        if (view != null) {
            view.bindTo(adapter.presenter(), adapter.validator());
        }
    }

    @Override public void onPageScrollStateChanged(int state) {
    }

    @OnClick(R.id.btn_next)
    public void onNextClicked() {
        if (adapter != null) {
            PaidConversionView view = adapter.viewAtPosition(currentPosition);
            if (view != null) {
                if (view.isValid()) {
                    if (currentPosition == PaidConversionPagerAdapter.REVIEW_POSITION) {
                        convertToPaid();
                    } else {
                        showViewAtPosition(Math.min(currentPosition + 1, PaidConversionPagerAdapter.REVIEW_POSITION));
                    }
                } else {
                    view.showValidationErrors();
                }
            }
        }
    }

    @OnClick(R.id.btn_back)
    public void onBackClicked() {
        // Clamped at the plan page, so back on page 0 stays on 0.
        showViewAtPosition(Math.max(currentPosition - 1, PaidConversionPagerAdapter.PLAN_POSITION));
    }

    @OnClick(R.id.btn_close)
    public void onCloseClicked() {
        // Ends without setResult, so the caller gets the default RESULT_CANCELED.
        getActivity().finish();
    }

    @Override public int getLayoutResource() {
        return R.layout.fragment_paid_conversion;
    }

    // Fragment Lifecycle

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("treehouse.conversion_position", currentPosition);
    }


    // Public Interface

    public boolean onBackPressed() {
        // Returns true when it handles the press by stepping back a page. On the plan page it
        // returns false so the caller can handle back itself. During enrollment it still returns
        // true, but the page does not move.
        if (currentPosition > PaidConversionPagerAdapter.PLAN_POSITION) {
            showViewAtPosition(Math.max(currentPosition - 1, PaidConversionPagerAdapter.PLAN_POSITION));
            return true;
        }
        return false;
    }
}
