/*
 * Looks up the four child views of a TrackActivityCardView by id inside source and stores them in
 * the card's fields; inject fills them and reset clears them, so inject must run before the card
 * reads any of them.
 */
package com.galvalin.android.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvalin.android.R;

public class TrackActivityCardView$$ViewInjector<T extends TrackActivityCardView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when an id is missing, so the layout must
    // contain all four views.
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.divider = view;
    view = finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.content_view, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.content_subtitle, "field 'subtitle'");
    target.subtitle = finder.castView(view, R.id.content_subtitle, "field 'subtitle'");
    view = finder.findRequiredView(source, R.id.content_image, "field 'image'");
    target.image = finder.castView(view, R.id.content_image, "field 'image'");
  }

  @Override public void reset(T target) {
    target.divider = null;
    target.contentView = null;
    target.subtitle = null;
    target.image = null;
  }
}
