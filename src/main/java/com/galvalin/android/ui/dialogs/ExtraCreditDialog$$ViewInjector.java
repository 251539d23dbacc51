/*
 * Binds an ExtraCreditDialog's text view and close button, and sends close clicks to
 * onCloseBtnClicked with the clicked view; reset nulls both fields. The finder reports the quoted
 * description when a view is missing and casts each view to the field's type.
 */
package com.galvalin.android.ui.dialogs;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvalin.android.R;

public class ExtraCreditDialog$$ViewInjector<T extends com.galvalin.android.ui.dialogs.ExtraCreditDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.extra_credit_text, "field 'extraCreditText'");
    target.extraCreditText = finder.castView(view, R.id.extra_credit_text, "field 'extraCreditText'");
    view = finder.findRequiredView(source, 2131755034, "field 'closeBtn' and method 'onCloseBtnClicked'");
    target.closeBtn = finder.castView(view, 2131755034, "field 'closeBtn'");
    // Debouncing drops repeated taps on close during the same click dispatch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onCloseBtnClicked(p0);
      }
    });
  }

  @Override public void reset(T target) {
    target.extraCreditText = null;
    target.closeBtn = null;
  }
}
