/*
 * Asks the user to accept the terms before going on. The text and the accept button are filled in
 * once the view is ready, and a listener supplied by the caller is told when the user accepts. The
 * privacy and terms buttons open their dialogs on top without closing this one.
 */
package com.galvalin.android.ui.dialogs;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.galvalin.android.R;
import com.galvalin.android.ui.widgets.THButton;

public class AcceptTermsDialog extends CustomDialogFragment {
    public static final String DIALOG_TAG = "accept-terms-dialog";

    public static AcceptTermsDialog newInstance() {
        return new AcceptTermsDialog();
    }

    @InjectView(R.id.title)
    TextView title;

    @InjectView(R.id.message)
    TextView message;

    @InjectView(R.id.btn_positive)
    Button positiveBtn;

    @InjectView(R.id.btn_privacy)
    THButton privacyBtn;

    @InjectView(R.id.btn_terms)
    THButton termsBtn;

    @Override
    protected void onViewInflated() {
        super.onViewInflated();
        title.setText("Almost there");
        message.setText("Tap Accept to agree to our Terms of Service and Privacy Policy.");
        positiveBtn.setText("Accept");
        positiveBtn.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_privacy)
    public void onPrivacyClicked(){
        PrivacyDialog.newInstance().show(getFragmentManager(), "privacy-dialog");
    }

    @OnClick(R.id.btn_terms)
    public void onTermsClicked(){
        TermsDialog.newInstance().show(getFragmentManager(), "terms-dialog");
    }

    @OnClick(R.id.btn_positive)
    public void onAccepted() {
        // Without a listener, accepting just closes the dialog; with one, the listener is called
        // with this dialog and which set to 1 before the dismiss.
        if(acceptedListener != null) {
            acceptedListener.onClick(this, 1);
        }
        dismiss();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.dialog_accept_terms;
    }


    /**
     * Can be set before or after the dialog is shown, since it is read only when the accept button
     * is clicked.
     */
    DialogInterface.OnClickListener acceptedListener;
    public void setAcceptedListener(DialogInterface.OnClickListener acceptedListener) {
        this.acceptedListener = acceptedListener;
    }
}
