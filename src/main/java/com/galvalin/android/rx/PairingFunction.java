/*
 * Combines two values into an android.util.Pair, keeping argument order and passing nulls through
 * as given.
 */
package com.galvalin.android.rx;

import android.util.Pair;

import rx.functions.Func2;

public class PairingFunction<F, S> implements Func2<F, S, Pair<F, S>> {
	@Override
	public Pair<F, S> call(F first, S second) {
		return new Pair<>(first, second);
	}
}
