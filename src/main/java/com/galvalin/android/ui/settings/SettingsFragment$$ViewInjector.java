/*
 * Binds SettingsFragment's list field to the view with the platform list id, after the parent
 * injector has run, and clears it again in reset. findRequiredView fails when the layout lacks
 * that id.
 */
package com.galvalin.android.ui.settings;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galvalin.android.ui.base.LifecycleTHFragment$$ViewInjector;

public class SettingsFragment$$ViewInjector<T extends SettingsFragment>
        extends LifecycleTHFragment$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, android.R.id.list, "field 'list'");
    target.list = finder.castView(view, android.R.id.list, "field 'list'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.list = null;
  }
}
