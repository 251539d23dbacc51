/*
 * Shows the signed-in user's profile as a list of cards. A ProfileViewModel, scoped to this
 * fragment, loads the user from store and publishes it as LiveData. An observer copies each
 * non-null user into the ProfileCardAdapter and expands all of its groups. A reload is requested
 * at creation, on every resume, after each SyncFinishedEvent from the bus, and whenever the
 * observed value is null. The close button finishes the host activity.
 */
package com.galvalin.android.ui.profile;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.squareup.otto.Subscribe;
import com.galvalin.android.R;
import com.galvalin.android.data.models.User;
import com.galvalin.android.data.models.events.SyncFinishedEvent;
import com.galvalin.android.ui.base.LifecycleMetricsFragment;

public class ProfileFragment extends LifecycleMetricsFragment {

    @InjectView(android.R.id.list) ExpandableListView list;
    @InjectView(R.id.navbar_title) TextView title;

    private ProfileCardAdapter adapter;
    private User user;
    private ProfileViewModel profileViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The provider returns the same ViewModel while this fragment stays in scope, so a loaded
        // user survives a configuration change.
        profileViewModel = ViewModelProviders.of(this).get(ProfileViewModel.class);
        profileViewModel.loadUser(store);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Because the fragment is the lifecycle owner, changes arrive only while it is at least
        // started, and the observer is removed when it is destroyed.
        profileViewModel.getUser().observe(this, new Observer<User>() {
            @Override
            public void onChanged(@Nullable User newUser) {
                // A null value is treated as "not loaded yet" and starts another load instead of
                // clearing the cards.
                if (newUser == null) {
                    profileViewModel.loadUser(store);
                } else {
                    user = newUser;
                    bindView();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        profileViewModel.loadUser(store);
    }

    /**
     * This depends on adapter having been created in onViewInjected. It expands every group
     * without animation because the cards exist only as group views, and the badge rows only as
     * children of the expanded badges group.
     */
    private void bindView() {
        adapter.setUser(user);
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            list.expandGroup(i, false);
        }
    }

    /**
     * Reloading after a sync finishes lets the cards pick up newly synced user data.
     */
    @Subscribe
    public void onSyncFinsihed(SyncFinishedEvent event) {
        profileViewModel.loadUser(store);
    }

    /**
     * The group indicator is removed and clicks are turned off so that the list behaves as a plain
     * stack of cards rather than a set of collapsible headers.
     */
    @Override public void onViewInjected(View view) {
        super.onViewInjected(view);
        title.setText(getString(R.string.profile));
        list.setGroupIndicator(null);
        list.setClickable(false);
        adapter = new ProfileCardAdapter(getActivity());
        list.setAdapter(adapter);
    }

    @Optional @OnClick(R.id.btn_close) public void onCloseBtnClicked() {
        getActivity().finish();
    }

    @Override public int getLayoutResource() {
        return R.layout.fragment_profile;
    }

    @Override public String metricsScreenName() {
        return "Viewed Profile";
    }
}
