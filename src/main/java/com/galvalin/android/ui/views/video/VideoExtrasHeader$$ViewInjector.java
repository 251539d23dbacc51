/*
 * Wires the notes container of a VideoExtrasHeader into its field by resource id and nulls it on
 * reset. The lookup is required, so a missing id or a non-LinearLayout view makes injection fail.
 */
package com.galvalin.android.ui.views.video;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galvalin.android.R;

public class VideoExtrasHeader$$ViewInjector<T extends com.galvalin.android.ui.views.video.VideoExtrasHeader> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.video_notes_container, "field 'notesContainer'");
    target.notesContainer = (LinearLayout) finder.castView(view, R.id.video_notes_container, "field 'notesContainer'");
  }

  @Override public void reset(T target) {
    target.notesContainer = null;
  }
}
