/*
 * Marker card separating stages; it carries no data, and every instance returns the tag "divider".
 */
package com.galvalin.android.ui.views.steps;

public class StageDividerCard implements StepCardInterface {
  @Override
  public int type() {
    return STAGE_DIVIDER_TYPE;
  }

  @Override
  public String tag() {
    return "divider";
  }
}
