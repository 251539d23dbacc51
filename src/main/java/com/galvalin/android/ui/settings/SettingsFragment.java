/*
 * Shows the signed-in user's settings as cards in a list. onCreate obtains a SettingsViewModel and
 * starts a user load. onActivityCreated observes the view model's LiveData: each non-null user is
 * pushed into the SettingsCardAdapter, and a null user triggers another load. Loads are repeated
 * on every resume and whenever a sync-finished event arrives on the bus. The adapter is created in
 * onViewInjected, so bindView relies on that having happened before the first user is delivered.
 */
package com.galvalin.android.ui.settings;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import butterknife.InjectView;

import com.squareup.otto.Subscribe;
import com.galvalin.android.R;
import com.galvalin.android.data.models.User;
import com.galvalin.android.data.models.events.SyncFinishedEvent;
import com.galvalin.android.ui.base.LifecycleMetricsFragment;

public class SettingsFragment extends LifecycleMetricsFragment {

    @InjectView(android.R.id.list)
    ListView list;

    private SettingsViewModel settingsViewModel;

    private SettingsCardAdapter adapter;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_settings;
    }

    @Override
    public String metricsScreenName() {
        return "Viewed Settings";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ViewModelProviders scopes the model to this fragment, so the same instance and its
        // LiveData survive configuration changes.
        settingsViewModel = ViewModelProviders.of(this).get(SettingsViewModel.class);
        settingsViewModel.loadUser(store);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        settingsViewModel.getUser().observe(this, new Observer<User>() {
            @Override
            public void onChanged(@Nullable User user) {
                if(user == null ) {
                    // A null value starts another load instead of binding.
                    settingsViewModel.loadUser(store);
                } else {
                    bindView(user);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads each time the screen returns to the foreground, so edits made elsewhere show up.
        settingsViewModel.loadUser(store);
    }

    private void bindView(User user) {
        adapter.setUser(user);
    }

    @Subscribe
    public void onSyncFinsihed(SyncFinishedEvent event) {
        settingsViewModel.loadUser(store);
    }

    @Override
    public void onViewInjected(View view) {
        super.onViewInjected(view);

        adapter = new SettingsCardAdapter(getActivity());
        list.setAdapter(adapter);
    }
}
