/*
 * Puts a dialog fragment's content on a white card with corners rounded to 8 dp, over a
 * transparent window. Dismissal is forwarded to an optional listener, and the layout is exposed
 * once inflated. Subclasses add their Rx work to subscription, which is cleared when the view is
 * destroyed, so no callback reaches a view that is gone.
 */
package com.galvalin.android.ui.dialogs;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvalin.android.util.RoundedBackgroundDrawable;

import rx.subscriptions.CompositeSubscription;

/**
 * A dialog on a white card with rounded corners; its work is cancelled when the dialog goes.
 */
public abstract class RoundedDialog extends CustomDialogFragment {

    protected CompositeSubscription subscription = new CompositeSubscription();
    private View layout;
    private DialogInterface.OnDismissListener onDismissListener;

    public View getLayout() {
        return layout;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container) {
        // The window's own background is made transparent so that only the rounded card shows;
        // otherwise the window background would fill the space around the corners.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        RoundedBackgroundDrawable background = new RoundedBackgroundDrawable();
        background.setColor(Color.WHITE);
        // 8 dp converted to pixels: on a screen of density 2.0 the radius is 16 px.
        background.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        layout = super.inflateLayout(inflater, container);
        layout.setBackground(background);
        return layout;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onDestroyView() {
        // clear, rather than unsubscribe, ends the current work but leaves the set usable, so work
        // added after the view is created again still runs.
        subscription.clear();
        super.onDestroyView();
    }
}
