/*
 * Binds THBar's message and button fields to the views with ids message and btn_cta, and sets both
 * fields back to null on reset.
 */
package com.galvalin.android.ui.widgets;

import android.view.View;

import butterknife.ButterKnife;

import com.galvalin.android.R;

// Generated code from Butter Knife. Do not modify!
public class THBar$$ViewInjector<T extends THBar>
    implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent, so both views must exist in the layout
        // the bar inflates.
        view = finder.findRequiredView(source, R.id.message, "field 'message'");
        target.message = finder.castView(view, R.id.message, "field 'message'");
        view = finder.findRequiredView(source, R.id.btn_cta, "field 'button'");
        target.button = finder.castView(view, R.id.btn_cta, "field 'button'");
    }

    @Override
    public void reset(T target) {
        target.message = null;
        target.button = null;
    }
}
