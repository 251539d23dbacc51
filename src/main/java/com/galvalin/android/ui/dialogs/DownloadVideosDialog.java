/*
 * Shows a prompt with a close button and a manage-billing button; the manage-billing button opens
 * a MembershipDialog through the same fragment manager and then closes this prompt.
 */
package com.galvalin.android.ui.dialogs;

import android.widget.Button;

import butterknife.OnClick;

import com.galvalin.android.R;

public class DownloadVideosDialog extends RoundedDialog {

    /**
     * Tag to pass when showing this dialog, so that it can be found again in the fragment manager.
     */
    public static final String DIALOG_TAG = "membership-download-dialog";

    public static DownloadVideosDialog newInstance() {
        return new DownloadVideosDialog();
    }

    @OnClick(R.id.btn_manage_billing) public void onManageBillingClicked(Button btn) {
        MembershipDialog
                .newInstance()
                .show(getFragmentManager(), "membership-dialog");
        dismiss();
    }

    @Override public int getMaxWidth() {
        return getResources().getDimensionPixelSize(R.dimen.dialog_account_max_width);
    }

    @Override public int getLayoutResource() {
        return R.layout.dialog_video_download_cta;
    }

    @OnClick(R.id.btn_close) public void onCloseBtnClicked() {
        dismiss();
    }

}
