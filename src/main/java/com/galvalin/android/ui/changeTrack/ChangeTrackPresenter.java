/*
 * Loads the user and the track list together and hands both to the view on the main thread.
 */
package com.galvalin.android.ui.changeTrack;

import android.support.v4.util.Pair;

import com.galvalin.android.data.db.Store;
import com.galvalin.android.data.models.User;
import com.galvalin.android.data.models.core.Track;
import com.galvalin.android.ui.base.BasePresenter;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class ChangeTrackPresenter extends BasePresenter implements ChangeTrackContract.Presenter {

    private final Store store;
    private final ChangeTrackContract.View view;

    public ChangeTrackPresenter(Store store, ChangeTrackContract.View view) {
        this.store = store;
        this.view = view;
    }

    @Override
    public void loadTracks() {
        // zip waits for one item from each source and pairs them. If either source completes
        // without emitting, no pair is made and the view is not called. The subscription is added
        // to the subscriptions inherited from BasePresenter.
        subscriptions.add(Observable.zip(store.getOrLoadUser(), store.loadTracks(), new Func2<User, List<Track>, Pair<User, List<Track>>>() {

            @Override
            public Pair<User, List<Track>> call(User user, List<Track> tracks) {
                return new Pair<>(user, tracks);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Pair<User, List<Track>>>() {
            @Override
            public void call(Pair<User, List<Track>> pair) {
                view.onTracksLoaded(pair.first, pair.second);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // the load simply ends; nothing is passed to the view
            }
        }));
    }
}
