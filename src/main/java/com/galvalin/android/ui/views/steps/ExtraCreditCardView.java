/*
 * View for an extra-credit card. bindTo in the base class stores the card, and bindView fills the
 * title and icon from it and attaches the click listener to the card container. A tap opens an
 * ExtraCreditDialog with the card's text. The listener reads the card at click time, so it always
 * uses the card most recently bound.
 */
package com.galvalin.android.ui.views.steps;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.galvalin.android.R;
import com.galvalin.android.ui.dialogs.ExtraCreditDialog;

public class ExtraCreditCardView extends StepCardViewInterface {
  @InjectView(R.id.card)      View      cardView;
  @InjectView(R.id.step_title) TextView title;
  @InjectView(R.id.step_type_icon) ImageView typeIcon;

  /**
   * The listener assumes the bound card is an ExtraCreditCard and the view's context is an
   * Activity; either cast fails otherwise. The dialog is added under the fragment tag
   * "extra-credit".
   */
  private OnClickListener clickListener = new OnClickListener() {
    @Override
    public void onClick(View view) {
      ExtraCreditDialog.newInstance(((ExtraCreditCard) card).extraCredit)
          .show(((Activity) view.getContext()).getFragmentManager(), "extra-credit");
    }
  };

  public ExtraCreditCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void bindView() {
    ExtraCreditCard extraCreditCard = (ExtraCreditCard) this.card;

    title.setText(extraCreditCard.title());
    typeIcon.setImageResource(extraCreditCard.drawableResource());
    // The single shared listener is reattached on each bind, which is harmless because it has no
    // per-card state.
    cardView.setOnClickListener(clickListener);
  }
}
