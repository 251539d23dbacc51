/*
 * Shows the home screen: a staggered grid of syllabus cards under a header showing the user and
 * either their current track or a suggested one. loadData starts two store subscriptions that
 * share one cached user observable, one for home contents and one for the user, and the user
 * result may start a third to fetch a track. Each result is kept in a field, and bindView redraws
 * from whichever fields are set. onResume, content-removed events and sync-finished events all
 * rerun loadData, and the retained instance keeps the fields across configuration changes.
 */
package com.galvalin.android.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.InjectView;

import com.etsy.android.grid.StaggeredGridView;
import com.squareup.otto.Subscribe;
import com.galvalin.android.R;
import com.galvalin.android.adapters.HomeCardAdapter;
import com.galvalin.android.data.models.User;
import com.galvalin.android.data.models.core.Syllabus;
import com.galvalin.android.data.models.core.Track;
import com.galvalin.android.data.models.events.HomeContentRemovedEvent;
import com.galvalin.android.data.models.events.SyncFinishedEvent;
import com.galvalin.android.rx.AuthorizedAction;
import com.galvalin.android.ui.views.HomeHeader;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HomeFragment extends MetricsFragment {

  @InjectView(R.id.grid) StaggeredGridView gridView;

  private User user;
  private List<Syllabus> syllabi;
  private Track track, suggestedTrack;
  private HomeCardAdapter adapter;
  private HomeHeader homeHeader;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Retaining the instance keeps user, syllabi and the tracks across a configuration change, so
    // onResume can draw them before the reload finishes.
    setRetainInstance(true);
  }

  @Override public void onResume() {
    super.onResume();
    // bindView first shows what is already held, then loadData refreshes it. On a first resume
    // every field is still null and bindView draws nothing.
    bindView();
    loadData();
  }

  @Override public void onViewInjected(View root) {
      // The header is inflated without a parent and added to the grid before the adapter is set.
      // The adapter starts with no data and is filled by replaceWith in bindView.
      homeHeader = (HomeHeader) LayoutInflater.from(getActivity()).inflate(R.layout.view_home_header, null);
      gridView.addHeaderView(homeHeader);

      adapter = new HomeCardAdapter(getActivity(), null);
      gridView.setAdapter(adapter);
  }

  @Subscribe public void onHomeContentRemoved(HomeContentRemovedEvent event) {
    loadData();
  }

    private void loadData() {
        Observable<User> userObservable;
        // cache() lets both subscriptions below share one upstream run and replay its result,
        // instead of reading the store twice. The first load uses store.user(), and once a user is
        // held, getOrLoadUser() is used.
        if (user == null) {
            userObservable = store.user().cache();
        } else {
            userObservable = store.getOrLoadUser().cache();
        }

        // Load home content.
        subscription.add(store.homeContents(userObservable)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthorizedAction<List<Syllabus>>(getActivity()) {
                    @Override public void call(List<Syllabus> syllabi) {
                        HomeFragment.this.syllabi = syllabi;
                        bindView();
                    }
                })
        );

        // Get current user.
        subscription.add(userObservable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthorizedAction<User>(getActivity()) {
                    @Override public void call(final User user) {

                        // A current track membership takes priority over a suggested track id
                        // stored in prefs. With neither, the header is bound with no track at all.
                        if (user.currentTrackMembership == null && !prefs.hasSuggestedTrackId()) {

                            // No current or suggested track.
                            HomeFragment.this.user = user;
                            track = null;
                            suggestedTrack = null;
                            bindView();

                        } else if (user.currentTrackMembership != null) {

                            // Load current track.
                            final long trackId = user.currentTrackMembership.trackId;
                            // Reads the track from the store. If that gives null, syncTrack runs
                            // and the track is then read from the store again.
                            subscription.add(store.loadTrack(trackId)
                                    .flatMap(new Func1<Track, Observable<Track>>() {
                                        @Override public Observable<Track> call(Track track) {
                                            if (track == null) {
                                                return store.syncTrack(trackId).flatMap(
                                                        new Func1<Track, Observable<Track>>() {
                                                            @Override public Observable<Track> call(
                                                                    Track track) {
                                                                return store.loadTrack(trackId);
                                                            }
                                                        });
                                            } else {
                                                return Observable.just(track);
                                            }
                                        }
                                    })
                                    .subscribeOn(Schedulers.newThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new AuthorizedAction<Track>(getActivity()) {
                                        @Override public void call(Track track) {
                                            // Show track if we have it.
                                            HomeFragment.this.user = user;
                                            HomeFragment.this.track = track;
                                            suggestedTrack = null;
                                            bindView();
                                        }
                                    }));

                        } else if (prefs.hasSuggestedTrackId()) {

                            // Load suggested track.
                            final long trackId = prefs.suggestedTrackId();
                            // Same load-or-sync path as for the current track, but it uses the id
                            // saved in prefs and stores the result as suggestedTrack.
                            subscription.add(store.loadTrack(trackId)
                                    .flatMap(new Func1<Track, Observable<Track>>() {
                                        @Override public Observable<Track> call(Track track) {
                                            if (track == null) {
                                                return store.syncTrack(trackId).flatMap(
                                                        new Func1<Track, Observable<Track>>() {
                                                            @Override public Observable<Track> call(
                                                                    Track track) {
                                                                return store.loadTrack(trackId);
                                                            }
                                                        });
                                            } else {
                                                return Observable.just(track);
                                            }
                                        }
                                    })
                                    .subscribeOn(Schedulers.newThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new AuthorizedAction<Track>(getActivity()) {
                                        @Override public void call(Track track) {
                                            // Show track if we have it.
                                            HomeFragment.this.user = user;
                                            HomeFragment.this.track = null;
                                            suggestedTrack = track;
                                            bindView();
                                        }
                                    }));
                        }
                    }
                })
        );
    }

  private void bindView() {
    // Each part is redrawn only once its data is present, so the header result and the grid result
    // can arrive in either order.
    if (user != null) {
      homeHeader.bindTo(user, track, suggestedTrack);
    }

    if (syllabi != null) {
      adapter.replaceWith(syllabi);
    }
  }

  /**
   * A finished sync reloads everything, the same as a removed home item does.
   */
  @Subscribe public void onSyncFinsihed(SyncFinishedEvent event) {
    loadData();
  }

  @Override public String metricsScreenName() {
    return "Viewed Home";
  }

  @Override public int getLayoutResource() {
    return R.layout.fragment_home;
  }
}
