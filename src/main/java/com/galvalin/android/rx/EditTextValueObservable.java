/*
 * Builds the stream by giving each subscriber its own TextWatcher on the EditText, so several
 * subscribers each get every value independently. Subscribe on the main thread, since the watcher
 * is added to the view at subscription time and the view calls it back on its own thread.
 */
package com.galvalin.android.rx;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

/**
 * An EditText's text: the current value first, then each change, until unsubscribed.
 */
public class EditTextValueObservable {

    public static Observable<String> from(final EditText editText) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override public void call(final Subscriber<? super String> subscriber) {
                // Only afterTextChanged emits, so each edit yields one string holding the whole
                // text after the change, not the changed range.
                final TextWatcher watcher = new TextWatcher() {
                    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override public void afterTextChanged(Editable s) {
                        subscriber.onNext(s.toString());
                    }
                };
                editText.addTextChangedListener(watcher);
                // Removal is tied to the subscriber's own subscription list, so unsubscribing
                // stops emissions and drops the EditText's reference to the subscriber.
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override public void call() {
                        editText.removeTextChangedListener(watcher);
                    }
                }));
                // The current text goes out after the watcher is attached, so no edit falls
                // between the two. The stream never completes or errors; it ends only by
                // unsubscribing.
                subscriber.onNext(editText.getText().toString());
            }
        });
    }
}
