/*
 * Binds the views of a SocialItemDialog once its layout exists. inject finds the header text view
 * and the input field by id, casts them into the target's fields, and wires the save button to the
 * target's save handler through a debouncing click listener.
 */
package com.galvalin.android.ui.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvalin.android.R;

public class SocialItemDialog$$ViewInjector<T extends SocialItemDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.social_item_header, "field 'socialHeader'");
    target.socialHeader = finder.castView(view, R.id.social_item_header, "field 'socialHeader'");
    view = finder.findRequiredView(source, R.id.social_item_field, "field 'socialField'");
    target.socialField = finder.castView(view, R.id.social_item_field, "field 'socialField'");
    // The save button is only looked up to attach the listener and is never stored. reset
    // therefore has nothing to clear for it, and the listener stays on the view.
    view = finder.findRequiredView(source, R.id.btn_save, "method 'onSaveBtnClicked'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onSaveBtnClicked(p0);
          }
        });
  }

  @Override public void reset(T target) {
    target.socialHeader = null;
    target.socialField = null;
  }
}
