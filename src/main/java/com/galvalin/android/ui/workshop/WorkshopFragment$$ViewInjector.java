/*
 * Binds WorkshopFragment's video view and the list that holds its notes header and transcript,
 * after the base injector has bound the fields THFragment declares. reset clears the base class's
 * fields first, then these two.
 */
package com.galvalin.android.ui.workshop;

import android.view.View;

import butterknife.ButterKnife;

import com.galvalin.android.R;
import com.galvalin.android.ui.base.THFragment$$ViewInjector;

public class WorkshopFragment$$ViewInjector<T extends WorkshopFragment> extends THFragment$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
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
