/*
 * Shows the privacy policy in a web view inside a rounded card, with a close button and a
 * container that opens an external policy page in another app. onCreateView styles the window,
 * onViewInflated loads the page, and the click handlers either dismiss or start a view intent.
 */
package com.galvalin.android.ui.dialogs;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.galvalin.android.R;
import com.galvalin.android.ui.widgets.THImageButton;

public class PrivacyDialog extends CustomDialogFragment {
    public static final String DIALOG_TAG = "privacy-dialog";

    public static PrivacyDialog newInstance() {
        return new PrivacyDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No ButterKnife.inject call appears here, so the fields rely on binding done before
        // onViewInflated uses webView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // A transparent window lets the corners of the rounded card drawable show.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        view.setBackgroundResource(R.drawable.card_rounded_corners);
        return view;
    }

    @InjectView(R.id.btn_close)
    THImageButton closeBtn;

    @InjectView(R.id.privacy_truste_container)
    LinearLayout trustEContainer;

    @InjectView(R.id.dialog_webview)
    WebView webView;

    @Override
    protected void onViewInflated() {
        super.onViewInflated();
        // The page is requested each time this hook runs for a newly created view.
        webView.loadUrl("http://learning-vendor.example/privacy/mobile");
    }

    @Override
    public int getLayoutResource() {
        return R.layout.dialog_privacy;
    }

    @OnClick(R.id.btn_close)
    public void onCloseBtnClicked(){
        dismiss();
    }

    @OnClick(R.id.privacy_truste_container)
    public void onTrustEClicked(){
        // ACTION_VIEW with a web address lets the system pick a browser, and this dialog stays
        // open behind it.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://privacy-policy.truste.com/certified-policy/mobile/app/en/learning-vendor.example/index.html"));
        startActivity(intent);
    }
}
