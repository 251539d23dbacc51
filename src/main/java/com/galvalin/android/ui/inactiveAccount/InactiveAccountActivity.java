/*
 * Shows a screen telling the user that their account is inactive and offering a subscription. On
 * every resume the user is loaded from the store on an io thread and handled on the main thread.
 * If there is no user, the app goes to the auth flow. An active user closes the screen, and an
 * inactive user gets the texts filled in. Dismissing the membership dialog opened by the subscribe
 * button reloads the user, so a user who became active in the meantime also closes the screen.
 */
package com.galvalin.android.ui.inactiveAccount;

import android.content.DialogInterface;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galvalin.android.R;
import com.galvalin.android.Treehouse;
import com.galvalin.android.data.db.Store;
import com.galvalin.android.data.models.User;
import com.galvalin.android.ui.base.MetricsActivity;
import com.galvalin.android.ui.dialogs.MembershipDialog;
import com.galvalin.android.ui.widgets.THButton;
import com.galvalin.android.ui.widgets.THTextView;
import com.galvalin.android.util.AccountHelper;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class InactiveAccountActivity extends MetricsActivity {

    @InjectView(R.id.inactive_account_title)
    THTextView title;

    @InjectView(R.id.inactive_account_msg)
    THTextView message;

    @InjectView(R.id.btn_subscribe)
    THButton subscribeBtn;

    @Inject
    Store store;

    protected CompositeSubscription subscription = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Dependencies, including the store, are injected before the layout is set.
        // ButterKnife.inject must follow setContentView because it looks the views up in the
        // content view.
        Treehouse.component(this).inject(this);

        setContentView(R.layout.activity_inactive_account);
        ButterKnife.inject(this);
    }

    private void bindView(User user) {

        // Only an inactive user keeps this screen open; an active user needs no prompt, so the
        // activity finishes.
        if (!user.isActive()) {
            this.title.setText(getString(R.string.inactive_account_title));
            this.message.setText(getString(R.string.inactive_account_msg));
            this.subscribeBtn.setText(getString(R.string.inactive_account_cta_btn));
        } else {
            finish();
        }
    }

    private void loadUser() {
        this.store.getOrLoadUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<User>() {
                    @Override
                    public void call(User user) {
                        // A null user means no account is available, so the auth flow is started
                        // and this screen is closed rather than bound.
                        if (user == null) {
                            AccountHelper.startAuthFlow(InactiveAccountActivity.this, true);
                            finish();
                        } else {
                            bindView(user);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The user could not be loaded; the screen stays as it is and the next
                        // resume tries again.
                    }
                });
    }

    @OnClick(R.id.btn_subscribe)
    public void onSubscribeClicked() {

        MembershipDialog dialog = MembershipDialog.newInstance();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Reloading on dismiss lets bindView close the screen if the account became active
                // while the dialog was open.
                loadUser();
            }
        });
        dialog.show(getFragmentManager(), "membership-dialog");
    }

    @OnClick(R.id.btn_close)
    public void onCloseClicked() {
        finish();
        // The closing animation keeps the screen underneath in place while this one slides out to
        // the bottom.
        overridePendingTransition(R.anim.stay_in_place, R.anim.slide_out_bottom);
    }

    @Override
    public String metricsScreenName() {
        return "Viewed Inactive Account Screen";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A CompositeSubscription stays unusable once unsubscribed, so the one unsubscribed in
        // onPause, or the null left by onDestroy, is replaced before loading.
        if (this.subscription == null || this.subscription.isUnsubscribed()){
            this.subscription = new CompositeSubscription();
        }
        loadUser();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.subscription.unsubscribe();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.subscription.clear();
        this.subscription = null;
    }
}
