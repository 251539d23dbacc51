/*
 * Base for the app's fragments: onCreate injects bus, api, store and prefs from the component,
 * onCreateView inflates getLayoutResource, binds views and calls onViewInjected, onResume and
 * onPause register and unregister with the bus, and onDestroyView clears Rx subscriptions and
 * unbinds views. Request errors go through the static handleError, shared with other BaseView
 * screens; its BaseView argument decides how errors with no special handling are shown.
 */
package com.galvalin.android.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvalin.android.AppComponent;
import com.galvalin.android.R;
import com.galvalin.android.Treehouse;
import com.galvalin.android.data.api.ApiDelegate;
import com.galvalin.android.data.api.Errors;
import com.galvalin.android.data.db.Store;
import com.galvalin.android.ui.dialogs.NetworkErrorDialog;
import com.galvalin.android.ui.dialogs.THAlertDialog;
import com.galvalin.android.util.AccountHelper;
import com.galvalin.android.util.Prefs;
import com.squareup.otto.Bus;

import javax.inject.Inject;

import butterknife.ButterKnife;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

/**
 * A fragment with injection for the common fields, its layout inflated and its views bound, and
 * registration with the event bus while it is resumed.
 */
public abstract class THFragment extends Fragment implements BaseView {
    /**
     * Filled in onCreate, so they are still null in any code that runs before super.onCreate.
     */
    @Inject protected Bus bus;
    @Inject protected ApiDelegate api;
    @Inject protected Store store;
    @Inject protected Prefs prefs;
    /**
     * Subclasses add their Rx subscriptions here so they end with the view.
     */
    protected CompositeSubscription subscription = new CompositeSubscription();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is attached by the time onCreate runs, so getActivity() is available to
        // find the component.
        injectFragment(Treehouse.component(getActivity()));
    }

    /**
     * Subclasses that have @Inject fields of their own call super, then inject themselves.
     */
    public void injectFragment(AppComponent component) {
        component.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(getLayoutResource(), container, false);
        ButterKnife.inject(this, view);
        onViewInjected(view);
        return view;
    }

    public abstract int getLayoutResource();

    /**
     * Runs right after the views are bound.
     */
    public void onViewInjected(View view) {
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Otto reports a bad registration with IllegalArgumentException; it is logged so a
            // resume does not crash over it.
            bus.register(this);
        } catch (IllegalArgumentException e) {
            Timber.e(e, "Error registering %s with event bus", getClass().getName());
        }
        // An unsubscribed CompositeSubscription unsubscribes anything added to it at once, so a
        // fresh one is needed before new work can be tracked.
        if (subscription.isUnsubscribed()) {
            subscription = new CompositeSubscription();
        }
    }

    @Override
    public void onPause() {
        try {
            // Unregistering before super.onPause means no bus event reaches the fragment once it
            // starts pausing; unregistering an object Otto does not hold throws, which is logged.
            bus.unregister(this);
        } catch (IllegalArgumentException e) {
            Timber.e(e, "Error unregistering %s from event bus", getClass().getName());
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // clear() unsubscribes and removes every subscription but leaves the composite usable, so
        // the same instance takes new ones when the view is recreated.
        subscription.clear();
        // Releases the views bound in onCreateView while the fragment itself may live on.
        ButterKnife.reset(this);
        super.onDestroyView();
    }

    @Override
    public void handleError(Throwable e) {
        // getActivity() is null once the fragment is detached; the static methods then only log or
        // do nothing.
        handleError(getActivity(), this, e);
    }

    @Override
    public void showErrorDialog(Throwable e) {
        showErrorDialog(getActivity(), e);
    }

    /**
     * A 401 ends the session and goes to sign-in; no connection or a network failure gets its
     * dialog; any other error is shown by the view.
     */
    static void handleError(Activity activity, BaseView view, Throwable e) {
        // Logged before the null check, so the error is recorded even when nothing can be shown.
        Timber.e(e, "Request failed");
        if (activity == null) {
            return;
        }
        if (e instanceof Errors.UnauthorizedException) {
            // The stored token is revoked before sign-in starts, and this activity is finished so
            // that backing out of sign-in does not return to it.
            Treehouse.component(activity).prefs().revokeToken();
            AccountHelper.startAuthFlow(activity, true);
            activity.finish();
        } else if (e instanceof Errors.NoConnectivityException) {
            NetworkErrorDialog.newConnectionErrorDialog(activity).show();
        } else if (e instanceof Errors.NetworkErrorException) {
            NetworkErrorDialog.newNetworkErrorDialog(activity).show();
        } else {
            // Only errors not matched above reach the view, so overriding showErrorDialog changes
            // just those.
            view.showErrorDialog(e);
        }
    }

    static void showErrorDialog(Activity activity, Throwable e) {
        if (activity != null) {
            // Every error gets the same title, generic message and an OK button that dismisses;
            // nothing in the dialog comes from e.
            new THAlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.error_title))
                    .setMessage(activity.getString(R.string.error_generic_msg))
                    .setPositiveButton(activity.getString(R.string.ok), NetworkErrorDialog.DISMISS)
                    .show();
        }
    }
}
