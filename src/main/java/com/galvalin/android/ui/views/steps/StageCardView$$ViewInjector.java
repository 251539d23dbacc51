/*
 * Looks up the stage-title and stage-number TextViews in the source view and assigns them to a
 * StageCardView's fields; reset nulls them again. A missing id makes findRequiredView fail with
 * the quoted field name.
 */
package com.galvalin.android.ui.views.steps;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvalin.android.R;

public class StageCardView$$ViewInjector<T extends com.galvalin.android.ui.views.steps.StageCardView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stage_title, "field 'stageTitle'");
    target.stageTitle = (TextView) finder.castView(view, R.id.stage_title, "field 'stageTitle'");
    // The stage number sits under the title id, the same id the header card uses for its title.
    view = finder.findRequiredView(source, R.id.title, "field 'stageNo'");
    target.stageNo = (TextView) finder.castView(view, R.id.title, "field 'stageNo'");
  }

  @Override public void reset(T target) {
    target.stageTitle = null;
    target.stageNo = null;
  }
}
