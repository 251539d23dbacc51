/*
 * Wires the controller's play/pause button, seek bar, elapsed and total time labels and the
 * container for extra action buttons into its fields by resource id. Each lookup is required, so a
 * layout missing one of these ids, or holding a view of another type, makes injection fail. reset
 * nulls all five fields; the controller's own null checks on seekBar, elapsedTime, totalTime and
 * playPauseBtn then skip updates until injection runs again.
 */
package com.galvalin.android.ui.views.video;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.ButterKnife;

import com.galvalin.android.R;
import com.galvalin.android.ui.widgets.THImageButton;
import com.galvalin.android.ui.widgets.THTextView;

public class VideoController$$ViewInjector<T extends com.galvalin.android.ui.views.video.VideoController> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_play_pause, "field 'playPauseBtn'");
    target.playPauseBtn = (THImageButton) finder.castView(view, R.id.btn_play_pause, "field 'playPauseBtn'");
    view = finder.findRequiredView(source, R.id.video_seek_bar, "field 'seekBar'");
    target.seekBar = (SeekBar) finder.castView(view, R.id.video_seek_bar, "field 'seekBar'");
    view = finder.findRequiredView(source, R.id.video_elapsed_time, "field 'elapsedTime'");
    target.elapsedTime = (THTextView) finder.castView(view, R.id.video_elapsed_time, "field 'elapsedTime'");
    view = finder.findRequiredView(source, R.id.video_total_time, "field 'totalTime'");
    target.totalTime = (THTextView) finder.castView(view, R.id.video_total_time, "field 'totalTime'");
    view = finder.findRequiredView(source, R.id.video_controller_actions, "field 'actions'");
    target.actions = (LinearLayout) finder.castView(view, R.id.video_controller_actions, "field 'actions'");
  }

  @Override public void reset(T target) {
    target.playPauseBtn = null;
    target.seekBar = null;
    target.elapsedTime = null;
    target.totalTime = null;
    target.actions = null;
  }
}
