/*
 * Builds the alert dialogs shown when a request fails. Each public factory picks a title string
 * and a message string and passes them to newDialog. newDialog returns a builder that has not been
 * shown yet, with one OK button wired to the shared DISMISS listener, so callers must call show
 * themselves.
 */
package com.galvalin.android.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;

import com.galvalin.android.R;

/**
 * The two dialogs for failed requests: no connection, and a failure on the network.
 */
public class NetworkErrorDialog {

    /**
     * Closes the dialog whose button was pressed.
     */
    public static final DialogInterface.OnClickListener DISMISS = new DialogInterface.OnClickListener() {
        @Override public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };

    public static THAlertDialog.Builder newConnectionErrorDialog(Context context) {
        return newDialog(context, R.string.connection_error_title, R.string.connection_error_msg);
    }

    public static THAlertDialog.Builder newNetworkErrorDialog(Context context) {
        return newDialog(context, R.string.network_error_title, R.string.network_error_msg);
    }

    /**
     * Both ids are resolved through the context here, so they must be string resources; the caller
     * can still add buttons or change the text before showing.
     */
    private static THAlertDialog.Builder newDialog(Context context, int title, int message) {
        return new THAlertDialog.Builder(context)
                .setTitle(context.getString(title))
                .setMessage(context.getString(message))
                .setPositiveButton(context.getString(R.string.ok), DISMISS);
    }
}
