/*
 * Binds the points card's wrapper, info button, pie container and total label by id, failing on
 * any missing view, and wires the info button's clicks to infoClicked. reset sets all four fields
 * back to null.
 */
package com.galvalin.android.ui.views.profile;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvalin.android.R;

public class StudentPointsCard$$ViewInjector<T extends com.galvalin.android.ui.views.profile.StudentPointsCard > implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.card_wrapper, "field 'cardWrapper'");
    target.cardWrapper = finder.castView(view, R.id.card_wrapper, "field 'cardWrapper'");
    view = finder.findRequiredView(source, R.id.btn_info, "field 'infoBtn' and method 'infoClicked'");
    target.infoBtn = finder.castView(view, R.id.btn_info, "field 'infoBtn'");
    // Debounced: repeat clicks that arrive before the first is handled are dropped, so one tap
    // shows one tooltip.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.infoClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.pie_container, "field 'pieContainer'");
    target.pieContainer = finder.castView(view, R.id.pie_container, "field 'pieContainer'");
    view = finder.findRequiredView(source, R.id.points_total, "field 'pointsTotal'");
    target.pointsTotal = finder.castView(view, R.id.points_total, "field 'pointsTotal'");
  }

  @Override public void reset(T target) {
    target.cardWrapper = null;
    target.infoBtn = null;
    target.pieContainer = null;
    target.pointsTotal = null;
  }
}
