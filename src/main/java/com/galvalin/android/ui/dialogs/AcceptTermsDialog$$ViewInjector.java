/*
 * Binds the accept-terms layout to an AcceptTermsDialog: two text views and three buttons. The
 * accept, privacy and terms buttons send their clicks to onAccepted, onPrivacyClicked and
 * onTermsClicked. Each view is found through the finder, which reports the quoted description if
 * the view is missing, and is cast to the field's type; reset nulls all five fields.
 */
package com.galvalin.android.ui.dialogs;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvalin.android.R;

public class AcceptTermsDialog$$ViewInjector<T extends com.galvalin.android.ui.dialogs.AcceptTermsDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The title and message get no listeners; the dialog only writes text into them.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = finder.castView(view, R.id.message, "field 'message'");
    view = finder.findRequiredView(source, 2131755054, "field 'positiveBtn' and method 'onAccepted'");
    target.positiveBtn = finder.castView(view, 2131755054, "field 'positiveBtn'");
    // The debouncing listener drops repeat taps during the same click dispatch, which lessens the
    // chance of onAccepted running twice on a fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onAccepted();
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
    view = finder.findRequiredView(source, 2131755066, "field 'termsBtn' and method 'onTermsClicked'");
    target.termsBtn = finder.castView(view, 2131755066, "field 'termsBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onTermsClicked();
      }
    });
  }

  /**
   * Clears every field that inject assigned.
   */
  @Override public void reset(T target) {
    target.title = null;
    target.message = null;
    target.positiveBtn = null;
    target.privacyBtn = null;
    target.termsBtn = null;
  }
}
