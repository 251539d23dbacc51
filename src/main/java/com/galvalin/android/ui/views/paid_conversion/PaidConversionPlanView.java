/*
 * Renders a list of plans as tappable PlanCardView cards in a scrolling container and writes the
 * tapped plan into the shared presenter. setPlans builds the cards. bindTo stores the presenter
 * and validator and, when the presenter already holds a plan, marks that plan's card selected, so
 * setPlans must run before bindTo for that card to be found. Validity and error display use only
 * the validator's plan checks.
 */
package com.galvalin.android.ui.views.paid_conversion;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galvalin.android.R;
import com.galvalin.android.data.models.misc.PaidConversionValidator;
import com.galvalin.android.data.models.misc.Plan;
import com.galvalin.android.data.models.presenters.PaidConversionPresenter;

import java.util.List;

public class PaidConversionPlanView extends ScrollView implements PaidConversionView {

  /**
   * ButterKnife.inject fills this in onFinishInflate, so it is null until inflation finishes.
   */
  @InjectView(R.id.signup_view_container) LinearLayout plansContainer;

  private PaidConversionPresenter presenter;
  private PaidConversionValidator validator;

  public PaidConversionPlanView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    // Runs once the children are inflated, so plansContainer is usable only from this point on.
    ButterKnife.inject(this);
  }

  public void setPlans(List<Plan> plans) {
    // Removing the old cards first means a second call replaces the list instead of appending to
    // it.
    plansContainer.removeAllViews();
    final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
    for(final Plan plan : plans) {
      // Inflating with a null parent drops the layout's own layout params, so they are built and
      // set explicitly below.
      PlanCardView planView = (PlanCardView) layoutInflater.inflate(
              R.layout.view_signup_plan_card, null);
      planView.bind(plan);
      planView.setOnClickListener(new OnClickListener() {
        @Override public void onClick(View v) {
          // The click listener is attached to the card itself, so the clicked view is always a
          // PlanCardView.
          onPlanSelected((PlanCardView)v);
        }
      });
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
              LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
      // Only a bottom margin is set, which spaces the stacked cards by the content_margin
      // dimension.
      params.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.content_margin));
      planView.setLayoutParams(params);
      plansContainer.addView(planView);
    }
  }

  @Override public void bindTo(final PaidConversionPresenter presenter,
                               final PaidConversionValidator validator) {
    this.presenter = presenter;
    this.validator = validator;
    if (presenter.plan() != null) {
      // Find and select the card of the presenter's current plan
      for (int i = 0; i < plansContainer.getChildCount(); i++) {
        final PlanCardView cardView = (PlanCardView) plansContainer.getChildAt(i);
        if (presenter.plan().remoteId == cardView.plan().remoteId) {
          cardView.setSelected();
          break;
        }
      }
    }
  }

  /** Updates the selected card and the subscription plan model object. */
  private void onPlanSelected(final PlanCardView view) {
    // presenter is set by bindTo, so a tap before bindTo has no presenter to update.
    presenter.setPlan(view.plan());
    // Clearing every card and then selecting the tapped one leaves that card as the only selected
    // one.
    for (int i = 0; i < plansContainer.getChildCount(); i++) {
      ((PlanCardView) plansContainer.getChildAt(i)).setSelected(false);
    }
    view.setSelected();
  }

  @Override public boolean isValid() {
    // Checks only the plan part of the form, not the payment details.
    return validator.planIsValid();
  }

  @Override public void showValidationErrors() {
    validator.showErrorDialog(validator.planErrors(), R.string.error_title);
  }

}
