/*
 * Runs the signup form. When the view is injected, it shows a blocking age check and binds the
 * info view to a single SignupRequest and its validator. Pressing Next validates the form, then
 * shows the terms dialog, and accepting the terms starts createAccount. createAccount chains these
 * steps: account creation, a login with the same email and password, registering the account with
 * the returned token, an essential sync and then a user sync. On success it opens the onboarding
 * survey and finishes the activity. On failure it logs out and chooses an error dialog. The
 * signingUp flag, reset in finallyDo, stops a second chain from starting while one is running.
 */
package com.galvalin.android.ui.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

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
import com.galvalin.android.ui.activities.OnboardingSurveyActivity;
import com.galvalin.android.ui.dialogs.AcceptTermsDialog;
import com.galvalin.android.ui.dialogs.LoadingDialog;
import com.galvalin.android.ui.dialogs.NetworkErrorDialog;
import com.galvalin.android.ui.dialogs.THAlertDialog;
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

/**
 * Signup form.
 */
public class SignupFragment extends THFragment {

    /**
     * These fields are package-private so the view injector can assign them and null them in
     * reset.
     */
    @InjectView(R.id.btn_close) ImageButton closeBtn;
    @InjectView(R.id.btn_back) ImageButton backBtn;
    @InjectView(R.id.btn_next) TextView nextBtn;
    @InjectView(R.id.nav_title) TextView title;

    @InjectView(R.id.signup_info_view) SignupInfoView infoView;

    /**
     * Assigned by the inject adapter before the superclass members are injected.
     */
    @Inject Metrics metrics;
    @Inject AccountHelper accountHelper;

    /**
     * A single instance is created in onCreate and shared with the validator and the info view.
     * Edits in the form therefore fill the object that is later sent to the server.
     */
    private SignupRequest request;
    private LoadingDialog signupDialog;
    private SignupValidator validator;
    private boolean signingUp = false;

    public SignupFragment() { }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the request, the validator and the signingUp flag across
        // configuration changes.
        setRetainInstance(true);
        request = new SignupRequest();
        validator = new SignupValidator(getActivity(), request);
    }

    @Override
    public void onViewInjected(View view) {
        // The age check is shown before the form is bound. Answering no finishes the activity.
        showAgeCheck();
        infoView.bindTo(request, validator);
    }

    /**
     * Create the account on the server and then log in automatically using the supplied
     * login info. Once we have token for the user we add it to the account manager and
     * then proceed to the onboarding survey.
     */
    private void createAccount() {
        // Connectivity is checked first. When offline, only the connection dialog appears and
        // signingUp is left untouched.
        if(!NetworkUtil.isConnected(getActivity())) {
            NetworkErrorDialog.newConnectionErrorDialog(getActivity()).show();
        } else if(!signingUp) {
            signingUp = true;
            // The dialog cannot be cancelled while the account is being created and the user
            // logged in.
            signupDialog = LoadingDialog.show(getActivity(), getString(R.string.creating_account));
            signupDialog.setCancelable(false);
            subscription.add(api.createAccount(request)
                    .flatMap(new Func1<SignupResponse, Observable<SessionResponse>>() {
                        @Override
                        public Observable<SessionResponse> call(SignupResponse signupResponse) {

                            // Show a message on the dialog to show the account was created
                            Observable.empty()
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new AuthorizedEnd<Object>(getActivity()) {
                                        @Override
                                        public void onEnd() {
                                            // This runs inside a flatMap on the thread chosen by
                                            // subscribeOn(Schedulers.newThread()). An empty
                                            // observable observed on the main thread is used to
                                            // reach the main thread for the dialog update.
                                            signupDialog.setMessage(getString(R.string.account_created_msg));
                                        }
                                    });

                            // The free trial is recorded as soon as the create call succeeds,
                            // before the login is attempted.
                            prefs.markSignedUpForFreeTrial();
                            // Logs in with the credentials that were just submitted, and the login
                            // response feeds the next flatMap.
                            SessionRequest session = new SessionRequest(request.email, request.password);
                            return api.auth(session);
                        }
                    })
                .flatMap(new Func1<SessionResponse, Observable<User>>() {
                    @Override
                    public Observable<User> call(SessionResponse sessionResponse) {

                        prefs.setLastLoggedInNow();
                        // The login time and the account, together with its access token, are
                        // stored before any sync runs.
                        accountHelper.addAccount(request.email, sessionResponse.accessToken);

                        signupDialog.setCancelable(true);
                        signupDialog.setUserDismissable(false);

                        // An AsyncSubject bridges the callback-style sync into the chain. It
                        // receives store.syncUser's result once the essential sync ends, or the
                        // essential sync's error, and emits only its last value on completion.
                        final AsyncSubject<User> subject = AsyncSubject.create();
                        SyncAdapter.syncEssentialObservable(api, prefs)
                                .subscribe(new AuthorizedEnd<Integer>(getActivity()) {

                                    @Override
                                    public void onEnd() {
                                        // Emit the basic information for the user now that we have it
                                        store.syncUser().subscribe(subject);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        subject.onError(e);
                                    }
                                });

                        // Downstream sees the user only after both the essential sync and the user
                        // sync have finished.
                        return subject;
                    }
                })
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .finallyDo(new Action0() {
                        @Override
                        public void call() {
                            // The flag is reset after success or error, so a failed signup can be
                            // retried.
                            signingUp = false;
                        }
                    })
                    .subscribe(new AuthorizedEnd<User>(getActivity(), signupDialog) {
                        @Override
                        public void onEnd() {
                            metrics.trackEvent("User Has Signed Up");
                            Activity act = getActivity();
                            Intent intent = new Intent(act, OnboardingSurveyActivity.class);
                            // The survey is started in a new task and this activity is finished,
                            // so signup is left behind.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            act.startActivity(intent);
                            act.finish();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);

                            // Log out if we get a failure during signup
                            Treehouse.logout(getActivity());

                            boolean knownError = false;

                            // The error body is read as an ErrorResponse. The first message
                            // containing "email" in any case, for example "Email is invalid",
                            // shows the email-used dialog and skips the remaining checks.
                            if(e instanceof RetrofitError) {
                                try {
                                    ErrorResponse errorResponse = (ErrorResponse) ((RetrofitError) e).getBodyAs(ErrorResponse.class);
                                    for(String error : errorResponse.errors) {
                                        if (error.matches(".*(?i)email.*")) {
                                            knownError = true;
                                            showEmailUsedError();
                                            break;
                                        }
                                    }
                                } catch(Exception cast) {
                                    // Unreadable error body: fall through to the other checks
                                }
                            }

                            if(!knownError) {
                                // Both sync error types end in the generic dialog, through
                                // showSyncError.
                                if (e instanceof SyncAdapter.SyncRequestError) {
                                    showSyncError();
                                } else if (e instanceof SyncAdapter.SyncSaveError) {
                                    showSyncError();
                                } else if (e instanceof Errors.NoConnectivityException || e instanceof Errors.NetworkErrorException) {
                                    // Network errors get no dialog here
                                    return;
                                } else {
                                    showGenericError();
                                }
                            }
                        }
                    }));
        }
    }

    /**
     * Sync errors show the generic error message.
     */
    private void showSyncError() {
        // Both sync error types arrive here and currently show the same dialog as any other
        // unknown failure.
        showGenericError();
    }

    /**
     * Generic alert that something happened and we couldn't create their account
     */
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

    /**
     * The email is used already
     */
    private void showEmailUsedError() {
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
     * Ask the user to confirm their age in a non cancelable dialog;
     * answering no closes this form.
     */
    private void showAgeCheck() {
        // The dialog is built first and then made non-cancelable, so back or an outside tap cannot
        // skip the age question.
        THAlertDialog dialog = new THAlertDialog.Builder(getActivity())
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

    /**
     * After everything has been entered the user has to accept the terms
     * before the account is created.
     */
    private void showTermsAgreement() {
        // Accepting dismisses the dialog and starts createAccount. Dismissing or cancelling the
        // dialog creates nothing.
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
        dialog.show(getActivity().getFragmentManager(), "accept-terms-dialog");
    }

    @OnClick(R.id.btn_next)
    public void onNextClicked() {
        // If the form is invalid, errors are shown in the info view and no request or terms dialog
        // follows.
        if(infoView.isValid()) {
            showTermsAgreement();
        } else {
            infoView.showValidationErrors();
        }
    }

    @OnClick(R.id.btn_close)
    public void onCloseClicked() {
        // Finishes the activity without checking signingUp.
        getActivity().finish();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_signup;
    }
}
