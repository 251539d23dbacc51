/*
 * Binds ChangeTrackView's title and check fields to the views with the content_title and
 * content_image ids found in the given source, and sets both back to null in reset.
 */
package com.galvalin.android.ui.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galvalin.android.R;
import com.galvalin.android.ui.widgets.THTextView;

public class ChangeTrackView$$ViewInjector<T extends ChangeTrackView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not found, and the string names the field in that
    // failure message.
    view = finder.findRequiredView(source, R.id.content_title, "field 'title'");
    target.title = finder.castView(view, R.id.content_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.content_image, "field 'check'");
    target.check = finder.castView(view, R.id.content_image, "field 'check'");
  }

  @Override public void reset(T target) {
    target.title = null;
    target.check = null;
  }
}
