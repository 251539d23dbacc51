/*
 * Shows and hides the shared loading dialog through a FragmentManager, and turns API errors into
 * user feedback. Hiding looks the dialog up by its fragment tag, so it needs LoadingDialog.show to
 * add the dialog under that same tag.
 */
package com.galvalin.android.util;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;

import com.galvalin.android.Treehouse;
import com.galvalin.android.data.api.Errors;
import com.galvalin.android.ui.dialogs.LoadingDialog;
import com.galvalin.android.ui.dialogs.NetworkErrorDialog;

public class DialogUtil {

    public static void showLoadingDialog(FragmentManager manager) {
        LoadingDialog.show(manager);
    }

    public static void hideLoadingDialog(FragmentManager manager) {
        Fragment loadingDialog = manager.findFragmentByTag("loading-dialog");
        if (loadingDialog != null) {
            // commit() schedules the removal instead of running it at once, and throws
            // IllegalStateException if it is called after the activity has saved its state.
            manager.beginTransaction().remove(loadingDialog).commit();
        }
    }

    /**
     * Depending on the error, revokes the token or shows a connection or network error dialog.
     */
    public static void showErrorDialog(Throwable e, Context context) {
        // An unauthorized error shows no dialog and only revokes the stored token; an exception
        // matching none of the three types is ignored.
        if (e instanceof Errors.UnauthorizedException) {
            Treehouse.component(context).prefs().revokeToken();
        } else if (e instanceof Errors.NoConnectivityException) {
            NetworkErrorDialog.newConnectionErrorDialog(context).show();
        } else if (e instanceof Errors.NetworkErrorException) {
            NetworkErrorDialog.newNetworkErrorDialog(context).show();
        }
    }


}
