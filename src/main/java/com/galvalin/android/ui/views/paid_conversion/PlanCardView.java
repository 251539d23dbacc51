/*
 * A card that shows one plan's title, short description, price and optional accent color, with a
 * selected state shown by switching between an indicator and a dimming overlay. bind stores the
 * plan so the list and review screens can read it back through plan(). The selection flag is kept
 * in this class, and setSelected(boolean) does not call super, so isSelected reports only what
 * setSelected last set, not the built-in selected state of View.
 */
package com.galvalin.android.ui.views.paid_conversion;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galvalin.android.R;
import com.galvalin.android.data.models.misc.Plan;
import com.galvalin.android.util.RoundedBackgroundDrawable;

public class PlanCardView extends FrameLayout {

  @InjectView(R.id.signup_plan_card_selected_indicator) ImageView selectedIndicator;
  @InjectView(R.id.signup_plan_card_title) TextView title;
  @InjectView(R.id.signup_plan_card_description) TextView description;
  @InjectView(R.id.signup_plan_card_price) TextView price;
  @InjectView(R.id.signup_plan_card_accent_color) View accent;
  @InjectView(R.id.signup_plan_card_unselected_overlay) View overlay;

  /**
   * Starts false and is changed only through setSelected.
   */
  private boolean isSelected = false;
  private Plan plan;

  public PlanCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.inject(this);
  }

  @Override public boolean isSelected() {
    return isSelected;
  }

  /**
   * Both the plan list and the review screen use this to mark a card as chosen.
   */
  public void setSelected() {
    setSelected(true);
  }

  @Override public void setSelected(final boolean value) {
    this.isSelected = value;
    // The indicator and the overlay always take opposite states: selected shows the indicator and
    // hides the overlay, unselected does the reverse.
    if (isSelected) {
      selectedIndicator.setVisibility(VISIBLE);
      overlay.setVisibility(GONE);
    } else {
      selectedIndicator.setVisibility(GONE);
      overlay.setVisibility(VISIBLE);
    }
  }

  public void bind(Plan plan) {
    this.plan = plan;
    setTitle(plan.title);
    setDescription(plan.shortDescription);
    setPrice(plan.formattedPrice());
    // Without colorHex the accent keeps its layout background; Color.parseColor accepts forms such
    // as "#RRGGBB" and throws IllegalArgumentException on anything it cannot parse.
    if (plan.colorHex != null) {
      setAccentBg(Color.parseColor(plan.colorHex));
    }
  }

  public Plan plan() {
    return plan;
  }

  public void setTitle(String value) {
    title.setText(value);
  }

  public void setDescription(String value) {
    description.setText(value);
  }

  public void setPrice(String value) {
    price.setText(value);
  }

  public void setAccentBg(final int color) {
    final RoundedBackgroundDrawable bg = new RoundedBackgroundDrawable();
    bg.setColor(color);
    // Only the top corners are rounded, using the corner_radius dimension converted to pixels.
    bg.setTopRadius(getResources().getDimension(R.dimen.corner_radius));
    // View.setBackground exists from API 16, Jelly Bean; older releases need
    // setBackgroundDrawable.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      accent.setBackground(bg);
    } else {
      accent.setBackgroundDrawable(bg);
    }
  }

}
