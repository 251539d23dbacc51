/*
 * Binds the video player and the extras list by id into the video fragment's fields after the
 * superclass bindings, and reset clears both fields after the superclass reset. A view missing
 * from the layout makes inject fail rather than leave a null field.
 */
package com.galvalin.android.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.galvalin.android.R;
import com.galvalin.android.ui.base.THFragment$$ViewInjector;

public class BonusContentVideoFragment$$ViewInjector<T extends com.galvalin.android.ui.fragments.BonusContentVideoFragment> extends THFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.video_view, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.video_view, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.video_extras_container, "field 'videoExtrasContainer'");
    target.videoExtrasContainer = finder.castView(view, R.id.video_extras_container, "field 'videoExtrasContainer'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.videoView = null;
    target.videoExtrasContainer = null;
  }
}
