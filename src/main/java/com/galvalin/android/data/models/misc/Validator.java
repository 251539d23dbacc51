/*
 * Base class for form validators. Subclasses implement isValid using the valuePresent checks and
 * can report failures through showErrorDialog, which joins the messages into one alert with a
 * single OK button. The Context passed in supplies string resources and hosts the dialog.
 */
package com.galvalin.android.data.models.misc;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.galvalin.android.R;
import com.galvalin.android.ui.dialogs.THAlertDialog;

import java.math.BigInteger;
import java.util.List;

public abstract class Validator {

    private final Context context;

    public Validator(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract boolean isValid();

    // Helpers

    protected boolean valuePresent(String value) {
        return ((value != null) && ((!TextUtils.isEmpty(value))));
    }

    /**
     * The numeric overloads treat null, zero and negative values the same way, as absent, so an id
     * of 0 fails the check.
     */
    protected boolean valuePresent(Long value) {
        return ((value != null) && (value > 0L));
    }

    protected boolean valuePresent(BigInteger value) {
        return ((value != null) && (value.compareTo(BigInteger.ZERO) > 0));
    }

    protected boolean valuePresent(Integer value) {
        return ((value != null) && (value > 0));
    }

    protected String getString(int resource) {
        return context.getResources().getString(resource);
    }

    /**
     * Looks up the title resource through the stored Context, then hands off to the overload that
     * takes a String title.
     */
    public void showErrorDialog(List<String> errors, int titleResource) {
        showErrorDialog(errors, getString(titleResource));
    }

    /**
     * Expects at least one error, because the trailing-newline removal below calls deleteCharAt on
     * the last index. For the list ["A", "B"] the message becomes "A\nB".
     */
    public void showErrorDialog(List<String> errors, String title) {
        StringBuilder msg = new StringBuilder();
        for (String error : errors) {
            msg.append(error);
            msg.append("\n");
        }

        msg.deleteCharAt(msg.length() - 1); // Remove the ending new line

        new THAlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg.toString())
                .setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, @SuppressWarnings("unused") int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
