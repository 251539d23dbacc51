/*
 * Binds TermsDialog's close button and web view by id into the target's fields. The close button
 * also gets a debouncing listener that calls the target's parameterless close handler, so the
 * clicked view is dropped. reset clears both fields but leaves the click listener on the button.
 */
package com.galvalin.android.ui.dialogs;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvalin.android.R;
import com.galvalin.android.ui.widgets.THImageButton;

public class TermsDialog$$ViewInjector<T extends TermsDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups run in order, so a missing close button raises its error before the web view is
    // looked up.
    view = finder.findRequiredView(source, R.id.btn_close, "field 'closeBtn' and method 'onCloseBtnClicked'");
    target.closeBtn = finder.castView(view, R.id.btn_close, "field 'closeBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onCloseBtnClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.dialog_webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.dialog_webview, "field 'webView'");
  }

  @Override public void reset(T target) {
    target.closeBtn = null;
    target.webView = null;
  }
}
