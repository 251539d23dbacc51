/*
 * Combines two streams into Pair items: fromLatest pairs the newest value of each once both have
 * emitted, and fromZipped pairs items by position and stops with the shorter stream.
 */
package com.galvalin.android.rx;

import android.util.Pair;

import rx.Observable;

public class ObservablePair {
	private ObservablePair() {
	}

	@SuppressWarnings("unused")
	public static <F, S> Observable<Pair<F, S>> fromLatest(Observable<F> first, Observable<S> second) {
		return Observable.combineLatest(first, second, new PairingFunction<F, S>());
	}

	@SuppressWarnings("unused")
	public static <F, S> Observable<Pair<F, S>> fromZipped(Observable<F> first, Observable<S> second) {
		return Observable.zip(first, second, new PairingFunction<F, S>());
	}
}
