/*
 * Shows one track as a clickable row: bindTo builds a ChangeTrackDialogPresenter from a membership
 * and a track, sets the title from it and shows the check image only for the current track. A
 * click opens ChangeTrackDialog when the user has not joined a track or has picked a track other
 * than the current one. The views and the api, store and metrics services are filled in
 * onFinishInflate, so they are ready once inflation is done.
 */
package com.galvalin.android.ui.views;

import android.annotation.TargetApi;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galvalin.android.R;
import com.galvalin.android.Treehouse;
import com.galvalin.android.data.api.ApiDelegate;
import com.galvalin.android.data.db.Store;
import com.galvalin.android.data.models.core.Track;
import com.galvalin.android.data.models.core.TrackMembership;
import com.galvalin.android.ui.changeTrack.ChangeTrackDialogPresenter;
import com.galvalin.android.ui.dialogs.ChangeTrackDialog;
import com.galvalin.android.ui.widgets.THTextView;
import com.galvalin.android.util.Metrics;

import javax.inject.Inject;

public class ChangeTrackView extends FrameLayout {
  @Inject ApiDelegate api;
  @Inject Store store;
  @Inject Metrics metrics;

  @InjectView(R.id.content_title) THTextView title;
  @InjectView(R.id.content_image) ImageView check;

  /**
   * Set in bindTo and read by the click listener and showAvatarIfCurrentTrack; null until the
   * first bind.
   */
  private ChangeTrackDialogPresenter presenter;

  public ChangeTrackView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.inject(this);
    Treehouse.component(getContext()).inject(this);
  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN) public void bindTo(TrackMembership trackMembership,
                                                                Track aTrack) {
    presenter = new ChangeTrackDialogPresenter(trackMembership, aTrack);

    title.setText(presenter.title());

    showAvatarIfCurrentTrack();
    // The listener is attached only here, so a click can never reach it before presenter is set.
    setOnClickListener(onClickListener);
  }

  private void showAvatarIfCurrentTrack() {
    if (presenter.isCurrentTrack()) {
      check.setVisibility(VISIBLE);
    } else {
      // INVISIBLE rather than GONE keeps the image's space, so row layout stays the same whether
      // or not the check shows.
      check.setVisibility(INVISIBLE);
    }
  }

  private OnClickListener onClickListener = new OnClickListener() {
    @Override public void onClick(View v) {
      if (presenter.hasNotJoinedTrack() || presenter.selectedTrackOtherThanCurrent()) {
        FragmentManager ft = ((FragmentActivity) getContext()).getFragmentManager();
        ChangeTrackDialog updateTrackDialog = ChangeTrackDialog.newInstance(presenter);
        updateTrackDialog.show(ft, "switch-track-dialog");
      }
    }
  };

  @Override public void onViewRemoved(View child) {
    super.onViewRemoved(child);
    metrics.flush();
  }
}
