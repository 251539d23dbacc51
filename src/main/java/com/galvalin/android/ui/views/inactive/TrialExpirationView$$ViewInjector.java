/*
 * Binds TrialExpirationView's message text and image by id into the target's fields.
 * findRequiredView throws if either view is missing.
 */
package com.galvalin.android.ui.views.inactive;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galvalin.android.R;
import com.galvalin.android.ui.widgets.THTextView;

public class TrialExpirationView$$ViewInjector<T extends TrialExpirationView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = finder.castView(view, R.id.message, "field 'message'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
  }

  /**
   * Only the target's references are dropped; the views stay in the layout.
   */
  @Override public void reset(T target) {
    target.message = null;
    target.image = null;
  }
}
