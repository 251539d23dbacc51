package com.galvalin.android.ui.widgets;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galvalin.android.R;

/**
 * Horizontal message bar with an optional action button that starts hidden.
 */
public class AlertBar extends THBar{

  public AlertBar(Context context) {
    super(context);
  }

  @Override
  protected void init() {
    // Fixed id, so the bar can be found with R.id.alert_bar.
    setId(R.id.alert_bar);
    setBackgroundColor(getResources().getColor(R.color.alert_bar_bg));
    setOrientation(LinearLayout.HORIZONTAL);
    setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    setGravity(Gravity.CENTER_VERTICAL);
    int padding = getResources().getDimensionPixelSize(R.dimen.alert_bar_padding);
    // The same padding on all four sides, from R.dimen.alert_bar_padding.
    setPadding(padding, padding, padding, padding);
    LayoutInflater.from(getContext()).inflate(R.layout.view_alert_bar, this);
  }

  @Override
  protected void onLayoutInjected() {
    // The action button stays hidden for message-only bars.
    button.setVisibility(View.GONE);
  }

  public static AlertBar create(Context context, String message) {
   // Shorthand for a new bar with its message already set, ready for chaining.
   return new AlertBar(context).withMessage(message);
  }

  public AlertBar withMessage(String message) {
    this.setMessage(message);
    return this;
  }

  /**
   * Set the text and click listener for the primary action button.
   * @param text text shown on the button
   * @param clickListener to be triggered when button is tapped.
   * @return this
   */
  public AlertBar withButton(String text, View.OnClickListener clickListener) {
    // Returns this, so calls chain after create().
    this.setButton(text, clickListener);
    return this;
  }
}
