/*
 * Gives Retrofit callbacks a shared failure handler that logs the error, dismisses an optional
 * dialog, and shows a connection or network error dialog depending on the error's cause. Success
 * handling is left to subclasses.
 */
package com.galvalin.android.data.api;

import android.content.Context;
import android.content.DialogInterface;

import com.galvalin.android.ui.dialogs.NetworkErrorDialog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

public abstract class ClientCallback<T> implements Callback<T> {
    private Context context;
    /**
     * Optional; it is null when the one-argument constructor is used, and failure then skips the
     * dismiss.
     */
    private DialogInterface dialog;

    public ClientCallback(Context context) {
        this(context, null);
    }

    public ClientCallback(Context context, DialogInterface dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void failure(RetrofitError error) {
        // getResponse is null when no HTTP reply arrived, and only in that case is the status code
        // left out of the log.
        Response response = error.getResponse();

        if (response != null) {
            Timber.i("HTTP Client Error - code: %d, msg: %s", response.getStatus(), error.getMessage());
        } else {
            Timber.i("HTTP Client Error - msg: %s", error.getMessage());
        }

        Throwable cause = error.getCause();

        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (NullPointerException npe) {
                Timber.e("Client Callback dialog dismissed NPE'd (FragmentManager null)", npe);
            }
        }

        try {
            // Only the two Errors cause types raise a dialog; any other cause is logged above and
            // otherwise ignored. Showing can throw IllegalStateException, which is caught and
            // logged with the cause.
            if (cause instanceof Errors.NoConnectivityException) {
                NetworkErrorDialog.newConnectionErrorDialog(context).show();
            } else if (cause instanceof Errors.NetworkErrorException) {
                NetworkErrorDialog.newNetworkErrorDialog(context).show();
            }
        } catch (IllegalStateException e) {
            Timber.e(cause, "Client Callback failed to show Network Error Dialog");
        }
    }
}
