/*
 * Builds the three pages of a paid-conversion pager: plan choice, payment and review. Every page
 * is bound to the same presenter and validator, so all pages work on one shared state. Pages are
 * inflated on demand by position and kept in a SparseArray, so callers can later reach a specific
 * step's view. The validator is created once from the context and presenter, and both are exposed
 * to callers.
 */
package com.galvalin.android.adapters;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import com.galvalin.android.R;
import com.galvalin.android.data.models.misc.PaidConversionValidator;
import com.galvalin.android.data.models.misc.Plan;
import com.galvalin.android.data.models.presenters.PaidConversionPresenter;
import com.galvalin.android.ui.views.paid_conversion.PaidConversionPaymentView;
import com.galvalin.android.ui.views.paid_conversion.PaidConversionPlanView;
import com.galvalin.android.ui.views.paid_conversion.PaidConversionReviewView;
import com.galvalin.android.ui.views.paid_conversion.PaidConversionView;

import java.util.List;

public class PaidConversionPagerAdapter extends ViewPagerAdapter {

  /**
   * Page positions: plan at 0, payment at 1 and review at 2. These match the count of 3 that
   * getCount returns.
   */
  public static final int PAYMENT_POSITION = 1;
  public static final int REVIEW_POSITION = 2;
  public static final int PLAN_POSITION = 0;

  private final PaidConversionValidator validator;
  private final PaidConversionPresenter presenter;
  private final List<Plan> plans;
  /**
   * Keyed by page position. An entry exists only after newView has run for that position, so
   * viewAtPosition returns null for a page that is not yet built.
   */
  private SparseArray<PaidConversionView> views = new SparseArray<>();

  public PaidConversionPagerAdapter(Context context,
                                    PaidConversionPresenter presenter,
                                    List<Plan> plans) {
    super(context);
    this.presenter = presenter;
    this.validator = new PaidConversionValidator(context, presenter);
    this.plans = plans;
  }

  @Override
  public View newView(LayoutInflater inflater, int position, ViewPager pager) {
    PaidConversionView view;
    switch (position) {
      case PLAN_POSITION:
        // Only the plan page receives the plan list, and it gets it before the page is bound.
        view = (PaidConversionPlanView) inflater.inflate(R.layout.view_signup_plan, null);
        ((PaidConversionPlanView) view).setPlans(plans);
        break;
      case PAYMENT_POSITION:
        view = (PaidConversionPaymentView) inflater.inflate(R.layout.view_signup_payment, null);
        break;
      case REVIEW_POSITION:
        view = (PaidConversionReviewView) inflater.inflate(R.layout.view_signup_review, null);
        break;
      default:
        throw new IllegalArgumentException("Requested view at position " + position + ", but is not a valid position");
    }
    // Storing the view first means a rebuilt page replaces the earlier instance for its position,
    // so viewAtPosition returns the newest one.
    views.put(position, view);
    view.bindTo(presenter, validator);
    return (View) view;
  }

  public PaidConversionView viewAtPosition(int position) {
    return views.get(position);
  }

  @Override
  public int getCount() {
    return 3;
  }

  public PaidConversionValidator validator() {
    return validator;
  }

  public PaidConversionPresenter presenter() {
    return presenter;
  }
}
