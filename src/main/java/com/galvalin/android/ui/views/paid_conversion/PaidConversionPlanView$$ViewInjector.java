/*
 * Binds the plansContainer field of PaidConversionPlanView to the view with id
 * signup_view_container when ButterKnife injects the view, and clears that reference again on
 * reset.
 */
package com.galvalin.android.ui.views.paid_conversion;

import android.view.View;

import butterknife.ButterKnife;

import com.galvalin.android.R;

public class PaidConversionPlanView$$ViewInjector<T extends PaidConversionPlanView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field, so a missing view reports which binding failed.
    view = finder.findRequiredView(source, R.id.signup_view_container, "field 'plansContainer'");
    target.plansContainer = finder.castView(view, R.id.signup_view_container, "field 'plansContainer'");
  }

  @Override public void reset(T target) {
    target.plansContainer = null;
  }
}
