/*
 * Wraps a dialog dismissal in a FutureTask so it can be attached as a subscription; cancelling
 * runs the dismissal first, so unsubscribing still closes the dialog.
 */
package com.galvalin.android.rx;

import android.content.DialogInterface;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class DialogCancelFuture extends FutureTask<Void> {
	public DialogCancelFuture(Callable<Void> voidCallable) {
		super(voidCallable);
	}

	public static DialogCancelFuture newInstance(DialogInterface dialog) {
		return new DialogCancelFuture(new DismissAction(dialog));
	}

	@Override
	public boolean cancel(boolean mayInterruptIfRunning) {
		// FutureTask.run does nothing once the task has already run, so a dismissal already done
		// through dismissDialog is not repeated.
		run();
		return super.cancel(mayInterruptIfRunning);
	}

	private static final class DismissAction implements Callable<Void> {
		private DialogInterface dialog;

		public DismissAction(DialogInterface dialog) {
			this.dialog = dialog;
		}

		@Override
		public Void call() throws Exception {
			if (dialog != null) {
				dialog.dismiss();
				dialog = null;
			}
			return null;
		}
	}
}
