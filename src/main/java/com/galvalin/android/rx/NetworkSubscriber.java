/*
 * Base RxJava subscriber for network requests: it holds the BaseView that receives errors and an
 * optional DialogCancelFuture built around a dialog. On completion or error the future is run once
 * and cleared, and on error this happens before the view gets the error.
 */
package com.galvalin.android.rx;

import android.content.DialogInterface;

import com.galvalin.android.ui.base.BaseView;

import rx.Subscriber;
import rx.subscriptions.Subscriptions;

public abstract class NetworkSubscriber<T> extends Subscriber<T> {
    BaseView view;
    protected DialogCancelFuture dialogCancelFuture;

    public NetworkSubscriber(BaseView view) {
        this.view = view;
    }

    public NetworkSubscriber(BaseView view, DialogInterface dialogCancelFuture) {
        this.view = view;
        if (dialogCancelFuture != null) {
            this.dialogCancelFuture = DialogCancelFuture.newInstance(dialogCancelFuture);
            // Subscriptions.from ties the future to this subscriber, so unsubscribing cancels it
            // even if no terminal event arrives.
            add(Subscriptions.from(this.dialogCancelFuture));
        }
    }

    @Override
    public void onCompleted() {
        dismissDialog();
    }

    @Override
    public void onError(Throwable e) {
        dismissDialog();
        view.handleError(e);
    }

    private void dismissDialog() {
        if (dialogCancelFuture != null) {
            dialogCancelFuture.run();
            // Clearing the field makes a second terminal call skip the dialog.
            dialogCancelFuture = null;
        }
    }

}
