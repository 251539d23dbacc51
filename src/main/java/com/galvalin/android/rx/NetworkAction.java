package com.galvalin.android.rx;

import android.content.DialogInterface;

import com.galvalin.android.ui.base.BaseView;

/**
 * Used for network request actions.
 * Errors are handled automatically by delegating to the given
 * {@link com.galvalin.android.ui.base.BaseView}.
 *
 * Also dismisses an optional dialog when the request completes
 * or if an error has occurred with the request.
 *
 * @param <T> Any class related to the API request.
 */
public abstract class NetworkAction<T> extends NetworkSubscriber<T> {

    public NetworkAction(BaseView view) {
        super(view);
    }

    protected NetworkAction(BaseView view, DialogInterface dialogCancelFuture) {
        super(view, dialogCancelFuture);
    }

    /**
     * Forwards each emitted item to call, so subclasses only write the success handler; completion
     * and errors are left to NetworkSubscriber.
     */
    @Override
    public void onNext(T t) {
        call(t);
    }

    /**
     * Runs once for every item the request emits.
     */
    public abstract void call(T t);
}
