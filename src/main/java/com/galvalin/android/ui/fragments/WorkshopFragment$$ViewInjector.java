/*
 * Binds the fragment's video player and extras list from the inflated layout, after the parent
 * injector has bound its own views, and sets both fields back to null on reset. Each lookup is
 * required and each cast checks the view type. The quoted field name is what appears in the error
 * when a view is missing.
 */
package com.galvalin.android.ui.fragments;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galvalin.android.R;
import com.galvalin.android.ui.views.video.VideoView;

public class WorkshopFragment$$ViewInjector<T extends com.galvalin.android.ui.fragments.WorkshopFragment> extends com.galvalin.android.ui.fragments.THFragment$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    // The superclass injector runs first, so inherited fields are bound before this class's two
    // fields.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.video_view, "field 'videoView'");
    target.videoView = finder.<VideoView>castView(view, R.id.video_view, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.video_extras_container, "field 'videoExtrasContainer'");
    target.videoExtrasContainer = finder.<ListView>castView(view, R.id.video_extras_container, "field 'videoExtrasContainer'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.videoView = null;
    target.videoExtrasContainer = null;
  }
}
