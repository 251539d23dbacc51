/*
 * Shows the terms page in a web view inside a dialog fragment, with a close button that dismisses
 * it. The base class inflates the layout named by getLayoutResource. onCreateView then gives the
 * window a transparent background and the root a rounded card background, and the page is loaded
 * in the hook that follows inflation.
 */
package com.galvalin.android.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.galvalin.android.R;
import com.galvalin.android.ui.widgets.THImageButton;

public class TermsDialog extends CustomDialogFragment {

  public static final String DIALOG_TAG = "terms-dialog";

  @InjectView(R.id.dialog_webview)
  WebView webView;

  @InjectView(R.id.btn_close)
  THImageButton closeBtn;

  public static TermsDialog newInstance() {
    TermsDialog fragment = new TermsDialog();
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // Without a transparent window, the window's default rectangular background would show behind
    // the rounded card corners.
    getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    view.setBackgroundResource(R.drawable.card_rounded_corners);

    return view;
  }

  @Override
  protected void onViewInflated() {
    super.onViewInflated();
    // webView must already be injected when this hook runs. The page is requested again on every
    // call, with no cached copy kept here.
    webView.loadUrl("http://app.example/terms/mobile");
  }

  @Override
  public int getLayoutResource() {
    return R.layout.dialog_terms;
  }

  @OnClick(R.id.btn_close)
  public void onCloseBtnClicked() {
    dismiss();
  }
}
