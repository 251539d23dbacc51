/*
 * Lists track cards, binding each Track together with one User stored beside the list. replaceWith
 * sets that user before handing the tracks to the base list adapter, so every card is bound
 * against the same user.
 */
package com.galvalin.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvalin.android.R;
import com.galvalin.android.data.models.User;
import com.galvalin.android.data.models.core.Track;
import com.galvalin.android.ui.base.adapters.BindableListAdapter;
import com.galvalin.android.ui.views.TrackCardView;

import java.util.List;

public class TrackCardAdapter extends BindableListAdapter<Track> {

  /**
   * Null until the first replaceWith call.
   */
  private User user;

  public TrackCardAdapter(Context context) {
    super(context);
  }

  public void replaceWith(User user, List<Track> tracks) {
    this.user = user;
    super.replaceWith(tracks);
  }

  @Override
  public View newView(LayoutInflater inflater, int position, ViewGroup container) {
    return inflater.inflate(R.layout.view_track_card, container, false);
  }

  @Override
  public void bindView(Track item, int position, View view) {
    ((TrackCardView) view).bindTo(user, item);
  }

}
