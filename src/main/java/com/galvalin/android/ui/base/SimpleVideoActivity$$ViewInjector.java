/*
 * ButterKnife binder for SimpleVideoActivity that finds the video view by id, casts it into
 * videoView, and nulls the field on reset.
 */
package com.galvalin.android.ui.base;

import android.view.View;

import butterknife.ButterKnife;

import com.galvalin.android.R;
import com.galvalin.android.ui.views.video.SimpleVideoView;

public class SimpleVideoActivity$$ViewInjector<T extends SimpleVideoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail, naming the field.
    view = finder.findRequiredView(source, R.id.video_view, "field 'videoView'");
    target.videoView = (SimpleVideoView) finder.castView(view, R.id.video_view, "field 'videoView'");
  }

  @Override public void reset(T target) {
    target.videoView = null;
  }
}
