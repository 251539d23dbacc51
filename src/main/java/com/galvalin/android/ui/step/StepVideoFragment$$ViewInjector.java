/*
 * Wires the video fragment's two views from its layout. inject runs the base injection first, then
 * looks up each view by id, requiring it to be present, casts it and stores it on the fragment.
 * reset calls the base reset and clears both fields, so the fragment drops its view references.
 */
package com.galvalin.android.ui.step;

import android.view.View;

import butterknife.ButterKnife;

import com.galvalin.android.R;
import com.galvalin.android.ui.base.THFragment$$ViewInjector;

public class StepVideoFragment$$ViewInjector<T extends StepVideoFragment> extends THFragment$$ViewInjector<T> {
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
