/*
 * Hosts the main screen, which is driven by a navigation drawer. Each DrawerView maps to a drawer
 * position and to a fragment. The position changes on Otto navigation events and on the
 * "main_activity_nav" intent extra. A subscription callout bar sits at the top of contentWrapper,
 * and checkSubscriptionStatus rebuilds it on each resume and on every SubscriptionUpdatedEvent: it
 * drops any THBar at index 0, loads the user and inserts an AlertBar or TrialBar chosen by account
 * state. Each callout button, and the extra value -1, opens the membership dialog.
 */
package com.galvalin.android.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.squareup.otto.Subscribe;
import com.galvalin.android.R;
import com.galvalin.android.Treehouse;
import com.galvalin.android.data.models.User;
import com.galvalin.android.data.models.events.MainActivityNavigationRequestEvent;
import com.galvalin.android.data.models.events.SubscriptionUpdatedEvent;
import com.galvalin.android.ui.activities.base.DrawerActivity;
import com.galvalin.android.ui.dialogs.MembershipDialog;
import com.galvalin.android.ui.fragments.BonusContentSeriesFragment;
import com.galvalin.android.ui.fragments.HomeFragment;
import com.galvalin.android.ui.fragments.LibraryFragment;
import com.galvalin.android.ui.fragments.MetricsFragment;
import com.galvalin.android.ui.fragments.ProfileFragment;
import com.galvalin.android.ui.fragments.TracksFragment;
import com.galvalin.android.ui.widgets.AlertBar;
import com.galvalin.android.ui.widgets.SettingsMenu;
import com.galvalin.android.ui.widgets.THBar;
import com.galvalin.android.ui.widgets.TrialBar;
import com.galvalin.android.util.TimeHelper;

import java.text.SimpleDateFormat;
import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class MainActivity extends DrawerActivity {

    /**
     * Drawer entries in display order; each ordinal is the drawer position, so reordering the
     * constants moves both the titles and the fragments.
     */
    public enum DrawerView {
        Home (R.string.drawer_item_home),
        Tracks (R.string.drawer_item_tracks),
        Library (R.string.drawer_item_library),
        BonusContent (R.string.drawer_item_bonus_content),
        Profile (R.string.drawer_item_profile);

        public int titleResource;
        DrawerView(int titleResource){
            this.titleResource = titleResource;
        }

        /**
         * Finds a constant by case-insensitive name, so "library" gives Library; it returns null
         * when nothing matches, and searchType must be non-null because it is the receiver of
         * equalsIgnoreCase.
         */
        public static DrawerView lookup(String searchType){
            for(DrawerView type : values()){
                if (searchType.equalsIgnoreCase(type.name())){
                    return type;
                }
            }
            return null;
        }
    }

    /**
     * Static map from drawer position to DrawerView, filled once when the class loads, with keys
     * Home 0 through Profile 4; onCreate and the fragment factory treat its keys as the valid
     * positions.
     */
    public static SparseArray<DrawerView> drawerPositions = new SparseArray<DrawerView>();
    static {
        for (DrawerView view : DrawerView.values()) {
            drawerPositions.put(view.ordinal(), view);
        }
    }

    /**
     * Holds the content frame and any callout bar at index 0; MainActivity$$ViewInjector sets it,
     * so it is null before inject runs and after reset.
     */
    @InjectView(R.id.content_frame_wrapper)
    LinearLayout contentWrapper;

    /**
     * Otto handler that turns the requested DrawerView into its ordinal and selects that drawer
     * position.
     */
    @Subscribe
    public void onMainActivityNavigationRequest(MainActivityNavigationRequestEvent navEvent){
        selectItem(navEvent.view.ordinal());
    }

    /**
     * Otto handler that rebuilds the callout bar after a subscription change.
     */
    @Subscribe
    public void onSubscriptionUpdated(SubscriptionUpdatedEvent e) {
        checkSubscriptionStatus();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Acts only when the launch intent carries "main_activity_nav"; without the extra, nothing
        // is selected here.
        if(getIntent().getExtras() != null && getIntent().getExtras().containsKey("main_activity_nav")) {
            int selectedTab = getIntent().getIntExtra("main_activity_nav", DrawerView.Home.ordinal());
            // -1 opens the membership dialog; other values that are not drawer positions are ignored.
            if (selectedTab == -1) {
                launchMembershipDialog();
            } else if (drawerPositions.get(selectedTab) != null) {
                selectItem(selectedTab);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reads the same extra as onCreate, but for an intent delivered to the running activity;
        // any value other than -1 goes straight to selectItem, without the drawerPositions check.
        if (intent.getExtras() != null && intent.getExtras().containsKey("main_activity_nav")) {
            // this was a push notification
            metrics.trackAction("Notification Tapped");
            int selectedTab = intent.getIntExtra("main_activity_nav", DrawerView.Home.ordinal());
            if (selectedTab == -1) {
                launchMembershipDialog();
            } else {
                selectItem(selectedTab);
            }
        }
    }

    @Override
    protected void onResume() {
        // Rebuilds the callout each time the screen returns, so it reflects the user as loaded
        // then.
        super.onResume();
        checkSubscriptionStatus();
    }

    @Override
    protected String[] getDrawerItems() {
        // Builds the title array once and caches it in drawerItems; each title is written at its
        // ordinal, so index i matches drawerPositions key i (index 1 holds the Tracks title).
        if (drawerItems == null) {
            drawerItems = new String[drawerPositions.size()];
            for(DrawerView view : DrawerView.values()){
                drawerItems[view.ordinal()] = getString(view.titleResource);
            }
        }
        return drawerItems;
    }

    @Override
    protected Fragment createFragmentForDrawerItem(int position) {
        MetricsFragment fragment;
        DrawerView viewType = drawerPositions.get(position);
        switch(viewType){
            case BonusContent:
                fragment = new BonusContentSeriesFragment();
                break;
            case Home:
                fragment = new HomeFragment();
                break;
            case Profile:
                fragment = new ProfileFragment();
                break;
            case Tracks:
                fragment = new TracksFragment();
                break;
            case Library:
                fragment = new LibraryFragment();
                break;
            // Reached only by a constant that has no case above, and it falls back to Home.
            default:
                fragment = new HomeFragment();
        }
        return fragment;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_account, menu);
        // Puts the cast media route button on the menu item that menu_account defines.
        castManager.addMediaRouterButton(menu, R.id.media_route_menu_item);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.

        boolean displayed;

        switch(item.getItemId()){
            // Shows the settings popup anchored to the settings action's view and reports the
            // click as handled.
            case R.id.action_settings_menu:
                SettingsMenu menu = new SettingsMenu(store);
                menu.showAnchoredToView(this, findViewById(R.id.action_settings_menu));
                displayed = true;
                break;
            default:
                displayed = super.onOptionsItemSelected(item);
        }

        return displayed;
    }

    /**
     * Removes an existing bar right away, then loads the user asynchronously and inserts at most
     * one new bar per call at index 0.
     */
    private void checkSubscriptionStatus() {
        if(contentWrapper.getChildCount() > 0) {
            View firstChild = contentWrapper.getChildAt(0);
            if (firstChild instanceof THBar) {
                // Remove the alert bar to rebuild it in the subscription call below
                contentWrapper.removeView(firstChild);
            }
        }

        // A null user is filtered out, so no bar appears and the error handler is not called for
        // it.
        subscription.add(store.getOrLoadUser()
                .filter(new Func1<User, Boolean>() {
                    @Override
                    public Boolean call(User user) {
                        // Make sure there is a user
                        return user != null;
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<User>(){

                    @Override
                    public void call(User user) {
                        THBar alertBar = null;
                        User.AccountState state = user.accountState();
                        int daysLeft = user.daysLeftActive();
                        // Plural text for the remaining days: daysLeft 3 selects the English
                        // "other" form and fills in 3. It is built for every state, though only
                        // Trial uses it.
                        String formattedDays = getResources().getQuantityString(R.plurals.daysLeft, daysLeft, daysLeft);
                        // Pending dates show as abbreviated month, a period and a two-digit day,
                        // with US month names whatever the device locale.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM. dd", Locale.US);

                        // A state with no case here leaves alertBar null, so no bar is shown for
                        // it.
                        switch(state) {
                            case NoPaymentCanceled:
                                alertBar = buildAlert(
                                        getString(R.string.free_trial_expired_cta),
                                        getString(R.string.enroll_label));
                                break;
                            case NoPaymentTrial:
                                // An unpaid trial gets a TrialBar built from the day count instead
                                // of a text AlertBar.
                                alertBar = buildAlert(daysLeft);
                                break;
                            case Trial:
                                alertBar = buildAlert(
                                        getString(R.string.free_trial_ends_in_cta, formattedDays),
                                        getString(R.string.options_label));
                                break;
                            case Paused:
                                alertBar = buildAlert(
                                        getString(R.string.unpause_cta),
                                        getString(R.string.options_label));
                                break;
                            case Canceled:
                                alertBar = buildAlert(
                                        getString(R.string.uncancel_cta),
                                        getString(R.string.options_label));
                                break;
                            case PendingPause:
                            case TrialPendingPause:
                                // Parses the stored pending-pause timestamp and shows it in the
                                // short date form.
                                final String pauseDate = dateFormat.format(TimeHelper.parseDate(user.pausePendingAt));
                                alertBar = buildAlert(
                                        getString(R.string.unpause_pending_cta, pauseDate),
                                        getString(R.string.options_label));
                                break;
                            case PendingCancel:
                            case TrialPendingCancel:
                                final String cancelDate = dateFormat.format(TimeHelper.parseDate(user.cancelPendingAt));
                                alertBar = buildAlert(
                                        getString(R.string.uncancel_pending_cta, cancelDate),
                                        getString(R.string.options_label));
                                break;
                        }

                        // Index 0 puts the bar above the content frame, where the next check finds
                        // it and removes it.
                        if (alertBar != null) {
                            metrics.trackEvent("Displayed Trial Callout");
                            contentWrapper.addView(alertBar, 0);
                        }
                    }

                },new Action1<Throwable>(){
                    @Override
                    public void call(Throwable throwable) {
                        // A load failure clears the token and opens login only when Treehouse.user
                        // is null; otherwise the error is dropped and no bar appears.
                        if(Treehouse.user == null){
                            //send to login if we can't pull in the logged in user
                            prefs.setToken(null);
                            startActivity(new Intent(MainActivity.this, LoginActivity.class));
                        }
                    }
                }));
    }

    /**
     * Text callout whose button opens the membership dialog; the switch stores it in a THBar
     * variable, so AlertBar is a THBar.
     */
    private AlertBar buildAlert(String alertText, String buttonText) {
        return AlertBar.create(this, alertText)
                .withButton(buttonText, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        launchMembershipDialog();
                    }
                });
    }

    /**
     * Trial callout built from the remaining day count, with the same button that opens the
     * dialog.
     */
    private TrialBar buildAlert(int daysLeft) {
        return TrialBar.create(this, daysLeft)
                .withButton(daysLeft, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        launchMembershipDialog();
                    }
                });
    }

    /**
     * Logs the trial callout action on every call, including the -1 intent path.
     */
    private void launchMembershipDialog() {
        metrics.trackAction("Tapped on Enroll from Trial Callout");
        MembershipDialog dialog = MembershipDialog.newInstance();
        // Shown through the framework fragment manager from getFragmentManager(), while the drawer
        // fragments here are support Fragments.
        dialog.show(getFragmentManager(), "membership-dialog");
    }

    @Override
    public String metricsScreenName() {
        return "Viewed Main Screen";
    }
}
