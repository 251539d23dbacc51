/*
 * Binds a TrackCourseView's image, title and subtitle fields to the views with matching ids in
 * source, casting each to its field type, and reset nulls all three.
 */
package com.galvalin.android.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvalin.android.R;
import com.galvalin.android.ui.widgets.THTextView;

public class TrackCourseView$$ViewInjector<T extends TrackCourseView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_image, "field 'image'");
    target.image = finder.castView(view, R.id.content_image, "field 'image'");
    view = finder.findRequiredView(source, R.id.content_title, "field 'title'");
    target.title = finder.castView(view, R.id.content_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.content_subtitle, "field 'subtitle'");
    target.subtitle = finder.castView(view, R.id.content_subtitle, "field 'subtitle'");
  }

  /**
   * Clearing the fields drops the target's view references until inject runs again.
   */
  @Override public void reset(T target) {
    target.image = null;
    target.title = null;
    target.subtitle = null;
  }
}
