/*
 * Shows a notice with subscribe and close buttons for a user whose account is inactive. Each
 * resume loads the user from the store off the main thread. A missing user starts the sign-in flow
 * and closes the screen, and an active user closes it. An inactive user gets the title, message
 * and button text. Dismissing the membership dialog reloads the user, so a user who is active by
 * then closes the screen.
 */
package com.galvalin.android.ui.activities;

import android.content.DialogInterface;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galvalin.android.R;
import com.galvalin.android.Treehouse;
import com.galvalin.android.data.db.Store;
import com.galvalin.android.data.models.User;
import com.galvalin.android.ui.activities.base.MetricsActivity;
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

    @Inject Store store;
    protected CompositeSubscription subscription = new CompositeSubscription();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // store is filled before the layout is set and ButterKnife binds the views. Both must be
        // ready before loadUser runs in onResume.
        Treehouse.component(this).inject(this);
        setContentView(R.layout.activity_inactive_account);
        ButterKnife.inject(this);
    }

    private void bindView(User user) {
        if (!user.isActive()) {
            title.setText(getString(R.string.inactive_account_title));
            message.setText(getString(R.string.inactive_account_msg));
            subscribeBtn.setText(getString(R.string.inactive_account_cta_btn));
        } else {
            // The account is active, so this screen has nothing to show and closes.
            finish();
        }
    }

    private void loadUser() {
        store.getOrLoadUser()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<User>() {
                    @Override public void call(User user) {
                        if (user != null) {
                            bindView(user);
                        } else {
                            // With no user, the sign-in flow starts and this screen closes.
                            AccountHelper.startAuthFlow(InactiveAccountActivity.this, true);
                            finish();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override public void call(Throwable throwable) {
                        // The user could not be loaded; the screen stays as it is until the next
                        // resume or dialog dismissal reloads it.
                    }
                });
    }

    @OnClick(R.id.btn_subscribe) public void onSubscribeClicked() {
        MembershipDialog dialog = MembershipDialog.newInstance();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            // Reloading after dismissal lets an account activated through the dialog close this
            // screen.
            @Override public void onDismiss(DialogInterface dialog) {
                loadUser();
            }
        });
        dialog.show(getFragmentManager(), "membership-dialog");
    }

    @OnClick(R.id.btn_close) public void onCloseClicked() {
        finish();
        overridePendingTransition(R.anim.stay_in_place, R.anim.slide_out_bottom);
    }

    @Override protected void onResume() {
        super.onResume();
        // After onPause the composite is unsubscribed, and an unsubscribed CompositeSubscription
        // unsubscribes anything added to it at once, so a fresh one is needed. After onDestroy it
        // is null.
        if (subscription == null || subscription.isUnsubscribed()) {
            subscription = new CompositeSubscription();
        }
        loadUser();
    }

    @Override protected void onPause() {
        super.onPause();
        subscription.unsubscribe();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        subscription.clear();
        subscription = null;
    }

    @Override public String metricsScreenName() {
        return "Viewed Inactive Account Screen";
    }
}
