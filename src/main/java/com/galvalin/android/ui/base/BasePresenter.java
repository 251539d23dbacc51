/*
 * Holds one CompositeSubscription for a presenter's Rx work; onStart replaces it once it is null
 * or unsubscribed.
 */
package com.galvalin.android.ui.base;

import rx.subscriptions.CompositeSubscription;

public class BasePresenter {
    public CompositeSubscription subscriptions = new CompositeSubscription();

    public void onStart() {
        if (subscriptions == null || subscriptions.isUnsubscribed()) {
            subscriptions = new CompositeSubscription();
        }
    }

    void onStop() {
        // clear drops the current subscriptions but leaves the composite open for reuse.
        subscriptions.clear();
    }
}
