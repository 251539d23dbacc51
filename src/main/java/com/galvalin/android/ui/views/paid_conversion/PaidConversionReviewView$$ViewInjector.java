/*
 * Binds the six views that PaidConversionReviewView reads, each looked up by id in the inflated
 * layout: the plan card and the text fields for card number, CVV, postal code, expiry month and
 * expiry year. reset nulls every one of these references, so the target keeps none of them after
 * unbinding.
 */
package com.galvalin.android.ui.views.paid_conversion;

import android.view.View;

import butterknife.ButterKnife;

import com.galvalin.android.R;

public class PaidConversionReviewView$$ViewInjector<T extends PaidConversionReviewView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so an id missing from the layout fails injection with a message
    // naming the field; castView then converts the View it found to the field's declared type.
    view = finder.findRequiredView(source, R.id.signup_plan_card, "field 'planCard'");
    target.planCard = finder.castView(view, R.id.signup_plan_card, "field 'planCard'");
    view = finder.findRequiredView(source, R.id.signup_payment_cc_field, "field 'number'");
    target.number = finder.castView(view, R.id.signup_payment_cc_field, "field 'number'");
    view = finder.findRequiredView(source, R.id.signup_payment_cvv_field, "field 'cvv'");
    target.cvv = finder.castView(view, R.id.signup_payment_cvv_field, "field 'cvv'");
    view = finder.findRequiredView(source, R.id.signup_payment_postal_field, "field 'postal'");
    target.postal = finder.castView(view, R.id.signup_payment_postal_field, "field 'postal'");
    view = finder.findRequiredView(source, R.id.signup_payment_expiry_month_field, "field 'month'");
    target.month = finder.castView(view, R.id.signup_payment_expiry_month_field, "field 'month'");
    view = finder.findRequiredView(source, R.id.signup_payment_expiry_year_field, "field 'year'");
    target.year = finder.castView(view, R.id.signup_payment_expiry_year_field, "field 'year'");
  }

  @Override public void reset(T target) {
    target.planCard = null;
    target.number = null;
    target.cvv = null;
    target.postal = null;
    target.month = null;
    target.year = null;
  }
}
