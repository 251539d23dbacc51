/*
 * Base activity that shows one fragment at a time in content_frame, chosen by tab position.
 * THActivity.onCreate inflates activity_tab, injects the views and then calls onActivityInjected.
 * That callback wires the tab listener and shows either the saved position or the default one. Tab
 * clicks and state restore both go through selectItem, and currentPosition is saved so the
 * activity can be recreated.
 */
package com.galvalin.android.ui.base;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import butterknife.InjectView;

import com.galvalin.android.R;
import com.galvalin.android.ui.main.MainActivity;
import com.galvalin.android.ui.views.THTabLayout;

/** Drawer with tab support. */
public abstract class TabActivity extends THActivity implements THTabLayout.OnTabChange {
    private static final String KEY_CURRENT_POSITION = "drawer.current_position";

    @InjectView(R.id.container) THTabLayout tabLayout;
    @InjectView(R.id.tab_bar) TabLayout tabs;
    private int currentPosition = 0;

    @Override protected int getLayoutResource() {
        return R.layout.activity_tab;
    }

    @Override protected void onActivityInjected(Bundle savedInstanceState) {
        // Registering here works because the views were injected just before this callback.
        tabLayout.setTabListener(this);

        if (savedInstanceState == null) {
            selectItem(currentPosition);
        } else {
            currentPosition = savedInstanceState.getInt(KEY_CURRENT_POSITION, currentPosition);
            selectItem(currentPosition);
            // On restore the tab strip is also moved to the saved position, both by marking its
            // custom view selected and by selecting the tab.
            tabs.getTabAt(currentPosition).getCustomView().setSelected(true);
            tabs.getTabAt(currentPosition).select();
        }
    }

    protected void selectItem(int position) {
        // update the main content by replacing fragments
        currentPosition = position;
        FragmentManager manager = getSupportFragmentManager();
        Fragment newFragment = createFragmentForDrawerItem(position);
        // Fragments are tagged by class name. If a position maps to a fragment class that is
        // already in the manager, nothing is committed; a different class replaces content_frame.
        String tag = newFragment.getClass().getCanonicalName();
        Fragment sameFragment = manager.findFragmentByTag(tag);
        if (newFragment != null && sameFragment == null) {
            manager.beginTransaction()
                    .replace(R.id.content_frame, newFragment, tag)
                    .commit();
        }
    }

    /** The currently presented position */
    public int getCurrentPosition() {
        return currentPosition;
    }

    public String titleForCurrentPosition() {
        // Maps the position to the MainActivity.DrawerView constant at that ordinal; for example,
        // 1 gives the name of the second constant. The position must be below the number of
        // constants.
        return MainActivity.DrawerView.values()[currentPosition].name();
    }

    protected abstract Fragment createFragmentForDrawerItem(int position);

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CURRENT_POSITION, currentPosition);
    }

    @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // selectItem runs again here after onActivityInjected; the class-name tag check keeps this
        // second call from adding a duplicate fragment.
        currentPosition = savedInstanceState.getInt(KEY_CURRENT_POSITION, currentPosition);
        selectItem(currentPosition);
    }

    @Override protected boolean shouldDisplayActionBar() {
        return true;
    }

    @Override public void onTabSelected(int position) {
        selectItem(position);
    }
}
