/*
 * Hosts the main tabbed screen. A static table maps each DrawerView ordinal to its enum value, and
 * that position picks the fragment built for each drawer item. Navigation reaches selectItem from
 * bus events and from a main_activity_nav int extra on the launching or a later intent, where -1
 * opens the membership dialog instead. On creation and on each SubscriptionUpdatedEvent,
 * checkSubscriptionStatus watches the stored user and replaces the bar at the top of
 * contentWrapper with one that matches the account state. The options menu adds a Cast button when
 * Play services are installed.
 */
package com.galvalin.android.ui.main;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.squareup.otto.Subscribe;
import com.galvalin.android.R;
import com.galvalin.android.Treehouse;
import com.galvalin.android.data.models.User;
import com.galvalin.android.data.models.events.MainActivityNavigationRequestEvent;
import com.galvalin.android.data.models.events.SubscriptionUpdatedEvent;
import com.galvalin.android.ui.base.TabActivity;
import com.galvalin.android.ui.bookmarks.BookmarkFragment;
import com.galvalin.android.ui.dialogs.MembershipDialog;
import com.galvalin.android.ui.home.HomeFragment;
import com.galvalin.android.ui.library.LibraryFragment;
import com.galvalin.android.ui.login.LoginActivity;
import com.galvalin.android.ui.settings.SettingsFragment;
import com.galvalin.android.ui.widgets.AlertBar;
import com.galvalin.android.ui.widgets.THBar;
import com.galvalin.android.ui.widgets.TrialBar;
import com.galvalin.android.util.GooglePlayServicesUtils;
import com.galvalin.android.util.TimeHelper;

import java.text.SimpleDateFormat;
import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

import timber.log.Timber;

public class MainActivity extends TabActivity {

    /**
     * Keyed by ordinal, so Home is 0, Library 1, Bookmarks 2 and Settings 3, and a deep-link int
     * is acted on only if it is a key here. The static block below fills it after this initializer
     * has run, because static initializers run in source order.
     */
    public static SparseArray<DrawerView> drawerPositions = new SparseArray<>();

    @InjectView(R.id.toolbar) Toolbar toolbar;
    @InjectView(R.id.content_frame_wrapper) LinearLayout contentWrapper;

    /**
     * Uses the requested view's ordinal as the drawer position, which is the same numbering
     * drawerPositions is keyed by.
     */
    @Subscribe
    public void onMainActivityNavigationRequest(MainActivityNavigationRequestEvent e) {
        selectItem(e.view.ordinal());
    }

    /**
     * Starts another subscription on the user stream; because each run first removes a bar at
     * index 0, only one bar stays visible.
     */
    @Subscribe
    public void onSubscriptionUpdated(SubscriptionUpdatedEvent e) {
        checkSubscriptionStatus();
    }

    static {
        for (DrawerView drawerView : DrawerView.values()) {
            drawerPositions.put(drawerView.ordinal(), drawerView);
        }
    }

    /* Lifecycle Methods */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setSupportActionBar reads toolbar, which only the view injector's inject fills, so that
        // binding has to be done before it is used below.
        super.onCreate(savedInstanceState);

        // Handle Action Bar
        setSupportActionBar(toolbar);

        // Handle App Search actions
        Intent intent = getIntent();
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            Timber.d("Query " + query);
        }

        // Handle deep linking from a push notification
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("main_activity_nav")) {
            // Since containsKey already passed, the default 0 (Home) applies only if the extra is
            // present but is not an int. -1 opens the membership dialog, as in onNewIntent; a value
            // that is no drawer position is ignored.
            int position = getIntent().getIntExtra("main_activity_nav", 0);
            if (position == -1) {
                launchMembershipDialog();
            } else if (drawerPositions.get(position) != null) {
                selectItem(position);
            }
        }

        // Runs on every creation, including after a deep link, so the account bar reflects the
        // stored user from the start.
        checkSubscriptionStatus();
    }

    /**
     * Runs when an intent reaches the already running activity. Unlike onCreate, it records a
     * Notification Tapped action before navigating and does not recheck the subscription.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Handle deep linking from a push notification
        if (intent.getExtras() != null && intent.getExtras().containsKey("main_activity_nav")) {
            // A position of -1 is a sentinel that opens the membership dialog instead of selecting
            // a tab.
            metrics.trackAction("Notification Tapped");
            int position = intent.getIntExtra("main_activity_nav", 0);
            if (position == -1) {
                launchMembershipDialog();
            } else if (drawerPositions.get(position) != null) {
                selectItem(position);
            }
        }
    }

    /* Tabbed Activity */

    @Override
    protected Fragment createFragmentForDrawerItem(int listPosition) {
        // Maps the position back to its DrawerView. The default branch shares HomeFragment with
        // Home.
        DrawerView view = drawerPositions.get(listPosition);

        if (getSupportActionBar() != null) {
            // TODO do stuff with the ActionBar here
        }

        setTitle(titleForCurrentPosition());

        switch (view) {
            case Library:
                return new LibraryFragment();

            case Bookmarks:
                return new BookmarkFragment();

            case Settings:
                return new SettingsFragment();

            case Home:
            default:
                return new HomeFragment();

        }
    }

    /* Options Menu */

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        // Cast Button
        if (GooglePlayServicesUtils.arePlayServicesInstalled(getApplicationContext())) {
            addCastMenuItem(menu);
        }

        return true;
    }

    private void addCastMenuItem(Menu menu) {
        if (!GooglePlayServicesUtils.arePlayServicesInstalled(this)) {
            return;
        }

        // menu_account must contain media_route_menu_item, because the Cast factory sets up the
        // route button on that item of the inflated menu.
        getMenuInflater().inflate(R.menu.menu_account, menu);
        CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), menu, R.id.media_route_menu_item);
    }

    /* Helpers */

    private void checkSubscriptionStatus() {
        // Each call adds a new subscription to subscription, so the bar is updated whenever the
        // user stream emits. Null users are filtered out. Both subscribeOn and observeOn use the
        // main thread because the callback changes views.
        subscription.add(store.user()
                .filter(new Func1<User, Boolean>() {
                    @Override
                    public Boolean call(User user) {
                        return user != null;
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<User>() {
                    @Override
                    public void call(User user) {
                        // Bars are always inserted at index 0, so an existing bar there is removed
                        // first. Without this, the user's local and synced emissions, the calls
                        // from onCreate and each SubscriptionUpdatedEvent would stack bars. Only
                        // the first child is checked.
                        if (contentWrapper.getChildCount() > 0) {
                            View viewCheck = contentWrapper.getChildAt(0);
                            if (viewCheck instanceof THBar) {
                                contentWrapper.removeView(viewCheck);
                            }
                        }

                        // A state with no case below leaves alert null, so after the removal above
                        // no bar is shown.
                        User.AccountState state = user.accountState();
                        THBar alert = null;

                        int remainingDays = user.daysLeftActive();
                        // Picks the plural form for the count and fills the count in, so 3 gives
                        // the form for 3 with 3 inserted. Only the Trial message uses it.
                        String days = getResources().getQuantityString(R.plurals.daysLeft, remainingDays, remainingDays);

                        // Formats a date as an abbreviated English month, a period and a two-digit
                        // day, for the pending cancel and pending pause messages.
                        SimpleDateFormat sdf = new SimpleDateFormat("MMM. dd", Locale.US);

                        switch (state) {
                            case NoPaymentCanceled:
                                alert = buildAlert(getString(R.string.free_trial_expired_cta),
                                        getString(R.string.enroll_label)
                                );
                                break;

                            case NoPaymentTrial:
                                // The int overload builds a TrialBar from the day count instead of
                                // a text message.
                                alert = buildAlert(remainingDays);
                                break;

                            // Warning bars
                            case Trial:
                                alert = buildAlert(getString(R.string.free_trial_ends_in_cta, days),
                                        getString(R.string.options_label)
                                );
                                break;

                            case TrialPendingCancel:
                            case PendingCancel:
                                // Trial and paid pending-cancel states show the same text, built
                                // from cancelPendingAt as parsed by TimeHelper.
                                String cancelDate = sdf.format(TimeHelper.parseDate(user.cancelPendingAt));
                                alert = buildAlert(getString(R.string.uncancel_pending_cta, cancelDate),
                                        getString(R.string.options_label)
                                );
                                break;

                            case TrialPendingPause:
                            case PendingPause:
                                String pausedDate = sdf.format(TimeHelper.parseDate(user.pausePendingAt));
                                alert = buildAlert(getString(R.string.unpause_pending_cta, pausedDate),
                                        getString(R.string.options_label)
                                );
                                break;


                            //Canceled, Paused
                            case Canceled:
                                alert = buildAlert(getString(R.string.uncancel_cta),
                                        getString(R.string.options_label)
                                );
                                break;
                            case Paused:
                                alert = buildAlert(getString(R.string.unpause_cta),
                                        getString(R.string.options_label)
                                );
                                break;
                        }

                        // AlertBar and TrialBar are both assigned to a THBar, so the instanceof
                        // check above removes either kind on the next run. Index 0 places the bar
                        // above the content.
                        if (alert != null) {
                            metrics.trackEvent("Displayed Trial Callout");
                            contentWrapper.addView(alert, 0);
                        }
                    }
                }, new Action1<Throwable>() {
                    // If a user is still set, the error is dropped, and the subscription ends
                    // either way.
                    @Override
                    public void call(Throwable throwable) {
                        // Without a signed-in user, clear the token and go back to login
                        if (Treehouse.user == null) {
                            prefs.setToken(null);
                            startActivity(new Intent(MainActivity.this, LoginActivity.class));
                        }
                    }
                })
        );
    }

    /**
     * Text bar whose button opens the membership dialog; every state except NoPaymentTrial uses
     * it.
     */
    private AlertBar buildAlert(String msg, String label) {
        return AlertBar.create(this, msg)
                .withButton(label, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        launchMembershipDialog();
                    }
                });
    }

    /**
     * Bar built from the remaining days, whose button also opens the membership dialog.
     */
    private TrialBar buildAlert(int days) {
        return TrialBar.create(this, days)
                .withButton(days, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        launchMembershipDialog();
                    }
                });
    }

    /**
     * Records the same action for every caller, including the -1 deep link, and then shows the
     * dialog through the framework fragment manager under the tag membership-dialog.
     */
    private void launchMembershipDialog() {
        metrics.trackAction("Tapped on Enroll from Trial Callout");
        MembershipDialog.newInstance().show(getFragmentManager(), "membership-dialog");
    }


    @Override
    public String metricsScreenName() {
        return "Viewed Main Screen";
    }

    /**
     * Declaration order sets the drawer positions through ordinal, so reordering the constants
     * changes which tab each deep-link int and each drawerPositions key selects. titleResource
     * holds each item's string resource id.
     */
    public enum DrawerView {
        Home(R.string.drawer_item_home),
        Library(R.string.drawer_item_library),
        Bookmarks(R.string.drawer_item_bookmarks),
        Settings(R.string.drawer_item_settings);

        public int titleResource;

        DrawerView(int resId) {
            this.titleResource = resId;
        }

        /**
         * Matches the input against constant names ignoring case, so library returns Library. No
         * match returns null, and a null input throws because equalsIgnoreCase is called on it.
         */
        public static DrawerView lookup(String input) {
            for (DrawerView view : DrawerView.values()) {
                // Lookup by enum name, ignoring case
                if (input.equalsIgnoreCase(view.name())) {
                    return view;
                }
            }

            return null;
        }
    }

}
