/*
 * ButterKnife injector for TrackCardView: inject finds content_view and avatar in the source,
 * casts each to its field type and stores it on the target, and reset nulls both fields.
 */
package com.galvalin.android.ui.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galvalin.android.R;

public class TrackCardView$$ViewInjector<T extends TrackCardView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent; the string names the field in that error.
    view = finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.content_view, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
  }

  @Override public void reset(T target) {
    target.contentView = null;
    target.avatar = null;
  }
}
