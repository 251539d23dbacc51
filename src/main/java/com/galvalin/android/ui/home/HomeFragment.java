/*
 * Shows the user's current track as an expandable list of activity groups, topped by a header card
 * for the next step, or an empty card when the user has no track. onResume picks one of three
 * paths: a full loadTrack, a user resync that then reloads the track, or a progress refresh.
 * loadTrack fetches the user once and splits into two subscriptions: one shows the empty screen,
 * and the other loads the track, binds it, may prompt for a newer version, then loads progress.
 * loadProgress builds the header's presenter, and bindProgress adds or removes the header. The
 * track field is shared by these paths: bindView sets it, while showNoTrackScreen and
 * resyncUserAndLoadTrack clear it.
 */
package com.galvalin.android.ui.home;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.squareup.otto.Subscribe;
import com.galvalin.android.R;
import com.galvalin.android.Treehouse;
import com.galvalin.android.data.models.User;
import com.galvalin.android.data.models.core.Syllabus;
import com.galvalin.android.data.models.core.Track;
import com.galvalin.android.data.models.core.TrackActivityModel;
import com.galvalin.android.data.models.core.TrackProgress;
import com.galvalin.android.data.models.events.SwitchTrackEvent;
import com.galvalin.android.rx.NetworkAction;
import com.galvalin.android.ui.base.TrackSwitchingFragment;
import com.galvalin.android.ui.dialogs.LoadingDialog;
import com.galvalin.android.ui.dialogs.THAlertDialog;
import com.galvalin.android.ui.views.HomeHeader;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HomeFragment extends TrackSwitchingFragment {
    @InjectView(android.R.id.list)
    ExpandableListView list;
    @InjectView(R.id.container_empty_home)
    LinearLayout emptyHomeCard;

    /**
     * Inflated once and kept so that the same instance can be added as a list header and removed
     * again from several paths.
     */
    private HomeHeader homeHeader;
    /**
     * Last bound track. Null means nothing is bound, which makes onResume run a full loadTrack.
     */
    private Track track;
    private TrackActivityAdapter adapter;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_home;
    }

    @Override
    public String metricsScreenName() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance survives activity recreation, so track stays set and onResume can
        // refresh progress instead of reloading everything.
        setRetainInstance(true);
    }

    @Override
    public void onViewInjected(View view) {
        // With no indicator and every group click consumed by returning true, the user can't
        // collapse groups. bindView expands them all instead.
        list.setGroupIndicator(null);
        list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated with no parent because ExpandableListView attaches it later through
        // addHeaderView.
        homeHeader = (HomeHeader) inflater.inflate(R.layout.view_home_header, null);
        adapter = new TrackActivityAdapter(getActivity());
        list.setAdapter(adapter);
    }

    @Subscribe
    public void onTrackSwitched(SwitchTrackEvent event) {
        // The header is dropped so progress from the old track isn't shown. loadTrack then reloads
        // only if the user's trackId differs from the bound track's remoteId.
        setArrowToDown();
        removeSwitchTrackFragment();
        list.removeHeaderView(homeHeader);
        loadTrack();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Removing the header here means onResume finds a header count of zero and calls
        // loadProgress, which adds the header back with fresh data.
        if (list != null && list.getHeaderViewsCount() > 0) {
            list.removeHeaderView(homeHeader);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: bound track remoteId 5, user membership trackId 7 gives the resync path;
        // trackId 5 with no header gives only a progress refresh.
        if (track == null) {
            loadTrack();
        } else if (Treehouse.user.currentTrackMembership != null && Treehouse.user.currentTrackMembership.trackId != track.remoteId) {
            resyncUserAndLoadTrack(new LoadingDialog());
        } else if (track != null && list.getHeaderViewsCount() == 0) {
            loadProgress();
        }
    }

    private void loadTrack() {
        // cache lets both filtered subscriptions below share one user fetch instead of each
        // subscribing to the store separately.
        Observable<User> userObs = store.getOrLoadUser().cache(1);

        //if no current track, show empty home screen
        subscription.add(userObs.filter(new Func1<User, Boolean>() {
            @Override
            public Boolean call(User user) {
                // Passes the user only when there is no membership, so exactly one of the two
                // filters matches a user with no track.
                return user.currentTrackMembership == null;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetworkAction<User>(this) {
                    @Override
                    public void call(User user) {
                        showNoTrackScreen();
                    }
                })
        );

        //if current track, make sure its loaded
        subscription.add(userObs.filter(new Func1<User, Boolean>() {
            @Override
            public Boolean call(User user) {
                // When the same track is already bound (trackId equals track.remoteId), nothing
                // passes and this path does no work.
                return user.currentTrackMembership != null && (track == null || user.currentTrackMembership.trackId != track.remoteId);
            }
        }).flatMap(new Func1<User, Observable<Pair<User, Track>>>() {
            @Override
            public Observable<Pair<User, Track>> call(final User user) {
                // If the store emits no track, defaultIfEmpty falls back to the fragment's track
                // field as it is at this call. Inside map, the parameter named track shadows that
                // field.
                return store.loadTrack(user.currentTrackMembership.trackId)
                        .defaultIfEmpty(track)
                        .map(new Func1<Track, Pair<User, Track>>() {
                            @Override
                            public Pair<User, Track> call(Track track) {
                                return new Pair<>(user, track);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetworkAction<Pair<User, Track>>(this) {
                    @Override
                    public void call(Pair<User, Track> pair) {
                        User user = pair.first;
                        Track track = pair.second;

                        // bindView must run first: it sets the track field, which loadProgress
                        // reads.
                        bindView(track);
                        checkVersion(user, track);
                        loadProgress();
                    }
                })
        );
    }

    private void checkVersion(final User user, final Track track) {
        // The prompt offers three choices: update now, dismiss for now, or ignore this exact
        // version from now on.
        if (!shouldSkipTrackVersionUpdate(user, track)) {
            new THAlertDialog.Builder(getContext())
                    .setTitle(getString(R.string.new_track_version_msg))
                    .setPositiveButton(getString(R.string.update_track), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            updateTrackVersion(user);
                            dialog.dismiss();
                        }
                    })
                    .setNeutralButton(getString(R.string.maybe_later), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(getString(R.string.not_this_version), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Stores the track id and version, so shouldSkipTrackVersionUpdate
                            // returns true for this version on later loads.
                            prefs.ignoreTrackUpdatePrompt(track.remoteId, track.currentVersionId);
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    private void updateTrackVersion(User user) {
        // A loading dialog covers the request. Both callbacks only dismiss it, and the list is not
        // reloaded here.
        final LoadingDialog dialog = LoadingDialog.show(getActivity());
        api.updateTrackVersion(user.currentTrackMembership.trackId, new Callback<Response>() {
            @Override
            public void success(Response trackResponse, Response response) {
                dialog.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Skips when there is no membership, the membership is for another track, the user is already
     * on the track's current version, or that version was ignored. Example: membership version 3,
     * track version 4, not ignored → prompt shown.
     */
    private boolean shouldSkipTrackVersionUpdate(User user, Track track) {
        return user.currentTrackMembership == null
                || user.currentTrackMembership.trackId != track.remoteId
                || user.currentTrackMembership.trackVersionId == track.currentVersionId
                || prefs.shouldIgnoreTrackUpdatePrompt(track.remoteId, track.currentVersionId);
    }

    private void loadProgress() {
        // Syncs progress for the track field, so callers must have bound a track first.
        subscription.add(store.syncTrackProgress(track)
                .flatMap(new Func1<TrackProgress, Observable<TrackProgressPresenter>>() {
                    @Override
                    public Observable<TrackProgressPresenter> call(final TrackProgress progress) {
                        // For each progress result, the next syllabus is loaded and paired with
                        // the first track activity whose activityId equals
                        // progress.nextActivityId.
                        return store.loadSyllabus(progress.nextSyllabusId)
                                .flatMap(new Func1<Syllabus, Observable<TrackProgressPresenter>>() {
                                    @Override
                                    public Observable<TrackProgressPresenter> call(Syllabus syllabus) {
                                        TrackActivityModel trackActivity = null;
                                        for (TrackActivityModel activity : track.trackActivities) {
                                            if (progress.nextActivityId == activity.activityId) {
                                                trackActivity = activity;
                                                break;
                                            }
                                        }

                                        // An empty result, and the defaultIfEmpty below, both turn
                                        // a missing match into a null presenter.
                                        return trackActivity != null
                                                ? Observable.just(new TrackProgressPresenter(trackActivity, progress, syllabus))
                                                : Observable.<TrackProgressPresenter>empty();
                                    }
                                });
                    }
                })
                .defaultIfEmpty(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetworkAction<TrackProgressPresenter>(this) {
                    @Override
                    public void call(TrackProgressPresenter presenter) {
                        // A null presenter removes the header, and a non-null one fills it and
                        // adds it.
                        bindProgress(presenter);
                    }
                })
        );
    }

    private void resyncUserAndLoadTrack(LoadingDialog dialog) {
        // Clearing track makes loadTrack's second filter pass after the sync, whatever the ids
        // are.
        track = null;
        subscription.add(store.syncUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetworkAction<User>(this) {
                    @Override
                    public void call(User user) {
                        loadTrack();
                    }
                })
        );
    }

    private void bindView(Track track) {
        this.track = track;
        list.setVisibility(View.VISIBLE);
        emptyHomeCard.setVisibility(View.GONE);
        // The adapter derives its group count from these groupings, so expansion below must follow
        // this call.
        adapter.setActivityGroupings(track.activityGroupings());

        //expand all groups
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            // Every group is expanded, because group clicks are consumed and groups can't be
            // opened by hand.
            list.expandGroup(i, false);
        }
    }

    private void bindProgress(TrackProgressPresenter presenter) {
        //save scroll position
        int index = list.getFirstVisiblePosition();
        // Saves the first visible position and its pixel offset below the padding, then restores
        // them after the header changes so content doesn't jump. Example: child top 40, paddingTop
        // 16 → offset 24.
        View v = list.getChildAt(0);
        int top = (v == null) ? 0 : v.getTop() - list.getPaddingTop();

        if (presenter != null) {
            homeHeader.bindTo(presenter);
            // The check stops repeated progress loads from adding the same header twice.
            if (list.getHeaderViewsCount() == 0) {
                list.addHeaderView(homeHeader);
            }
        } else if (list.getHeaderViewsCount() > 0) {
            list.removeHeaderView(homeHeader);
        }

        //restore scroll position
        list.setSelectionFromTop(index, top);
    }

    /**
     * Hides the whole list. bindView shows it again once a track is bound.
     */
    private void showNoTrackScreen() {
        // Clearing track makes the next onResume run loadTrack again.
        track = null;
        list.removeHeaderView(homeHeader);

        list.setVisibility(View.GONE);
        emptyHomeCard.setVisibility(View.VISIBLE);
    }
}
