/*
 * Shows a loading message through the platform FragmentManager under the tag "loading-dialog"; the
 * text can be given at show time, changed later with setMessage, or left as the layout defines it.
 */
package com.galvalin.android.ui.dialogs;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvalin.android.R;


/**
 * A spinner with a message while work runs; the subscriber of that work dismisses it.
 */
public class LoadingDialog extends CustomDialogFragment {

    public static final String DIALOG_TAG = "loading-dialog";

    private TextView messageView;
    private String message;

    public static LoadingDialog show(Context context) {
        return show(context, context.getString(R.string.app_loading));
    }

    public static LoadingDialog show(Context context, String message) {
        LoadingDialog dialog = new LoadingDialog();
        dialog.message = message;
        // The context must be an Activity; any other Context throws ClassCastException here.
        dialog.show(((Activity) context).getFragmentManager(), DIALOG_TAG);
        return dialog;
    }

    /**
     * No message is set, so the text view keeps whatever the layout defines.
     */
    public static LoadingDialog show(FragmentManager manager) {
        LoadingDialog dialog = new LoadingDialog();
        dialog.show(manager, DIALOG_TAG);
        return dialog;
    }

    public void setMessage(String message) {
        // The field is kept even when the view does not exist yet, so inflateLayout applies the
        // latest message once it does.
        this.message = message;
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container) {
        View view = super.inflateLayout(inflater, container);
        // Looked up right after inflation, inside onCreateView, so the view exists before binding
        // and onViewInflated run; the layout must contain loading_message or setText below throws
        // NullPointerException.
        messageView = (TextView) view.findViewById(R.id.loading_message);
        if (message != null) {
            messageView.setText(message);
        }
        return view;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.dialog_loading;
    }

    /**
     * Allows state loss, so work that ends after the screen saved its state can still close it.
     */
    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }
}
