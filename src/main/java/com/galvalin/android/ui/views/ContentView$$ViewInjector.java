/*
 * Binds ContentView's four fields to its image, title, subtitle and progress children, throwing
 * with the named field if any id is missing; reset nulls the same fields.
 */
package com.galvalin.android.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvalin.android.R;
import com.galvalin.android.ui.widgets.THTextView;

public class ContentView$$ViewInjector<T extends ContentView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_image, "field 'image'");
    target.image = finder.castView(view, R.id.content_image, "field 'image'");
    view = finder.findRequiredView(source, R.id.content_title, "field 'title'");
    target.title = finder.castView(view, R.id.content_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.content_subtitle, "field 'subtitle'");
    target.subtitle = finder.castView(view, R.id.content_subtitle, "field 'subtitle'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    // No cast is needed here because the progress field is declared as a plain View.
    target.progress = view;
  }

  /**
   * Drops the field references only; the views themselves are left untouched.
   */
  @Override public void reset(T target) {
    target.image = null;
    target.title = null;
    target.subtitle = null;
    target.progress = null;
  }
}
