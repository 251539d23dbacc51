/*
 * Activity base that lets only signed-in users with active accounts stay. A missing token sends
 * the user into the auth flow, and otherwise the user is loaded. An inactive user is sent to the
 * trial-expiration or inactive-account screen, and this activity then closes.
 */
package com.galvalin.android.ui.base;

import android.content.Intent;

import com.galvalin.android.R;
import com.galvalin.android.data.models.User;
import com.galvalin.android.ui.inactiveAccount.InactiveAccountActivity;
import com.galvalin.android.ui.trialExpiration.TrialExpirationActivity;
import com.galvalin.android.util.AccountHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public abstract class ActiveAccountActivity extends THActivity {
    @Override
    protected void ensureAuthenticated() {
        // No stored token means no signed-in user, so the auth flow starts and this screen is
        // closed at once.
        if (prefs.token() == null) {
            AccountHelper.startAuthFlow(this, true);
            finish();
        } else {
            ensureActiveUser();
        }
    }

    private void ensureActiveUser() {
        // The work is added to the inherited subscription, and subscription runs on the main
        // thread so the callback can start activities.
        subscription.add(store.getOrLoadUser()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<User>() {
                    @Override
                    public void call(User user) {
                        // Active users stay here and nothing happens; inactive ones are sent on,
                        // to the expired-trial screen when a trial ended without a payment.
                        if (!user.isActive()) {
                            Intent intent = new Intent(ActiveAccountActivity.this,
                                    user.accountState() == User.AccountState.NoPaymentCanceled
                                            ? TrialExpirationActivity.class : InactiveAccountActivity.class);
                            startActivity(intent);
                            finish();
                            // Called after finish so the next screen slides up from the bottom
                            // while this one stays in place.
                            overridePendingTransition(R.anim.slide_in_bottom, R.anim.stay_in_place);
                        }
                    }
                })
        );
    }
}
