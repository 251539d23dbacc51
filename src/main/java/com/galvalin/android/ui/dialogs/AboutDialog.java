/*
 * Shows an About dialog with the app version and four actions: close, open the terms or privacy
 * dialogs, and compose a support email. onCreateView binds the buttons through ButterKnife, styles
 * the window and fills in the version label. The click handlers then show sibling dialogs through
 * the same fragment manager or start a send intent.
 */
package com.galvalin.android.ui.dialogs;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galvalin.android.R;
import com.galvalin.android.ui.widgets.THButton;
import com.galvalin.android.ui.widgets.THImageButton;

public class AboutDialog extends CustomDialogFragment {

    public static AboutDialog newInstance() {
        return new AboutDialog();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.dialog_about;
    }

    @InjectView(R.id.btn_close)
    THImageButton closeBtn;

    @InjectView(R.id.btn_terms)
    THButton termsBtn;

    @InjectView(R.id.btn_privacy)
    THButton privacyBtn;

    @InjectView(R.id.btn_contact_support)
    THButton supportBtn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before any button is used, and it also wires up the @OnClick handlers
        // below.
        ButterKnife.inject(this, view);
        // A transparent window lets the rounded card drawable on the root view show its corners
        // instead of a rectangular window background.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        view.setBackgroundResource(R.drawable.card_rounded_corners);

        try {
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo( getActivity().getPackageName(), 0);
            TextView version = (TextView) view.findViewById(R.id.version);
            // With versionName "2.1" and versionCode 15, the label reads "Version 2.1 (15)".
            String versionString = "Version " + pInfo.versionName + " (" + pInfo.versionCode + ")";
            version.setText(versionString);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return view;
    }

    @OnClick(R.id.btn_close)
    public void onCloseBtnClicked(View v) {
        dismiss();
    }

    @OnClick(R.id.btn_privacy)
    public void onPrivacyClicked(){
        PrivacyDialog.newInstance().show(getFragmentManager(), "privacy-dialog");
        // The privacy dialog replaces this one, while onTermsClicked below leaves this dialog open
        // underneath the terms dialog.
        dismiss();
    }

    @OnClick(R.id.btn_terms)
    public void onTermsClicked(){
        TermsDialog.newInstance().show(getFragmentManager(), "terms-dialog");
    }

    @OnClick(R.id.btn_contact_support)
    public void onSupportClicked() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/html");
        // EXTRA_EMAIL takes a String array of recipients, here a single address read from
        // resources.
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] { getString(R.string.contact_support_email) });
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.contact_support_subject));
        // A chooser lets the user pick the mail app each time, and the dialog closes right after
        // handing off.
        startActivity(Intent.createChooser(intent, "Send Email"));
        dismiss();
    }
}
