/*
 * Binds the About dialog's four buttons to the fields of a given AboutDialog and sends each
 * button's clicks to its handler; reset clears the same four fields. Each lookup goes through the
 * finder, which fails with the quoted description when the view is absent, and then casts the view
 * to the field's declared type.
 */
package com.galvalin.android.ui.dialogs;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AboutDialog$$ViewInjector<T extends com.galvalin.android.ui.dialogs.AboutDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // For each button the view is looked up once, stored in the field, and then reused as the
    // listener's target, so the field and its listener always refer to the same view.
    view = finder.findRequiredView(source, 2131755034, "field 'closeBtn' and method 'onCloseBtnClicked'");
    target.closeBtn = finder.castView(view, 2131755034, "field 'closeBtn'");
    // Only onCloseBtnClicked receives the clicked view; the other three handlers take no
    // arguments, so p0 is dropped for them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onCloseBtnClicked(p0);
      }
    });
    view = finder.findRequiredView(source, 2131755066, "field 'termsBtn' and method 'onTermsClicked'");
    target.termsBtn = finder.castView(view, 2131755066, "field 'termsBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onTermsClicked();
      }
    });
    view = finder.findRequiredView(source, 2131755056, "field 'privacyBtn' and method 'onPrivacyClicked'");
    target.privacyBtn = finder.castView(view, 2131755056, "field 'privacyBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onPrivacyClicked();
      }
    });
    view = finder.findRequiredView(source, 2131755035, "field 'supportBtn' and method 'onSupportClicked'");
    target.supportBtn = finder.castView(view, 2131755035, "field 'supportBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onSupportClicked();
      }
    });
  }

  /**
   * Nulls all four fields that inject set, so the dialog keeps no references to views from a
   * discarded layout.
   */
  @Override public void reset(T target) {
    target.closeBtn = null;
    target.termsBtn = null;
    target.privacyBtn = null;
    target.supportBtn = null;
  }
}
