/*
 * Screen shown when a trial has expired. It loads the user, then shows the expiry text, a
 * subscribe button and an auto-advancing pager for an inactive user. An active user gets finish(),
 * and a missing user is sent to the sign-in flow. onCreate injects store and metrics and then the
 * views; each onResume renews the subscription composite, reloads the user and tracks the screen.
 * Dismissing the membership dialog reloads the user, so a user who became active is finished. A
 * static Handler reposts movePager every five seconds until onDestroy removes it.
 */
package com.galvalin.android.ui.trialExpiration;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galvalin.android.R;
import com.galvalin.android.Treehouse;
import com.galvalin.android.data.db.Store;
import com.galvalin.android.data.models.User;
import com.galvalin.android.ui.dialogs.MembershipDialog;
import com.galvalin.android.ui.widgets.CustomDurationViewPager;
import com.galvalin.android.ui.widgets.THButton;
import com.galvalin.android.ui.widgets.THTextView;
import com.galvalin.android.util.AccountHelper;
import com.galvalin.android.util.Metrics;

import java.util.Timer;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class TrialExpirationActivity extends Activity {

	/**
	 * Used both for the first page turn and for the gap between later turns.
	 */
	public static final int DELAY_MILLIS = 5000;
	/**
	 * Created with the no-argument constructor, so it posts to the looper of the thread that
	 * initializes the class.
	 */
	private static final Handler handler = new Handler();

	@InjectView(R.id.title) THTextView title;
	@InjectView(R.id.message) THTextView message;
	@InjectView(R.id.btn_ok) THButton subscribeBtn;

	@InjectView(R.id.pager) CustomDurationViewPager pager;

	@Inject Store store;
	@Inject Metrics metrics;

	protected CompositeSubscription subscription = new CompositeSubscription();

	private final Timer timer = new Timer();

	// Advances the pager by one page and reschedules itself
	private final Runnable movePager = new Runnable() {
		@Override
		public void run() {
			// runOnUiThread makes the pager change happen on the main thread, whichever thread the
			// handler runs on.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					int i = pager.getCurrentItem();
					// Moves one page forward, for example from item 2 to item 3.
					pager.setCurrentItem(++i);
				}
			});
			// Reposting from inside run keeps the cycle going until removeCallbacks(movePager) is
			// called.
			handler.postDelayed(this, DELAY_MILLIS);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inject dependencies / inflate
		Treehouse.component(this).inject(this);
		setContentView(R.layout.activity_trial_expiration);
		ButterKnife.inject(this);
	}

	private void bindView(User user) {
		if (!user.isActive()) {
			title.setText(R.string.trial_expiration_title);
			message.setText(R.string.trial_expiration_message);
			subscribeBtn.setText(R.string.trial_expiration_cta_btn);
		} else {
			// finish() does not return early, so the adapter and page timer below are still set up
			// for an active user.
			finish(); // User is active
		}

		TrialExpirationPagerAdapter adapter = new TrialExpirationPagerAdapter(getApplicationContext(), pager);
		pager.setScrollDurationFactor(3.0);
		pager.setAdapter(adapter);

		// Removing first keeps a single movePager chain when bindView runs again, for example
		// after the dialog is dismissed.
		handler.removeCallbacks(movePager);
		handler.postDelayed(movePager, DELAY_MILLIS);
	}

	private void loadUser() {
		// The user is fetched off the main thread, and the callback runs on the main thread so it
		// can change views.
		store.getOrLoadUser()
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<User>() {
					@Override
					public void call(User user) {
						if (user == null) {
							AccountHelper.startAuthFlow(TrialExpirationActivity.this, true);
							finish(); // finish current activity
						} else {
							bindView(user);
						}
					}
				});
	}

	@OnClick(R.id.btn_ok)
	public void onSubscribeClicked() {
		MembershipDialog dialog = MembershipDialog.newInstance();
		// Each dismissal rebinds the screen: an active user now finishes it, and otherwise the
		// pager timer restarts.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// Refresh user in case membership selection was made
				loadUser();
			}
		});
		dialog.show(getFragmentManager(), "membership-dialog");
	}

	@OnClick(R.id.btn_close)
	public void onCloseClicked() {
		finish();
		// Called after finish, so this screen slides down over one that stays still.
		overridePendingTransition(R.anim.stay_in_place, R.anim.slide_out_bottom);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// onPause unsubscribes the composite, and an unsubscribed CompositeSubscription
		// unsubscribes anything added later, so a fresh one is made.
		if (subscription == null || subscription.isUnsubscribed()) {
			subscription = new CompositeSubscription();
		}
		loadUser();
		metrics.trackScreen("Viewed Trial Expired Screen");
	}

	@Override
	protected void onPause() {
		super.onPause();
		subscription.unsubscribe();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		subscription.clear();
		subscription = null;
		super.onStop();
		timer.cancel();
		timer.purge();
		metrics.flush();
		// Stops the static handler from running movePager and turning pages of this activity after
		// it is destroyed.
		handler.removeCallbacks(movePager);
	}
}
