/*
 * Shows the user's topics as cards in a grid. Topics are loaded from the inherited store on a
 * fresh background thread and bound on the main thread. The loaded list is kept in a field, and
 * setRetainInstance keeps this instance across configuration changes, so a resume that already
 * holds topics rebinds without reloading. A sync-finished event forces a reload.
 */
package com.galvalin.android.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import butterknife.InjectView;

import com.squareup.otto.Subscribe;
import com.galvalin.android.R;
import com.galvalin.android.adapters.TopicCardAdapter;
import com.galvalin.android.data.models.core.Topic;
import com.galvalin.android.data.models.events.SyncFinishedEvent;
import com.galvalin.android.rx.AuthorizedAction;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LibraryFragment extends MetricsFragment {

    @InjectView(R.id.grid)
    GridView gridView;

    private TopicCardAdapter adapter;
    private List<Topic> topics;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override public void onResume() {
        super.onResume();
        // An empty list counts as missing, so a library with no topics is fetched again on every
        // resume.
        if (topics != null && topics.size() > 0) {
            bindView();
        } else {
            loadData();
        }
    }

    private void bindView() {
        // adapter is created in onViewInjected, so this only works once the view has been set up.
        if (topics != null) {
            adapter.replaceWith(topics);
        }
    }

    private void loadData() {
        subscription.add(store.loadTopics()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthorizedAction<List<Topic>>(getActivity()) {
            @Override public void call(List<Topic> loadedTopics) {
                topics = loadedTopics;
                bindView();
            }
        }));
    }

    @Subscribe public void onSyncFinsihed(SyncFinishedEvent event) {
        loadData();
    }

    @Override public void onViewInjected(final View view) {
        adapter = new TopicCardAdapter(getActivity());
        gridView.setAdapter(adapter);
    }

    @Override public int getLayoutResource() {
        return R.layout.fragment_library;
    }

    @Override public String metricsScreenName() {
        return "Viewed Library";
    }
}
