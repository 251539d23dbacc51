/*
 * Shows the signed-in user's profile as cards in an expandable list with every group expanded. The
 * user is loaded from the inherited store on a new thread, delivered on the main thread, kept in a
 * field and bound to the adapter created in onViewInjected. setRetainInstance keeps that field
 * across configuration changes, so later resumes rebind without loading. A sync-finished event
 * loads the user again.
 */
package com.galvalin.android.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.InjectView;

import com.squareup.otto.Subscribe;
import com.galvalin.android.R;
import com.galvalin.android.adapters.ProfileCardAdapter;
import com.galvalin.android.data.models.User;
import com.galvalin.android.data.models.events.SyncFinishedEvent;
import com.galvalin.android.rx.AuthorizedAction;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProfileFragment extends MetricsFragment {

    @InjectView(android.R.id.list) ExpandableListView list;

    private ProfileCardAdapter adapter;
    private User user;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override public void onResume() {
        super.onResume();

        // A held user is rebound at once; only a missing one triggers a load.
        if (user == null) {
            loadUser();
        } else {
            bindView();
        }
    }

    private void loadUser() {
        Observable<User> observable;
        // The first load reads store.user(); once a user is held, for example when a sync event
        // arrives, getOrLoadUser is used instead.
        if (user == null) {
            observable = store.user();
        } else {
            observable = store.getOrLoadUser();
        }

        subscription.add(observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthorizedAction<User>(getActivity()) {
                    @Override public void call(User u) {
                        user = u;
                        bindView();
                    }
                }));
    }

    private void bindView() {
        adapter.setUser(user);
        // Runs after setUser so the group count reflects the new user; passing false expands each
        // group without animation.
        for (int groupPosition = 0; groupPosition < adapter.getGroupCount(); groupPosition++) {
            list.expandGroup(groupPosition, false);
        }
    }

    @Subscribe public void onSyncFinsihed(SyncFinishedEvent event) {
        loadUser();
    }

    @Override public void onViewInjected(final View view) {
        super.onViewInjected(view);
        list.setGroupIndicator(null);
        list.setClickable(false);
        // The adapter is created here, so bindView can only run after the view has been injected.
        adapter = new ProfileCardAdapter(getActivity());
        list.setAdapter(adapter);
    }

    @Override public int getLayoutResource() {
        return R.layout.fragment_profile;
    }

    @Override public String metricsScreenName() {
        return "Viewed Profile";
    }
}
