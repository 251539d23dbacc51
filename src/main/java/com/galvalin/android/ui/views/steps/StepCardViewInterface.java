/*
 * Base for every card view. bindTo stores the card in the public card field and then calls the
 * subclass's bindView, which reads that field. The card must therefore be stored first.
 */
package com.galvalin.android.ui.views.steps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class StepCardViewInterface extends LinearLayout {
  public StepCardInterface card;

  public StepCardViewInterface(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void bindTo(StepCardInterface card) {
    this.card = card;
    bindView();
  }

  /**
   * Subclasses cast card to their own model type here, so a view must only be bound to the
   * matching card class.
   */
  public abstract void bindView();
}
