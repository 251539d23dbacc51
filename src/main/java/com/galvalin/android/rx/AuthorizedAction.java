/*
 * Adapts AuthorizedSubscriber so a subclass handles each item in call, while errors, completion
 * and dialog dismissal keep the base class handling.
 */
package com.galvalin.android.rx;

import android.content.Context;
import android.content.DialogInterface;

public abstract class AuthorizedAction<T> extends AuthorizedSubscriber<T> {
	public AuthorizedAction(Context context) {
		super(context);
	}

	protected AuthorizedAction(Context context, DialogInterface dialog) {
		super(context, dialog);
	}

	@Override
	public void onNext(T t) {
		call(t);
	}

	public abstract void call(T t);
}
