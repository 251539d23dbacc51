/*
 * Shows the user's home syllabi in a staggered grid. onCreate gets the view model, starts loading
 * the user and creates an empty adapter. onViewInjected attaches that adapter to the grid, and
 * onActivityCreated observes the view model's syllabus list and pushes each non-null list into the
 * adapter. Reloads are requested on resume and whenever a content-removed or sync-finished event
 * arrives on the bus, each going through loadSyllabi with the shared store.
 */
package com.galvalin.android.ui.bookmarks;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.etsy.android.grid.StaggeredGridView;
import com.squareup.otto.Subscribe;
import com.galvalin.android.R;
import com.galvalin.android.data.models.core.Syllabus;
import com.galvalin.android.data.models.events.HomeContentRemovedEvent;
import com.galvalin.android.data.models.events.SyncFinishedEvent;
import com.galvalin.android.ui.base.LifecycleMetricsFragment;

import java.util.Collections;
import java.util.List;

public class BookmarkFragment extends LifecycleMetricsFragment {

    private BookmarkAdapter adapter;
    private BookmarksViewModel bookmarksViewModel;

    @InjectView(R.id.grid)
    StaggeredGridView gridView;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_bookmarks;
    }

    @Override
    public String metricsScreenName() {
        return "Viewed Home";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProviders scopes the view model to this fragment, so it and its last loaded
        // list persist across configuration changes.
        this.bookmarksViewModel = ViewModelProviders.of(this).get(BookmarksViewModel.class);

        // loadUser must run before any loadSyllabi call, because loadSyllabi uses the data model
        // that loadUser creates.
        bookmarksViewModel.loadUser(store);

        // Starts empty so the grid can be given an adapter before any data arrives.
        this.adapter = new BookmarkAdapter(getContext(), Collections.<Syllabus>emptyList());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With this fragment as the lifecycle owner, changes are delivered only while the fragment
        // is started, and observation ends when it is destroyed.
        bookmarksViewModel.getSyllabi().observe(this, new Observer<List<Syllabus>>() {
            @Override
            public void onChanged(@Nullable List<Syllabus> syllabi) {
                // A null list starts a load instead of clearing the grid. The loaded list comes
                // back through this same observer.
                if (syllabi == null) {
                    bookmarksViewModel.loadSyllabi(store, BookmarkFragment.this);
                } else {
                    adapter.replaceWith(syllabi);
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        bookmarksViewModel.loadSyllabi(store, this);
    }

    @Override
    public void onViewInjected(View view) {
        gridView.setAdapter(adapter);
    }

    @Subscribe
    public void onHomeContentRemoved(HomeContentRemovedEvent event) {
        bookmarksViewModel.loadSyllabi(store, this);
    }

    @Subscribe
    public void onSyncFinished(SyncFinishedEvent event) {
        bookmarksViewModel.loadSyllabi(store, this);
    }
}
