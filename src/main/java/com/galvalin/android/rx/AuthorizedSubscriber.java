/*
 * Base subscriber that ties an optional dialog to the subscription's lifetime and gives known API
 * errors a shared reaction. Because the dialog's future is added as a child subscription, the
 * dialog is dismissed on completion, on error, or when the subscription is unsubscribed.
 */
package com.galvalin.android.rx;

import android.content.Context;
import android.content.DialogInterface;

import com.galvalin.android.Treehouse;
import com.galvalin.android.data.api.Errors;
import com.galvalin.android.ui.dialogs.NetworkErrorDialog;

import rx.Subscriber;
import rx.subscriptions.Subscriptions;

public abstract class AuthorizedSubscriber<T> extends Subscriber<T> {
	protected Context context;
	protected DialogCancelFuture dialogCancelFuture;

	public AuthorizedSubscriber(Context context) {
		this.context = context;
	}

	public AuthorizedSubscriber(Context context, DialogInterface dialog) {
		this.context = context;
		if (dialog != null) {
			dialogCancelFuture = DialogCancelFuture.newInstance(dialog);
			add(Subscriptions.from(dialogCancelFuture));
		}
	}

	@Override
	public void onCompleted() {
		dismissDialog();
	}

	@Override
	public void onError(Throwable e) {
		dismissDialog();
		// Unauthorized revokes the stored token, and connectivity and network errors each show
		// their own dialog; any other error gets no reaction beyond the dialog dismissal.
		if (e instanceof Errors.UnauthorizedException) {
			Treehouse.component(context).prefs().revokeToken();
		} else if (e instanceof Errors.NoConnectivityException) {
			NetworkErrorDialog.newConnectionErrorDialog(context).show();
		} else if (e instanceof Errors.NetworkErrorException) {
			NetworkErrorDialog.newNetworkErrorDialog(context).show();
		}
	}

	private void dismissDialog() {
		if (dialogCancelFuture != null) {
			// Clearing the field after running turns any later call from onCompleted or onError
			// into a no-op.
			dialogCancelFuture.run();
			dialogCancelFuture = null;
		}
	}
}
