/*
 * Builds the three pages of the conversion pager and remembers each created view so the fragment
 * can validate and rebind it. All pages bind to the one presenter passed in and to a validator the
 * constructor builds from it. Only the plan page also gets the loaded plans.
 */
package com.galvalin.android.ui.conversion;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import com.galvalin.android.R;
import com.galvalin.android.data.models.misc.PaidConversionValidator;
import com.galvalin.android.data.models.misc.Plan;
import com.galvalin.android.ui.base.adapters.ViewPagerAdapter;
import com.galvalin.android.ui.views.paid_conversion.PaidConversionPaymentView;
import com.galvalin.android.ui.views.paid_conversion.PaidConversionPlanView;
import com.galvalin.android.ui.views.paid_conversion.PaidConversionReviewView;
import com.galvalin.android.ui.views.paid_conversion.PaidConversionView;
import com.galvalin.android.data.models.presenters.PaidConversionPresenter;

import java.util.List;

public class PaidConversionPagerAdapter extends ViewPagerAdapter {
    /**
     * Page indexes shared with the fragment's navigation; getCount's 3 must stay equal to
     * REVIEW_POSITION plus one.
     */
    public static final int PLAN_POSITION = 0;
    public static final int PAYMENT_POSITION = 1;
    public static final int REVIEW_POSITION = 2;

    /**
     * Filled in newView and never emptied here, so viewAtPosition returns the latest view made for
     * a position, or null before one was made.
     */
    private SparseArray<PaidConversionView> views = new SparseArray<>();
    private final PaidConversionPresenter presenter;
    private final PaidConversionValidator validator;
    private final List<Plan> plans;

    public PaidConversionPagerAdapter(Context context, PaidConversionPresenter presenter,
                                      List<Plan> plans) {
        super(context);
        this.presenter = presenter;
        this.validator = new PaidConversionValidator(context, this.presenter);
        this.plans = plans;
    }

    @Override
    public View newView(LayoutInflater inflater, int position, ViewPager pager) {
        PaidConversionView view;
        switch (position) {
            case PLAN_POSITION:
                // The cast fails with ClassCastException unless the layout's root is the matching
                // page view class.
                view = (PaidConversionPlanView) inflater.inflate(R.layout.view_signup_plan, null);
                ((PaidConversionPlanView)view).setPlans(plans);
                break;
            case PAYMENT_POSITION:
                view = (PaidConversionPaymentView) inflater.inflate(R.layout.view_signup_payment, null);
                break;
            case REVIEW_POSITION:
                view = (PaidConversionReviewView) inflater.inflate(R.layout.view_signup_review, null);
                break;
            default:
                // With getCount at 3 the pager asks only for positions 0 to 2, so any other
                // position lands here and throws.
                throw new IllegalArgumentException("Requested view at position " + position +
                        ", but is not a valid position");
        }
        views.put(position, view);
        // Bound before being returned so a page shows the presenter's current state when it first
        // appears.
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
