/*
 * Shows the user's topics as a searchable, draggable list of coloured cards. LibraryViewModel
 * holds the topics as LiveData; each resume re-observes it and requests a load, and a finished
 * sync requests another. Every non-null list is sorted and built into a fresh adapter, shown as a
 * grid in landscape and as one column in portrait. A drag that moves a card rewrites the stored
 * order of the cards, and search text goes to the adapter's filter.
 */
package com.galvalin.android.ui.library;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.view.View;

import butterknife.InjectView;

import com.squareup.otto.Subscribe;
import com.galvalin.android.R;
import com.galvalin.android.data.models.core.Topic;
import com.galvalin.android.data.models.events.SyncFinishedEvent;
import com.galvalin.android.ui.base.LifecycleMetricsFragment;
import com.galvalin.android.util.ScreenUtil;
import com.woxthebox.draglistview.DragListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LibraryFragment extends LifecycleMetricsFragment implements SearchView.OnQueryTextListener {

    @InjectView(R.id.grid)
    DragListView gridView;

    private LibraryCardAdapter adapter;
    private LibraryViewModel libraryViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The retained instance and the ViewModel keep the fragment and its topics across
        // configuration changes such as rotation.
        setRetainInstance(true);
        setHasOptionsMenu(true);
        libraryViewModel = ViewModelProviders.of(this).get(LibraryViewModel.class);
    }

    @Override
    public void onViewInjected(View view) {
        gridView.getRecyclerView().setVerticalScrollBarEnabled(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Observers from an earlier resume are removed first, so one change to the list binds the
        // view once rather than once per resume.
        libraryViewModel.getTopics().removeObservers(this);
        libraryViewModel.getTopics().observe(this, new Observer<List<Topic>>() {
            @Override
            public void onChanged(@Nullable List<Topic> topicsList) {
                // A null result triggers another load; an empty result shows an empty list.
                if(topicsList == null) {
                    libraryViewModel.loadTopics(store);
                } else {
                    bindView(topicsList);
                }
            }
        });

        libraryViewModel.loadTopics(store);
    }

    private void bindView(List<Topic> topics) {
        if (topics != null) {
            final ArrayList<Pair<Long, Topic>> array = new ArrayList<>();
            // Sorting uses Topic's natural order, and each pair's id is its index after sorting:
            // with three topics the ids are 0, 1 and 2.
            Collections.sort(topics);
            for (int i = 0; i < topics.size(); i++) {
                array.add(new Pair(Long.valueOf(i), topics.get(i)));
            }
            adapter = new LibraryCardAdapter(getContext(), false, array, R.id.handle_container, R.layout.view_library_topic_card);
            // Landscape uses a grid that allows horizontal dragging; portrait is a single column
            // where cards move only vertically.
            if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                gridView.setLayoutManager(new GridLayoutManager(getContext(), getGridColumnCount()));
                gridView.setCanDragHorizontally(true);
            } else {
                gridView.setLayoutManager(new LinearLayoutManager(getContext()));
                gridView.setCanDragHorizontally(false);
            }
            gridView.setDragListListener(new DragListView.DragListListenerAdapter() {
                @Override
                public void onItemDragStarted(int position) {
                }

                @Override
                public void onItemDragEnded(int fromPosition, int toPosition) {
                    // A drag dropped where it started changes nothing. Otherwise every topic in
                    // the adapter's current order gets its position as orderIndex and is saved:
                    // moving the card at 2 to 0 renumbers all cards from 0.
                    if (fromPosition != toPosition) {
                        List<Pair<Long, Topic>> adapterItems = ((LibraryCardAdapter) gridView.getAdapter()).getItemList();

                        int size = adapterItems.size();
                        for (int i = 0; i < size; i++) {
                            Topic topic = adapterItems.get(i).second;
                            topic.orderIndex = i;
                            topic.save();
                        }
                    }
                }
            });

            gridView.setAdapter(adapter, true);
        }
    }

    private int getGridColumnCount() {
        // Wider screens get three columns: a smallest width of 720 gives 3, while exactly 600
        // gives 2 because the test is strictly greater.
        if (ScreenUtil.getSmallestWidth(getActivity()) > 600f) {
            return 3;
        } else {
            return 2;
        }
    }

    @Subscribe
    public void onSyncFinsihed(SyncFinishedEvent event) {
        libraryViewModel.loadTopics(store);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_library;
    }

    @Override
    public String metricsScreenName() {
        return "Viewed Library";
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Each text change filters the current adapter. Returning false leaves the search view's
        // default handling in place.
        adapter.getFilter().filter(newText);
        return false;
    }
}
