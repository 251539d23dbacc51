/*
 * Base fragment that adds a tracks menu item, which toggles a ChangeTrackFragment panel in
 * R.id.change_track_fragment. Each tap checks whether the panel is present. If it is not, the code
 * adds it, swaps the toolbar title for the switch-track string and points the arrow up. If it is,
 * the code removes it, restores the saved title and points the arrow down. previousTitle is the
 * state shared by the add and remove paths.
 */
package com.galvalin.android.ui.base;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatDrawableManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.galvalin.android.R;
import com.galvalin.android.ui.changeTrack.ChangeTrackFragment;

public abstract class TrackSwitchingFragment extends MetricsFragment {

    public String previousTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag onCreateOptionsMenu is never called and the tracks item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_tracks, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_view_tracks:
                // The presence of a fragment in the container, not a flag, decides the direction,
                // so the toggle stays in step after the panel is removed elsewhere through
                // removeSwitchTrackFragment.
                if (findSwitchTrackFragment() == null) {
                    addSwitchTrackFragment();
                    setArrowToUp();
                } else {
                    removeSwitchTrackFragment();
                    setArrowToDown();
                }
                break;
        }
        // The return value always comes from the superclass, even after the tracks item was
        // handled here.
        return super.onOptionsItemSelected(item);
    }

    /******************** Fragment utils ********************/

    protected void removeSwitchTrackFragment() {
        // The title is restored even when no panel is found, so calling this without a prior add
        // sets previousTitle as the title, which may still be null.
        removeTitle();
        Fragment f = findSwitchTrackFragment();
        if (f != null) {
            FragmentTransaction ft = getSwitchTrackFT();
            ft.remove(f).commit();
        }
    }

    private void addSwitchTrackFragment() {
        updateTitle();
        FragmentTransaction ft = getSwitchTrackFT();
        ft.add(R.id.change_track_fragment, new ChangeTrackFragment()).commit();
    }

    private void updateTitle() {
        ActionBar toolbar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (toolbar != null) {
            // The title is saved before it is overwritten so removeTitle can put it back; a second
            // add without a remove in between would save the switch-track title instead.
            previousTitle = String.valueOf(toolbar.getTitle());
            toolbar.setTitle(R.string.switch_track);
        }
    }

    private void removeTitle() {
        ActionBar toolbar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (toolbar != null) {
            toolbar.setTitle(previousTitle);
        }
    }

    private Fragment findSwitchTrackFragment() {
        return getFragmentManager().findFragmentById(R.id.change_track_fragment);
    }

    @NonNull
    private FragmentTransaction getSwitchTrackFT() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // Add and remove both use these animations, so the panel slides in from the top and back
        // out the same way.
        ft.setCustomAnimations(R.anim.slide_in_top, R.anim.slide_out_top);
        return ft;
    }

    public void setArrowToDown() {
        setDropDownIcon(R.drawable.icon_arrow_down);
    }

    public void setArrowToUp() {
        setDropDownIcon(R.drawable.icon_arrow_up);
    }

    private void setDropDownIcon(@DrawableRes int iconId) {
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        // Looks the item up on the activity's R.id.toolbar, so the activity layout must contain
        // that toolbar and its menu must already hold the tracks item.
        MenuItem dropdownIcon = toolbar.getMenu().findItem(R.id.action_view_tracks);
        // From Lollipop on, the icon is set by resource id; older versions load the Drawable
        // through AppCompatDrawableManager and set that object.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dropdownIcon.setIcon(iconId);
        } else {
            Drawable d = AppCompatDrawableManager.get().getDrawable(getContext(), iconId);
            dropdownIcon.setIcon(d);
        }
    }
}
