/*
 * ButterKnife injector for TrackSyllabusCardView: inject finds divider and content_view in the
 * source, storing divider as a plain View and casting content_view to its field type, and reset
 * nulls both fields.
 */
package com.galvalin.android.ui.views;

import android.view.View;

import butterknife.ButterKnife;

import com.galvalin.android.R;

public class TrackSyllabusCardView$$ViewInjector<T extends TrackSyllabusCardView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.divider = view;
    view = finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.content_view, "field 'contentView'");
  }

  @Override public void reset(T target) {
    target.divider = null;
    target.contentView = null;
  }
}
