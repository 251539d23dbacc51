/*
 * Wraps an Observable so that a new subscription is answered with immediate completion when any
 * earlier subscription received an item within the given time window. The last emission time lives
 * in the OnSubscribe, so it is shared by every subscription to the returned Observable.
 */
package com.galvalin.android.rx;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class ThrottledSubscriptionObservable {
	public static <T> Observable<T> create(long time, Observable<T> observable) {
		return create(time, TimeUnit.MILLISECONDS, observable);
	}

	public static <T> Observable<T> create(final long time, final TimeUnit unit, final Observable<T> observable) {
		return Observable.create(new Observable.OnSubscribe<T>() {
			private final long timeInMilliseconds = unit.toMillis(time);
			private final Scheduler scheduler = Schedulers.computation();
			private long lastOnNext = 0;

			@Override
			public void call(final Subscriber<? super T> subscriber) {
				final long now = scheduler.now();
				// Complete without subscribing if an item was emitted within the window
				if (lastOnNext != 0 && now - lastOnNext < timeInMilliseconds) {
					subscriber.onCompleted();
				} else {
					observable.subscribe(new Subscriber<T>() {
						@Override
						public void onCompleted() {
							if (!subscriber.isUnsubscribed()) {
								subscriber.onCompleted();
							}
						}

						@Override
						public void onError(Throwable e) {
							if (!subscriber.isUnsubscribed()) {
								subscriber.onError(e);
							}
						}

						@Override
						public void onNext(T t) {
							if (!subscriber.isUnsubscribed()) {
								// The window is stamped only for items that are actually
								// forwarded, so items arriving after the subscriber has left do
								// not extend it.
								lastOnNext = scheduler.now();
								subscriber.onNext(t);
							}
						}
					});
				}
			}
		});
	}
}
