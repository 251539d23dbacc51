/*
 * View for the divider card. bindView leaves the view unchanged, so binding only stores the card.
 */
package com.galvalin.android.ui.views.steps;

import android.content.Context;
import android.util.AttributeSet;

public class StageDividerCardView extends StepCardViewInterface {
  public StageDividerCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void bindView() {
    // Do nothing.
  }
}
