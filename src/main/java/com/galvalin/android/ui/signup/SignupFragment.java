/*
 * Runs the signup screen: an age check on open, a form bound to a SignupRequest and its
 * SignupValidator, a terms dialog, and then account creation. Next validates the form and shows
 * either the errors or the terms dialog, whose accept button starts createAccount. createAccount
 * chains the signup call, a login with the same credentials, saving the account token, an
 * essential-data sync and a user sync, and then opens the onboarding survey. The fragment is
 * retained, so the request, validator and signingUp flag persist across configuration changes. A
 * failure logs the user out and usually shows an error dialog.
 */
package com.galvalin.android.ui.signup;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.galvalin.android.AppComponent;
import com.galvalin.android.R;
import com.galvalin.android.Treehouse;
import com.galvalin.android.data.api.Errors;
import com.galvalin.android.data.api.requests.ErrorResponse;
import com.galvalin.android.data.api.requests.SessionRequest;
import com.galvalin.android.data.api.requests.SessionResponse;
import com.galvalin.android.data.api.requests.SignupRequest;
import com.galvalin.android.data.api.requests.SignupResponse;
import com.galvalin.android.data.models.User;
import com.galvalin.android.data.models.misc.SignupValidator;
import com.galvalin.android.rx.AuthorizedEnd;
import com.galvalin.android.sync.SyncAdapter;
import com.galvalin.android.ui.base.THFragment;
import com.galvalin.android.ui.dialogs.AcceptTermsDialog;
import com.galvalin.android.ui.dialogs.LoadingDialog;
import com.galvalin.android.ui.dialogs.NetworkErrorDialog;
import com.galvalin.android.ui.dialogs.THAlertDialog;
import com.galvalin.android.ui.onboardingSurvey.OnboardingSurveyActivity;
import com.galvalin.android.ui.views.signup.SignupInfoView;
import com.galvalin.android.util.AccountHelper;
import com.galvalin.android.util.Metrics;
import com.galvalin.android.util.NetworkUtil;

import javax.inject.Inject;

import retrofit.RetrofitError;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.AsyncSubject;

public class SignupFragment extends THFragment {

    @Inject
    Metrics metrics;
    @Inject
    AccountHelper accountHelper;

    @InjectView(R.id.btn_close)
    ImageButton closeBtn;
    @InjectView(R.id.btn_back)
    ImageButton backBtn;
    @InjectView(R.id.btn_next)
    TextView nextBtn;
    @InjectView(R.id.nav_title)
    TextView title;
    @InjectView(R.id.signup_info_view)
    SignupInfoView infoView;


    /**
     * A single request object: infoView edits it, the validator checks it, and createAccount reads
     * its email and password.
     */
    private SignupRequest request;
    private SignupValidator validator;
    private LoadingDialog signupDialog;

    /**
     * Blocks a second signup while one is in flight; finallyDo clears it after success or error.
     */
    private boolean signingUp = false;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_signup;
    }

    @Override
    public void injectFragment(AppComponent component) {
        super.injectFragment(component);
        component.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppComponent component = Treehouse.component(getContext());
        component.inject(this);

        // Retaining the fragment keeps request, validator, signupDialog and signingUp through
        // activity recreation instead of starting the form over.
        setRetainInstance(true);

        request = new SignupRequest();
        validator = new SignupValidator(getActivity(), request);
    }

    @Override
    public void onViewInjected(View view) {
        // Runs each time the view is injected, so the age question is asked again when the view is
        // recreated.
        showAgeCheck();
        infoView.bindTo(request, validator);
    }

    private void createAccount() {
        // When offline, only the connection dialog is shown; signingUp stays false, so the user
        // can retry.
        if (!NetworkUtil.isConnected(getActivity())) {
            NetworkErrorDialog.newConnectionErrorDialog(getActivity()).show();
        } else if (!signingUp) {
            signingUp = true;
            // The dialog cannot be cancelled while the account is being created; it becomes
            // cancellable after login succeeds.
            signupDialog = LoadingDialog.show(getActivity(), getString(R.string.creating_account));
            signupDialog.setCancelable(false);

            subscription.add(
                api.createAccount(request)
                    .flatMap(new Func1<SignupResponse, Observable<SessionResponse>>() {
                        // This step runs on the io scheduler. The empty observable completes at
                        // once with no item, so its onEnd runs on the main thread and is used only
                        // to change the dialog message there.
                        @Override
                        public Observable<SessionResponse> call(SignupResponse response) {
                            // show the "account created" message on the main thread
                            Observable.empty()
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new AuthorizedEnd<Object>(getActivity()) {
                                        @Override
                                        public void onEnd() {
                                            signupDialog.setMessage(getString(R.string.account_created_msg));
                                        }
                                    });

                            // Recorded as soon as the signup call succeeds, before authentication
                            // is attempted.
                            prefs.markSignedUpForFreeTrial();
                            // the sign up route doesn't log the user in,
                            // so we need to make a call to authorize them
                            SessionRequest session = new SessionRequest(request.email, request.password);
                            // Its SessionResponse feeds the next flatMap, which saves the access
                            // token with the account.
                            return api.auth(session);
                        }
                    })
                    .flatMap(new Func1<SessionResponse, Observable<User>>() {
                        @Override
                        public Observable<User> call(SessionResponse response) {
                            // just signed up so we know they just logged in
                            prefs.setLastLoggedInNow();
                            // now the we have a token back we can save the user account
                            accountHelper.addAccount(request.email, response.accessToken);

                            // the final subscriber may dismiss the dialog, the user may not
                            signupDialog.setCancelable(true);
                            signupDialog.setUserDismissable(false);

                            // AsyncSubject emits only its last value and only on completion. The
                            // chain therefore waits until store.syncUser finishes, and it also
                            // receives an error from either sync.
                            final AsyncSubject<User> subject = AsyncSubject.create();
                            // we need to sync all the data we can here so that when
                            // our app is opened we have everything we need to start the app
                            SyncAdapter.syncEssentialObservable(api, prefs)
                                    .subscribe(new AuthorizedEnd<Integer>(getActivity()) {
                                        @Override
                                        public void onEnd() {
                                            // The user sync starts only after the essential sync
                                            // has ended; the subject then relays its user and
                                            // completion.
                                            store.syncUser().subscribe(subject);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // Passes an essential-sync failure down the chain, so
                                            // it reaches the final subscriber's onError.
                                            subject.onError(e);
                                        }
                                    });

                            return subject;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .finallyDo(new Action0() {
                        @Override
                        public void call() {
                            // Runs after both success and error, so accepting the terms again can
                            // start a new attempt.
                            signingUp = false;
                        }
                    })
                    .subscribe(new AuthorizedEnd<User>(getActivity(), signupDialog) {
                        @Override
                        public void onEnd() {
                            metrics.trackEvent("User Has Signed Up");

                            Activity act = SignupFragment.this.getActivity();
                            Intent intent = new Intent(act, OnboardingSurveyActivity.class);
                            // The survey is started and this activity finished, so Back does not
                            // return to the signup form.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            act.startActivity(intent);
                            act.finish();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // we've erred, don't let an account get trapped in
                            // "halfway logged in" state
                            Treehouse.logout(SignupFragment.this.getActivity());

                            // is the error an email used error?
                            if (e instanceof Errors.BadRequestException) {
                                try {
                                    ErrorResponse errorResponse = (ErrorResponse) ((RetrofitError) e.getCause()).getBodyAs(ErrorResponse.class);
                                    for (String message : errorResponse.errors) {
                                        if (message.matches(".*(?i)email.*")) {
                                            showEmailUsedError();
                                            return;
                                        }
                                    }
                                } catch (Exception ignored) {
                                }
                            }

                            // Both kinds of sync failure show the generic dialog. Connectivity and
                            // network errors get no dialog here, and anything else gets the
                            // generic one.
                            if (e instanceof SyncAdapter.SyncRequestError) {
                                showSyncError();
                            } else if (e instanceof SyncAdapter.SyncSaveError) {
                                showSyncError();
                            } else if (e instanceof Errors.NoConnectivityException ||
                                    e instanceof Errors.NetworkErrorException) {
                            } else {
                                showGenericError();
                            }

                        }
                    })
            );
        }
    }

    private void showSyncError() {
        // Sync failures use the same dialog as generic signup errors.
        showGenericError();
    }

    private void showGenericError() {
        new THAlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.error_title))
                .setMessage(getString(R.string.signup_error_msg))
                .setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void showEmailUsedError() {
        // Same dialog as showGenericError, but with the email-already-used message.
        new THAlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.error_title))
                .setMessage(getString(R.string.signup_email_used_error_msg))
                .setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }


    /**
     * The dialog cannot be cancelled, so the user must answer. Yes only dismisses it and leaves
     * the form open, while No records an under-age event and closes the activity.
     */
    private void showAgeCheck() {
        THAlertDialog dialog =
                new THAlertDialog.Builder(getActivity())
                        .setTitle(getString(R.string.signup_age_check_title))
                        .setPositiveButton(getString(R.string.yes_label), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setNeutralButton(getString(R.string.no_label), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                metrics.trackEvent("User Under Age");
                                getActivity().finish();
                            }
                        })
                        .build();

        dialog.setCancelable(false);
        dialog.show();
    }

    private void showTermsAgreement() {
        // Only the accept listener starts createAccount; closing the dialog any other way leaves
        // the user on the form.
        AcceptTermsDialog dialog = AcceptTermsDialog.newInstance();
        dialog.setAcceptedListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                createAccount();
            }
        });
        dialog.setUserDismissable(true);
        dialog.setCancelable(true);
        // Uses the activity's platform FragmentManager, not the support manager that
        // SignupActivity uses for this fragment.
        dialog.show(getActivity().getFragmentManager(), "accept-terms-dialog");
    }

    @OnClick(R.id.btn_next)
    public void onNextClicked() {
        // Invalid input never reaches the terms dialog or the network.
        boolean valid = infoView.isValid();
        if (valid) {
            showTermsAgreement();
        } else {
            infoView.showValidationErrors();
        }
    }

    @OnClick(R.id.btn_close)
    public void onCloseClicked() {
        // Finishes the whole hosting activity; in SignupActivity this also plays its slide-out
        // animation.
        getActivity().finish();
    }
}
