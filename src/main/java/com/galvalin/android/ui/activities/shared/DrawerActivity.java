/*
 * Base activity for screens with a left navigation drawer whose rows are the strings from
 * getDrawerItems. Picking a row records its position, sets the title to that row's text, closes
 * the drawer and asks the subclass for a fragment to show in the content frame. The position is
 * saved in the instance state and read back on recreation, so the title survives rotation. The
 * drawer toggle is kept in step with the action bar through configuration changes, post-create and
 * home-button clicks.
 */
package com.galvalin.android.ui.activities.shared;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.InjectView;

import com.galvalin.android.R;

public abstract class DrawerActivity extends THActivity {

    @InjectView(R.id.drawer_layout) protected DrawerLayout drawerLayout;
    @InjectView(R.id.left_drawer) protected ListView drawerList;

    /**
     * Subclasses fill this in or override getDrawerItems; it must be ready before
     * onActivityInjected builds the adapter.
     */
    protected String[] drawerItems;

    private static final String KEY_CURRENT_POSITION = "drawer.current_position";
    private int currentPosition = 0;

    protected ActionBarDrawerToggle drawerToggle;

    protected String[] getDrawerItems() {
        // A null list becomes an empty array, but the title lookup then fails, so at least one
        // item is needed before any row is selected.
        if (drawerItems == null) {
            drawerItems = new String[0];
        }
        return drawerItems;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_drawer;
    }

    @Override
    protected void onActivityInjected(Bundle savedInstanceState) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // The toggle lets the home button open and close the drawer; the options menu is
        // invalidated on each open or close so it can be rebuilt for the new state.
        drawerToggle = new ActionBarDrawerToggle(
                this,
                drawerLayout,
                R.string.drawer_open,
                R.string.drawer_close
        ) {
            public void onDrawerClosed(View view) {
                invalidateOptionsMenu();
            }
            public void onDrawerOpened(View drawerView) {
                invalidateOptionsMenu();
            }
        };
        drawerLayout.setDrawerListener(drawerToggle);
        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);

        drawerList.setAdapter(
                new ArrayAdapter<String>(
                        this,
                        R.layout.item_drawer,
                        getDrawerItems()
                )
        );
        drawerList.setOnItemClickListener(new DrawerItemClickListener());

        // On a fresh start this selects row 0 and creates its fragment; on recreation the fragment
        // manager already restores the content, so only the title is set again from the saved
        // position.
        if (savedInstanceState == null) {
            selectItem(currentPosition);
        } else {
            currentPosition = savedInstanceState.getInt(KEY_CURRENT_POSITION, currentPosition);
            setTitle(titleForCurrentPosition());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle handles home-button clicks that open or close the drawer; everything else
        // falls through to the superclass.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(final AdapterView<?> parent, final View view, final int position,
                                final long id) {
            selectItem(position);
        }
    }

    /**
     * Title, checked row and drawer state are updated before the fragment change, so they follow
     * the new position even when no fragment is shown.
     */
    protected void selectItem(int position) {
        currentPosition = position;

        setTitle(titleForCurrentPosition());
        drawerList.setItemChecked(position, true);
        drawerLayout.closeDrawer(drawerList);

        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment currentFragment = fragmentManager.findFragmentById(R.id.content_frame);
        Fragment newFragment = createFragmentForDrawerItem(position);
        // A null fragment means the row has no content, so any fragment in the frame is removed
        // and the frame is left empty.
        if (newFragment == null) {
            if (currentFragment != null) {
                fragmentManager.beginTransaction()
                        .remove(currentFragment)
                        .commit();
            }
            return;
        }
        fragmentManager.beginTransaction()
                .replace(R.id.content_frame, newFragment)
                .commit();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * May return null for a row with no content, which empties the content frame.
     */
    protected abstract Fragment createFragmentForDrawerItem(int position);

    public String titleForCurrentPosition() {
        // For example, with items {"Home", "Videos"} and position 1, the title is "Videos".
        return getDrawerItems()[getCurrentPosition()];
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing after onPostCreate makes the drawer indicator match the drawer state restored
        // with the activity.
        drawerToggle.syncState();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CURRENT_POSITION, currentPosition);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This reads the same key again after onCreate has already restored it, leaving the
        // position unchanged.
        currentPosition = savedInstanceState.getInt(KEY_CURRENT_POSITION, currentPosition);
    }

    @Override
    protected boolean shouldDisplayActionBar() {
        return true;
    }

}
