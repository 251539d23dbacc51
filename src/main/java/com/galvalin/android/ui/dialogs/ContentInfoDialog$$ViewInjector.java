/*
 * Binds the content-info layout to a ContentInfoDialog: the content view and description text,
 * plus close, positive and neutral buttons whose clicks go to onCloseBtnClicked,
 * onPositiveBtnClicked and onNeutralBtnClicked. Each view is found through the finder, which
 * reports the quoted description if the view is missing, and is cast to the field's declared type.
 * Reset nulls the five fields.
 */
package com.galvalin.android.ui.dialogs;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvalin.android.R;

public class ContentInfoDialog$$ViewInjector<T extends com.galvalin.android.ui.dialogs.ContentInfoDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The content view and description carry no listeners; the dialog fills them in onCreateView.
    view = finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.content_view, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.content_description, "field 'description'");
    target.description = finder.castView(view, R.id.content_description, "field 'description'");
    view = finder.findRequiredView(source, 2131755034, "field 'closeBtn' and method 'onCloseBtnClicked'");
    target.closeBtn = finder.castView(view, 2131755034, "field 'closeBtn'");
    // All three handlers receive the clicked view, and repeat taps during the same click dispatch
    // are dropped by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onCloseBtnClicked(p0);
      }
    });
    view = finder.findRequiredView(source, 2131755037, "field 'positiveBtn' and method 'onPositiveBtnClicked'");
    target.positiveBtn = finder.castView(view, 2131755037, "field 'positiveBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onPositiveBtnClicked(p0);
      }
    });
    view = finder.findRequiredView(source, 2131755036, "field 'neutralBtn' and method 'onNeutralBtnClicked'");
    target.neutralBtn = finder.castView(view, 2131755036, "field 'neutralBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onNeutralBtnClicked(p0);
      }
    });
  }

  /**
   * Clears every field that inject assigned, so the dialog holds no views from a discarded layout.
   */
  @Override public void reset(T target) {
    target.contentView = null;
    target.description = null;
    target.closeBtn = null;
    target.positiveBtn = null;
    target.neutralBtn = null;
  }
}
