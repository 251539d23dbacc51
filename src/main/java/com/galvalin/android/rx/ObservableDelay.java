/*
 * Builds an empty Observable that waits the given delay after subscription, runs the action when
 * it completes, and delivers that completion to the subscriber on the main thread; nothing happens
 * until it is subscribed.
 */
package com.galvalin.android.rx;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class ObservableDelay {
	private ObservableDelay() {
	}

	public static Observable after(long delay, TimeUnit timeUnit, Action0 action) {
		return Observable.empty()
			.delaySubscription(delay, timeUnit)
			.doOnCompleted(action)
			.subscribeOn(AndroidSchedulers.mainThread())
			.observeOn(AndroidSchedulers.mainThread());
	}
}
