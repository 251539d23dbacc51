/*
 * Subscriber that drops every item and calls onEnd only on normal completion, after the base class
 * has dismissed any dialog; an error never reaches onEnd.
 */
package com.galvalin.android.rx;

import android.content.Context;
import android.content.DialogInterface;

public abstract class AuthorizedEnd<T> extends AuthorizedSubscriber<T> {
	public AuthorizedEnd(Context context) {
		super(context);
	}

	protected AuthorizedEnd(Context context, DialogInterface dialog) {
		super(context, dialog);
	}

	@Override
	public void onNext(T t) {
		// Noop
	}

	@Override
	public void onCompleted() {
		super.onCompleted();
		onEnd();
	}

	public abstract void onEnd();
}
