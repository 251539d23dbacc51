/*
 * Builds a NonUserDismissableDialog in onCreateDialog, inflates and binds getLayoutResource into
 * it in onCreateView, and sizes its window in onStart to the screen width capped by getMaxWidth.
 * userDismissable lives in a field so a value set before the dialog exists is applied when it is
 * created, and passed on at once when it already exists.
 */
package com.galvalin.android.ui.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.galvalin.android.ui.widgets.NonUserDismissableDialog;

import butterknife.ButterKnife;

/**
 * A dialog fragment that shows its layout, with its views bound, in a dialog without a title, no
 * wider than getMaxWidth(); it can be made to ignore back presses and outside touches. It is the
 * DialogInterface its button listeners receive.
 */
public abstract class CustomDialogFragment extends DialogFragment implements DialogInterface {

    /**
     * True by default, so dialogs react to back presses and outside touches unless a caller turns
     * that off.
     */
    private boolean userDismissable = true;

    public abstract int getLayoutResource();

    /**
     * The widest the dialog may be, in pixels; 0 for no limit.
     */
    public int getMaxWidth() {
        return 0;
    }

    /**
     * Runs once the layout is inflated and its views are bound.
     */
    protected void onViewInflated() {
    }

    public void setUserDismissable(boolean userDismissable) {
        this.userDismissable = userDismissable;
        // Before onCreateDialog, getDialog() is null and the instanceof test fails, so only the
        // field changes.
        if (getDialog() instanceof NonUserDismissableDialog) {
            ((NonUserDismissableDialog) getDialog()).setUserDismissable(userDismissable);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        NonUserDismissableDialog dialog = new NonUserDismissableDialog(getActivity(), getTheme());
        // The title feature must be removed before content is set, which happens after this method
        // returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setOwnerActivity(getActivity());
        dialog.setUserDismissable(userDismissable);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateLayout(inflater, container);
        ButterKnife.inject(this, view);
        onViewInflated();
        return view;
    }

    /**
     * Cancelling closes the dialog, as dismissing does.
     */
    @Override
    public void cancel() {
        // Listeners given this object as their DialogInterface close the dialog through the
        // fragment whichever method they call.
        dismiss();
    }

    protected View inflateLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(getLayoutResource(), container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment does not show as a dialog; then no sizing is done.
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            int width = metrics.widthPixels;
            // Example: a 1080-pixel-wide screen with getMaxWidth() of 600 gets a 600-pixel window;
            // with 0 it gets the full 1080.
            if (getMaxWidth() > 0) {
                width = Math.min(width, getMaxWidth());
            }
            // Only the width is forced; the height wraps the content.
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
