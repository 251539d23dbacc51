/*
 * Binds a PrivacyDialog's close button, container view and web view. The close button and
 * container send clicks to onCloseBtnClicked and onTrustEClicked, while the web view is only
 * stored. The finder reports the quoted description when a view is missing, and reset clears all
 * three fields.
 */
package com.galvalin.android.ui.dialogs;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvalin.android.R;

public class PrivacyDialog$$ViewInjector<T extends com.galvalin.android.ui.dialogs.PrivacyDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755034, "field 'closeBtn' and method 'onCloseBtnClicked'");
    target.closeBtn = finder.castView(view, 2131755034, "field 'closeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onCloseBtnClicked();
      }
    });
    view = finder.findRequiredView(source, 2131755151, "field 'trustEContainer' and method 'onTrustEClicked'");
    target.trustEContainer = finder.castView(view, 2131755151, "field 'trustEContainer'");
    // Taps on the container are debounced too, which limits repeated launches of the external page
    // from a fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onTrustEClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.dialog_webview, "field 'webView'");
  }

  @Override public void reset(T target) {
    target.closeBtn = null;
    target.trustEContainer = null;
    target.webView = null;
  }
}
