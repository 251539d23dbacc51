/*
 * Binds PaidConversionPaymentView to its payment layout: four field containers, the card number,
 * CVV and postal inputs, and the expiry month and year fields. Tapping the card, CVV or postal
 * container calls the handler that focuses the matching input, and tapping month or year calls the
 * handler that opens its picker. The expiry container is bound without a click handler. reset sets
 * all nine references back to null.
 */
package com.galvalin.android.ui.views.paid_conversion;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvalin.android.R;

public class PaidConversionPaymentView$$ViewInjector<T extends PaidConversionPaymentView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Containers are stored as plain Views, so no cast is needed. The description names both the
    // field and the click handler for the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.signup_cc_field_container, "field 'cardContainer' and method 'onCCClicked'");
    target.cardContainer = view;
    // The debouncing listener drops further clicks that arrive right after the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onCCClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.signup_cvv_field_container, "field 'cvvContainer' and method 'onCvvClicked'");
    target.cvvContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onCvvClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.signup_postal_field_container, "field 'postalContainer' and method 'onPostalClicked'");
    target.postalContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onPostalClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.signup_expiry_field_container, "field 'expiryContainer'");
    target.expiryContainer = view;
    // The inputs are cast to EditText or TextView to match the target's field types, and castView
    // reports a wrong view type using the description.
    view = finder.findRequiredView(source, R.id.signup_payment_cc_field, "field 'number'");
    target.number = finder.castView(view, R.id.signup_payment_cc_field, "field 'number'");
    view = finder.findRequiredView(source, R.id.signup_payment_cvv_field, "field 'cvv'");
    target.cvv = finder.castView(view, R.id.signup_payment_cvv_field, "field 'cvv'");
    view = finder.findRequiredView(source, R.id.signup_payment_postal_field, "field 'postal'");
    target.postal = finder.castView(view, R.id.signup_payment_postal_field, "field 'postal'");
    // Month and year are stored as fields and are also clickable, each calling its own picker
    // handler.
    view = finder.findRequiredView(source, R.id.signup_payment_expiry_month_field, "field 'month' and method 'onMonthClicked'");
    target.month = finder.castView(view, R.id.signup_payment_expiry_month_field, "field 'month'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onMonthClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.signup_payment_expiry_year_field, "field 'year' and method 'onYearClicked'");
    target.year = finder.castView(view, R.id.signup_payment_expiry_year_field, "field 'year'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onYearClicked();
      }
    });
  }

  @Override public void reset(T target) {
    target.cardContainer = null;
    target.cvvContainer = null;
    target.postalContainer = null;
    target.expiryContainer = null;
    target.number = null;
    target.cvv = null;
    target.postal = null;
    target.month = null;
    target.year = null;
  }
}
