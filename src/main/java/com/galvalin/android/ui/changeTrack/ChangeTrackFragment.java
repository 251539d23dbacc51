/*
 * Shows the list of tracks together with the user's current membership. The presenter is built
 * once in onCreate and, because the instance is retained, survives configuration changes. Each
 * start and each sync-finished event asks it to load tracks. Its callback hands the user and
 * tracks to the adapter created when the view is injected.
 */
package com.galvalin.android.ui.changeTrack;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.InjectView;

import com.squareup.otto.Subscribe;
import com.galvalin.android.R;
import com.galvalin.android.data.models.User;
import com.galvalin.android.data.models.core.Track;
import com.galvalin.android.data.models.events.SyncFinishedEvent;
import com.galvalin.android.ui.base.MetricsFragment;

import java.util.List;

public class ChangeTrackFragment extends MetricsFragment implements ChangeTrackContract.View {

    @InjectView(R.id.grid)
    ListView list;

    private ChangeTrackAdapter adapter;

    private ChangeTrackPresenter presenter;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_change_track;
    }

    @Override
    public String metricsScreenName() {
        return "Viewed Tracks List";
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ChangeTrackPresenter(store, this);
        // Retaining the instance keeps the presenter across configuration changes, while the
        // adapter is rebuilt on each view injection.
        setRetainInstance(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.loadTracks();
    }

    @Override
    public void onTracksLoaded(User user, List<Track> tracks) {
        // Uses the adapter made in onViewInjected, so results must arrive after view injection.
        // Loads begin in onStart, which comes after the view is created.
        adapter.replaceWith(user.currentTrackMembership, tracks);
    }

    @Subscribe
    public void onSyncFinsihed(SyncFinishedEvent event) {
        presenter.loadTracks();
    }

    @Override
    public void onViewInjected(View view) {
        adapter = new ChangeTrackAdapter(getActivity());
        list.setAdapter(adapter);
    }
}
