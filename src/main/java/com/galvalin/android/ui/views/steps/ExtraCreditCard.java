/*
 * Card model for a stage's extra-credit entry. It carries the stage id and the extra-credit text,
 * supplies a fixed title and icon, and builds its tag from the stage id: stage 42 gives
 * "extra_credit:42".
 */
package com.galvalin.android.ui.views.steps;

import com.galvalin.android.R;

public class ExtraCreditCard implements StepCardInterface {
  public long   stageId;
  public String extraCredit;

  public ExtraCreditCard(long stageId, String extraCredit) {
    this.stageId     = stageId;
    this.extraCredit = extraCredit;
  }

  public String title() {
    return "Extra Credit";
  }

  public int drawableResource() {
    return R.drawable.step_extracredit;
  }

  @Override public int type() {
    return EXTRA_CREDIT_TYPE;
  }

  @Override public String tag() {
    return "extra_credit:" + stageId;
  }
}
