/*
 * Connects a StepCardView to its layout by storing five views found by id: the card container,
 * title, type icon, completed icon and extra text. Only cardView is left as a plain View; the
 * other four are cast to their declared widget types. reset nulls all five fields again.
 */
package com.galvalin.android.ui.views.steps;

import android.view.View;

import butterknife.ButterKnife;

import com.galvalin.android.R;

public class StepCardView$$ViewInjector<T extends com.galvalin.android.ui.views.steps.StepCardView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View  view;
    view = finder.findRequiredView(source, R.id.card, "field 'cardView'");
    target.cardView = view;
    view = finder.findRequiredView(source, R.id.step_title, "field 'title'");
    target.title = finder.castView(view, R.id.step_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.step_type_icon, "field 'typeIcon'");
    target.typeIcon = finder.castView(view, R.id.step_type_icon, "field 'typeIcon'");
    view = finder.findRequiredView(source, R.id.step_completed_icon, "field 'completedIcon'");
    target.completedIcon = finder.castView(view, R.id.step_completed_icon, "field 'completedIcon'");
    view = finder.findRequiredView(source, R.id.step_extra, "field 'extra'");
    target.extra = finder.castView(view, R.id.step_extra, "field 'extra'");
  }

  @Override public void reset(T target) {
    target.cardView = null;
    target.title = null;
    target.typeIcon = null;
    target.completedIcon = null;
    target.extra = null;
  }
}
