/*
 * Binds HomeFragment's grid view after the base injector's bindings, and reset nulls it after the
 * base reset.
 */
package com.galvalin.android.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.galvalin.android.R;

public class HomeFragment$$ViewInjector<T extends com.galvalin.android.ui.fragments.HomeFragment>
        extends com.galvalin.android.ui.fragments.THFragment$$ViewInjector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        // Fails during injection if the layout has no R.id.grid view.
        view = finder.findRequiredView(source, R.id.grid, "field 'gridView'");
        target.gridView = finder.castView(view, R.id.grid, "field 'gridView'");
    }

    @Override public void reset(T target) {
        super.reset(target);

        target.gridView = null;
    }
}
