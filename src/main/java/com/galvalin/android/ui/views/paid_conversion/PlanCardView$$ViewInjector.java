/*
 * Binds the six child views of PlanCardView by id: the selection indicator, the title, description
 * and price texts, the accent strip and the unselected overlay. reset clears all six references.
 */
package com.galvalin.android.ui.views.paid_conversion;

import android.view.View;

import butterknife.ButterKnife;

import com.galvalin.android.R;

public class PlanCardView$$ViewInjector<T extends PlanCardView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so an id missing from the card layout fails injection with a
    // message naming the field.
    view = finder.findRequiredView(source, R.id.signup_plan_card_selected_indicator, "field 'selectedIndicator'");
    // castView converts the found view to the type each field declares, here ImageView and then
    // TextView for the three text fields.
    target.selectedIndicator = finder.castView(view, R.id.signup_plan_card_selected_indicator, "field 'selectedIndicator'");
    view = finder.findRequiredView(source, R.id.signup_plan_card_title, "field 'title'");
    target.title = finder.castView(view, R.id.signup_plan_card_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.signup_plan_card_description, "field 'description'");
    target.description = finder.castView(view, R.id.signup_plan_card_description, "field 'description'");
    view = finder.findRequiredView(source, R.id.signup_plan_card_price, "field 'price'");
    target.price = finder.castView(view, R.id.signup_plan_card_price, "field 'price'");
    view = finder.findRequiredView(source, R.id.signup_plan_card_accent_color, "field 'accent'");
    // accent and overlay are declared as plain View, so the found view is assigned directly
    // without castView.
    target.accent = view;
    view = finder.findRequiredView(source, R.id.signup_plan_card_unselected_overlay, "field 'overlay'");
    target.overlay = view;
  }

  @Override public void reset(T target) {
    target.selectedIndicator = null;
    target.title = null;
    target.description = null;
    target.price = null;
    target.accent = null;
    target.overlay = null;
  }
}
