/*
 * Common contract for every card model: a numeric view type from the constants below and a string
 * tag.
 */
package com.galvalin.android.ui.views.steps;

public interface StepCardInterface {
  /**
   * Each card class returns exactly one of these constants from type().
   */
  public static final int STEP_TYPE          = 1;
  public static final int EXTRA_CREDIT_TYPE  = 2;
  public static final int STAGE_SUMMARY_TYPE = 3;
  public static final int STAGE_DIVIDER_TYPE = 4;

  public String tag();

  public int type();
}
