/*
 * Overrides two THActivity methods: the layout is activity_single_fragment, and onActivityInjected
 * places the subclass's fragment in that layout's fragmentContainer.
 */
package com.galvalin.android.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.galvalin.android.R;

/**
 * A screen that shows one fragment, made by the subclass, in its fragmentContainer.
 */
public abstract class SingleFragmentActivity extends THActivity {

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_single_fragment;
    }

    @Override
    protected void onActivityInjected(Bundle savedInstanceState) {
        FragmentManager manager = getSupportFragmentManager();
        // After recreation the restored fragment is reused, so it is not added twice.
        if (manager.findFragmentById(R.id.fragmentContainer) == null) {
            // commit() is asynchronous, so the fragment is attached after this method returns
            // rather than during it.
            manager.beginTransaction()
                    .add(R.id.fragmentContainer, createFragment(new Bundle()))
                    .commit();
        }
    }

    /**
     * The fragment to show; the bundle is empty, for the subclass to fill as the fragment's
     * arguments.
     */
    protected abstract Fragment createFragment(Bundle arguments);
}
