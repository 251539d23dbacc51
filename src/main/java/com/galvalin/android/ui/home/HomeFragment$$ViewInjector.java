/*
 * Binds HomeFragment's two view fields after the parent injector binds its own: the list and the
 * empty-home container are looked up in the source view, and each lookup's description string
 * names the field. reset clears the parent's fields first, then these two.
 */
package com.galvalin.android.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.galvalin.android.R;
import com.galvalin.android.ui.base.THFragment$$ViewInjector;

public class HomeFragment$$ViewInjector<T extends HomeFragment> extends THFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);
    View view;
    // A required lookup, so a layout without this id fails here rather than leaving the field
    // null.
    view = finder.findRequiredView(source, android.R.id.list, "field 'list'");
    target.list = finder.castView(view, android.R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.container_empty_home, "field 'emptyHomeCard'");
    target.emptyHomeCard = finder.castView(view, R.id.container_empty_home, "field 'emptyHomeCard'");
  }

  @Override public void reset(T target) {
    super.reset(target);
    target.list = null;
    target.emptyHomeCard = null;
  }
}
