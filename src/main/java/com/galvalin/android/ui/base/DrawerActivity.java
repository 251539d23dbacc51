/*
 * Base activity that shows a navigation drawer whose list is filled from getDrawerItems and whose
 * chosen row decides the fragment in the content frame. onActivityInjected wires the toggle,
 * adapter and click listener, then either selects the current position on a fresh start or only
 * restores the saved position and title. selectItem keeps currentPosition, the title, the checked
 * row, the closed drawer and the fragment in step. Subclasses supply the item labels and the
 * fragment for each position.
 */
package com.galvalin.android.ui.base;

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

    /**
     * Bundle key used both when saving and in the two places that read the position back.
     */
    private static final String KEY_CURRENT_POSITION = "drawer.current_position";

    protected String[] drawerItems;

    /**
     * Index into the drawer items; 0 is selected on a fresh start.
     */
    private int currentPosition = 0;

    protected ActionBarDrawerToggle drawerToggle;

    @InjectView(R.id.drawer_layout) protected DrawerLayout drawerLayout;
    @InjectView(R.id.left_drawer) protected ListView drawerList;

    /**
     * Falls back to an empty array so the adapter never gets null; subclasses fill drawerItems or
     * override this.
     */
    protected String[] getDrawerItems() {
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

        // Shows the home button so the toggle can open and close the drawer from the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open,
                R.string.drawer_close) {
            // Redrawing the options menu on open and close lets onPrepareOptionsMenu adapt items
            // to the drawer state.
            public void onDrawerClosed(View view) {
                invalidateOptionsMenu();
            }

            public void onDrawerOpened(View drawerView) {
                invalidateOptionsMenu();
            }
        };
        drawerLayout.setDrawerListener(drawerToggle);
        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);

        // Each string becomes one row, so list positions match indexes into getDrawerItems.
        drawerList.setAdapter(new ArrayAdapter<String>(this, R.layout.item_drawer, getDrawerItems()));
        drawerList.setOnItemClickListener(new DrawerItemClickListener());

        // A fresh start selects the item, which commits its fragment; after recreation only the
        // position and title are restored, and the fragment already in the content frame is left
        // as it is.
        if (savedInstanceState == null) {
            selectItem(currentPosition);
        } else {
            currentPosition = savedInstanceState.getInt(KEY_CURRENT_POSITION, currentPosition);
            setTitle(titleForCurrentPosition());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toggle consumes home-button taps; other items fall through to the superclass.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Sets the state in a fixed order: position first, since titleForCurrentPosition reads it,
     * then the checked row, the closed drawer and the fragment swap.
     */
    protected void selectItem(int position) {

        currentPosition = position;
        setTitle(titleForCurrentPosition());

        drawerList.setItemChecked(position, true);
        drawerLayout.closeDrawer(drawerList);

        FragmentManager fm = getSupportFragmentManager();
        Fragment currentFragment = fm.findFragmentById(R.id.content_frame);
        Fragment newFragment = createFragmentForDrawerItem(position);

        // A null fragment for a position empties the content frame instead of leaving the previous
        // screen visible.
        if (newFragment == null) {
            if (currentFragment != null) {
                fm.beginTransaction().remove(currentFragment).commit();
            }
        } else {
            // replace removes whatever fragment sits in the content frame before adding the new
            // one.
            fm.beginTransaction()
                    .replace(R.id.content_frame, newFragment)
                    .commit();
        }
    }

    /**
     * Returns the screen for a drawer row, or null to show nothing in the content frame.
     */
    protected abstract Fragment createFragmentForDrawerItem(int position);

    public int getCurrentPosition() {
        return currentPosition;
    }

    public String titleForCurrentPosition() {
        // Requires the position to lie within the items array: with the default empty array,
        // selecting position 0 on a fresh start throws ArrayIndexOutOfBoundsException, so
        // subclasses need at least one item.
        return getDrawerItems()[getCurrentPosition()];
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The toggle must hear configuration changes to keep its indicator in step.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // onPostCreate runs after any state restore, so the toggle is synced with the drawer's
        // restored open or closed state.
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state with the DrawerLayout
        drawerToggle.syncState();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the index is saved; the title and fragment are derived from it again.
        outState.putInt(KEY_CURRENT_POSITION, currentPosition);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, so this value matters only to later reads such as
        // getCurrentPosition and titleForCurrentPosition.
        currentPosition = savedInstanceState.getInt(KEY_CURRENT_POSITION, currentPosition);
    }

    @Override
    protected boolean shouldDisplayActionBar() {
        return true;
    }

    protected class DrawerItemClickListener implements ListView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // A tap on row n selects position n.
            selectItem(position);
        }
    }
}
