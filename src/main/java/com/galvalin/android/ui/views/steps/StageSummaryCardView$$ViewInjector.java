/*
 * Connects a StageSummaryCardView to its layout by storing the title text and badge image found by
 * id. The finder casts both to their declared widget types, and reset nulls both fields again.
 */
package com.galvalin.android.ui.views.steps;

import android.view.View;

import butterknife.ButterKnife;

import com.galvalin.android.R;

public class StageSummaryCardView$$ViewInjector<T extends com.galvalin.android.ui.views.steps.StageSummaryCardView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View  view;
    view = finder.findRequiredView(source, R.id.step_title, "field 'title'");
    target.title = finder.castView(view, R.id.step_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.badge, "field 'badgeImage'");
    target.badgeImage = finder.castView(view, R.id.badge, "field 'badgeImage'");
  }

  @Override public void reset(T target) {
    target.title = null;
    target.badgeImage = null;
  }
}
