/*
 * The entry screen: with a stored token it goes straight on to the app; otherwise it shows the
 * intro tour pager. The tour adapter hands over its last page through onLastPageVisible, which
 * wires the login and sign-up buttons. login chains the auth request, account creation, the
 * essential sync and the user sync into one observable run on the io scheduler, with results
 * delivered on the main thread. Success launches the app, and failure logs out and may show a
 * message. loggingIn keeps a single request in flight, and onDestroy drops whatever is still
 * running.
 */
package com.galvalin.android.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.galvalin.android.R;
import com.galvalin.android.Treehouse;
import com.galvalin.android.data.api.ApiDelegate;
import com.galvalin.android.data.api.Errors;
import com.galvalin.android.data.api.requests.SessionRequest;
import com.galvalin.android.data.api.requests.SessionResponse;
import com.galvalin.android.data.db.Store;
import com.galvalin.android.data.models.User;
import com.galvalin.android.rx.AuthorizedEnd;
import com.galvalin.android.sync.SyncAdapter;
import com.galvalin.android.ui.base.MetricsActivity;
import com.galvalin.android.ui.dialogs.LoadingDialog;
import com.galvalin.android.ui.dialogs.NetworkErrorDialog;
import com.galvalin.android.ui.dialogs.THAlertDialog;
import com.galvalin.android.ui.main.MainActivity;
import com.galvalin.android.ui.signup.SignupActivity;
import com.galvalin.android.ui.views.LoginView;
import com.galvalin.android.util.AccountHelper;
import com.galvalin.android.util.NetworkUtil;
import com.galvalin.android.util.Prefs;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.AsyncSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * The first screen: the intro tour, whose last page logs a person in or starts the sign-up. A
 * person already logged in goes straight on to the main screen.
 */
public class LoginActivity extends MetricsActivity {

    /**
     * What the login page's view does with the screen's back presses and the login button.
     */
    public interface LoginViewListener {
        boolean onBackButtonPressed();

        void onLoginClicked();
    }

    /**
     * Null until Treehouse.component(this).inject runs in onCreate.
     */
    @Inject ApiDelegate api;
    @Inject Store store;
    @Inject Prefs prefs;
    @Inject AccountHelper accountHelper;

    private final CompositeSubscription subscription = new CompositeSubscription();
    private ViewPager pager;
    private LoginView loginView;
    /**
     * True from the start of a request until its onEnd or onError; taps in between are ignored.
     */
    private boolean loggingIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before prefs is read just below.
        Treehouse.component(this).inject(this);
        getSupportActionBar().hide();

        // The activity finishes here without setting a layout, so pager and loginView stay null
        // for its short life.
        if (prefs.token() != null) {
            launchApp();
            return;
        }

        setContentView(R.layout.activity_login);
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new IntroTourPagerAdapter(this, pager));
    }

    /**
     * Called by the tour's adapter when it creates the last page, the one with the login form.
     */
    public void onLastPageVisible(final View view) {
        loginView = (LoginView) view.findViewById(R.id.app_tour_login_view);
        view.findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                loginView.onLoginClicked();
                // The email is trimmed of surrounding spaces; the password is sent exactly as
                // typed.
                String email = ((EditText) view.findViewById(R.id.email_field)).getText().toString().trim();
                String password = ((EditText) view.findViewById(R.id.password_field)).getText().toString();
                login(email, password);
            }
        });
        view.findViewById(R.id.btn_signup).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The sign-up screen slides up from the bottom while this one stays in place.
                startActivity(new Intent(LoginActivity.this, SignupActivity.class));
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.stay_in_place);
            }
        });
    }

    /**
     * Logs in, as sign-up does after creating the account: the token, the account, the essential
     * data, then the user.
     */
    private void login(final String email, String password) {
        // The connectivity check comes before the loggingIn guard, so each tap while offline shows
        // the dialog and no request starts.
        if (!NetworkUtil.isConnected(this)) {
            NetworkErrorDialog.newConnectionErrorDialog(this).show();
            return;
        }
        if (loggingIn) {
            return;
        }
        loggingIn = true;
        final LoadingDialog dialog = LoadingDialog.show(this, getString(R.string.logging_in));
        // The loading dialog can't be dismissed while the chain runs; it is handed to
        // AuthorizedEnd below with the final result.
        dialog.setCancelable(false);
        // Inside flatMap the steps run in order: the login time is recorded, the account is added
        // with the returned access token, then the essential sync runs, and only when it ends does
        // the user sync start.
        subscription.add(api.auth(new SessionRequest(email, password))
                .flatMap(new Func1<SessionResponse, Observable<User>>() {
                    @Override public Observable<User> call(SessionResponse response) {
                        prefs.setLastLoggedInNow();
                        accountHelper.addAccount(email, response.accessToken);
                        // An AsyncSubject emits only its last value, and only once the user sync
                        // completes, so the outer chain receives a single User after both syncs;
                        // an essential-sync error is passed straight on.
                        final AsyncSubject<User> subject = AsyncSubject.create();
                        SyncAdapter.syncEssentialObservable(api, prefs)
                                .subscribe(new AuthorizedEnd<Integer>(LoginActivity.this) {
                                    @Override public void onEnd() {
                                        store.syncUser().subscribe(subject);
                                    }

                                    @Override public void onError(Throwable e) {
                                        subject.onError(e);
                                    }
                                });
                        return subject;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthorizedEnd<User>(this, dialog) {
                    @Override public void onEnd() {
                        loggingIn = false;
                        metrics.trackEvent("User Has Logged In");
                        launchApp();
                    }

                    @Override public void onError(Throwable e) {
                        // AuthorizedEnd's own error handling, which holds the loading dialog, runs
                        // before anything here.
                        super.onError(e);
                        loggingIn = false;
                        // No account is left half logged in.
                        Treehouse.logout(LoginActivity.this);
                        // Unauthorized and bad-request errors mean the credentials were refused;
                        // connectivity and network errors get no dialog from this method; any
                        // other error gets the general message.
                        if (e instanceof Errors.UnauthorizedException || e instanceof Errors.BadRequestException) {
                            showError(R.string.login_failed_msg);
                        } else if (!(e instanceof Errors.NoConnectivityException)
                                && !(e instanceof Errors.NetworkErrorException)) {
                            showError(R.string.login_error_msg);
                        }
                    }
                }));
    }

    private void showError(int message) {
        new THAlertDialog.Builder(this)
                .setTitle(getString(R.string.login_failed_title))
                .setMessage(getString(message))
                .setPositiveButton(getString(R.string.ok), NetworkErrorDialog.DISMISS)
                .show();
    }

    /**
     * Goes on to the main screen, unless the screen that asked for a login only wants it done.
     */
    private void launchApp() {
        // The extra defaults to true, so only a caller that puts false gets a plain finish,
        // returning to whatever started the login.
        if (getIntent().getBooleanExtra("treehouse.launch_app_intent", true)) {
            Intent intent = new Intent(this, MainActivity.class);
            // NEW_TASK with CLEAR_TASK removes this screen and the rest of the task, so back from
            // the main screen doesn't return here.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // The login view may take back presses only on the last page. loginView is checked first:
        // it is null until that page exists, which also keeps pager from being read after onCreate
        // left early.
        if (loginView != null && pager.getCurrentItem() == IntroTourPagerAdapter.PAGE_FIVE
                && loginView.onBackButtonPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops a login in progress, so its callbacks never touch a destroyed
        // activity.
        subscription.unsubscribe();
        super.onDestroy();
    }

    @Override
    public String metricsScreenName() {
        return "Viewed Login Screen";
    }
}
