/*
 * Lists every track as a card in a grid for the current user. The user and the track list are
 * loaded by separate subscriptions, and each one calls bindView, which fills the adapter only once
 * both are present. onResume shows whatever is cached and then reloads, and a finished sync
 * triggers another reload.
 */
package com.galvalin.android.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import butterknife.InjectView;

import com.squareup.otto.Subscribe;
import com.galvalin.android.R;
import com.galvalin.android.adapters.TrackCardAdapter;
import com.galvalin.android.data.models.User;
import com.galvalin.android.data.models.core.Track;
import com.galvalin.android.data.models.events.SyncFinishedEvent;
import com.galvalin.android.rx.AuthorizedAction;
import com.galvalin.android.ui.base.MetricsFragment;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TracksFragment extends MetricsFragment {

  @InjectView(R.id.grid) GridView gridView;

  private TrackCardAdapter adapter;

  private List<Track> tracks;
  private User user;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The retained instance keeps user, tracks and the adapter across configuration changes.
    setRetainInstance(true);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Binding before loading shows cached cards at once while fresh data is fetched; unlike
    // TrackFragment, this screen reloads on every resume.
    bindView();
    loadData();
  }

  private void bindView() {
    // Both models are required, because the adapter takes the user and the list together.
    if (user != null && tracks != null) {
      adapter.replaceWith(user, tracks);
    }
  }

  private void loadData() {
    Observable<User> userObservable;
    // A user that is not yet cached is read with store.user(); a cached user goes through
    // getOrLoadUser().
    if (user == null) {
      userObservable = store.user();
    } else {
      userObservable = store.getOrLoadUser();
    }
    subscription.add(userObservable.subscribeOn(Schedulers.newThread())
                                   .observeOn(AndroidSchedulers.mainThread())
                                   .subscribe(new AuthorizedAction<User>(getActivity()) {
                                     @Override public void call(User user) {
                                       TracksFragment.this.user = user;
                                       bindView();
                                     }
                                   }));

    subscription.add(store.loadTracks()
                          .subscribeOn(Schedulers.newThread())
                          .observeOn(AndroidSchedulers.mainThread())
                          .subscribe(new AuthorizedAction<List<Track>>(getActivity()) {
                            @Override public void call(List<Track> tracks) {
                              TracksFragment.this.tracks = tracks;
                              bindView();
                            }
                          }));
  }

  @Subscribe
  public void onSyncFinsihed(SyncFinishedEvent event) {
    loadData();
  }

  @Override
  public void onViewInjected(View view) {
    // A new adapter is created for each injected view; bindView fills it once data is present.
    adapter = new TrackCardAdapter(getActivity());
    gridView.setAdapter(adapter);
  }

  @Override
  public int getLayoutResource() {
    return R.layout.fragment_tracks;
  }

  @Override public String metricsScreenName() {
    return "Viewed Tracks List";
  }
}
