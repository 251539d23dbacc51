package com.galvalin.android.ui.base;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.squareup.otto.Bus;
import com.galvalin.android.Treehouse;
import com.galvalin.android.data.api.ApiDelegate;
import com.galvalin.android.data.db.Store;
import com.galvalin.android.util.AccountHelper;
import com.galvalin.android.util.Prefs;
import com.galvalin.android.util.TypefaceHelper;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * An activity that has injection for all of the common fields we might require.
 */
public abstract class THActivity extends MetricsActivity {
    /**
     * These fields stay null until the component injects them in onCreate, so they cannot be used
     * earlier.
     */
    @Inject protected ApiDelegate api;
    @Inject protected Bus bus;
    @Inject protected Prefs prefs;
    @Inject protected Store store;
    @Inject protected TypefaceHelper typefaceHelper;
    protected CompositeSubscription subscription = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first, because the hooks that follow may use api, prefs or
        // typefaceHelper.
        Treehouse.component(this).inject(this);

        // The action bar is hidden unless a subclass opts in, since the default returns false.
        if (shouldDisplayActionBar() == false) {
            getSupportActionBar().hide();
        }

        setContentView();

        // Views must be bound after setContentView, or the lookups find nothing.
        ButterKnife.inject(this);

        onActivityInjected(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A failure from the bus here is logged instead of crashing the activity.
        try {
            bus.register(this);
        } catch (IllegalArgumentException e) {
            Timber.e(e, "Error registering %s with event bus", getClass().getName());
        }

        // A composite that has been unsubscribed cannot hold new subscriptions, so a fresh one
        // replaces it.
        if (subscription == null || subscription.isUnsubscribed()) {
            subscription = new CompositeSubscription();
        }

        // This runs on every resume, so a token cleared while the activity was paused still sends
        // the user to sign in.
        ensureAuthenticated();
    }

    @Override
    protected void onPause() {
        try {
            bus.unregister(this);
        } catch (IllegalArgumentException e) {
            Timber.e(e, "Error unregistering %s from event bus", getClass().getName());
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        // clear() drops the current subscriptions but leaves the composite usable after onStart.
        subscription.clear();
        super.onStop();
    }

    // Subclasses should implement this for any injection requirements directly after where
    // Butterknife's injecting takes place
    protected void onActivityInjected(Bundle savedInstanceState) {}

    // Subclasses should implement this and return any valid resource to set via setContentView
    // or just do it themselves in this method.
    protected int getLayoutResource() { return 0; }

    // Subclasses should implement this and return true if they want the
    // support action bar to be visible.
    // @see getSupportActionBar().hide()
    protected boolean shouldDisplayActionBar() { return false; }

    protected void setContentView() {
        int resource = getLayoutResource();
        // A value of 0 means no layout, so a subclass must set its content itself.
        if (resource != 0) setContentView(resource);
    }

    protected void ensureAuthenticated() {
        if (prefs.token() == null) {
            logout();
        }
    }

    @Override public void setTitle(CharSequence title) {
        // On LG devices running Jelly Bean the plain title is used; every other device gets the
        // bold font span.
        if (requiresUnstyledTitle()) {
            super.setTitle(title);
        } else {
            super.setTitle(typefaceHelper.getSpanWithFont(title, Typeface.BOLD));
        }
    }

    protected void logout() {
        AccountHelper.startAuthFlow(this, true);
        finish();
    }

    private boolean requiresUnstyledTitle() {
        // contains() is case-sensitive, so "LG" anywhere in the manufacturer or model matches, but
        // "lg" does not.
        boolean lgDeviceWithJellyBean =
                (Build.MANUFACTURER.contains("LG") || Build.MODEL.contains("LG"))
                && Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN;
        return lgDeviceWithJellyBean;
    }
}
