/*
 * Looks up the video view and the extras list in the fragment's layout and stores them on the
 * fragment, after the parent injector has bound its own fields. Both lookups are required, so a
 * layout without either id makes inject fail instead of leaving a field null. reset clears both
 * fields after the parent clears its own.
 */
package com.galvalin.android.ui.fragments;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galvalin.android.R;
import com.galvalin.android.ui.views.video.VideoView;

public class StepVideoFragment$$ViewInjector<T extends StepVideoFragment> extends THFragment$$ViewInjector<T> {

  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.video_view, "field 'videoView'");
    target.videoView = (VideoView) finder.castView(view, R.id.video_view, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.video_extras_container, "field 'videoExtrasContainer'");
    target.videoExtrasContainer = (ListView) finder.castView(view, R.id.video_extras_container, "field 'videoExtrasContainer'");
  }

  @Override
  public void reset(T target) {
    super.reset(target);
    // Dropping the references means the fragment does not keep views from a layout that has been
    // torn down.
    target.videoView = null;
    target.videoExtrasContainer = null;
  }
}
