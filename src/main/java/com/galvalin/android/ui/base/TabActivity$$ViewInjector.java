/*
 * ButterKnife injector for TabActivity: inject looks up R.id.container and R.id.tab_bar in the
 * source and casts them into tabLayout and tabs, while reset clears both fields.
 */
package com.galvalin.android.ui.base;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.galvalin.android.R;
import com.galvalin.android.ui.views.THTabLayout;

public class TabActivity$$ViewInjector<T extends TabActivity>
    implements ButterKnife.Injector<T>
{

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the inflated layout, so activity_tab must
    // contain both views with the expected types.
    view = (View) finder.findRequiredView(source, R.id.container, "field 'tabLayout'");
    target.tabLayout = (THTabLayout) finder.castView(view, R.id.container, "field 'tabLayout'");
    view = (View) finder.findRequiredView(source, R.id.tab_bar, "field 'tabs'");
    target.tabs = (TabLayout) finder.castView(view, R.id.tab_bar, "field 'tabs'");
  }

  @Override public void reset(T target) {

    target.tabLayout = null;
    target.tabs = null;
  }
}
