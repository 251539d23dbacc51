/*
 * Shows a horizontal trial notice whose title, message, colour and icon depend on the number of
 * trial days left. init() lays out the bar, inflates its content and injects Prefs, and
 * onLayoutInjected hides both buttons. withDaysLeft then fills the content or hides the bar.
 * withButton shows either a dismiss control or the inherited action button. A dismissal stores the
 * day count in Prefs, and updateUI hides the bar while the stored day equals daysLeft.
 */
package com.galvalin.android.ui.widgets;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.InjectView;

import com.galvalin.android.R;
import com.galvalin.android.Treehouse;
import com.galvalin.android.util.Prefs;

import javax.inject.Inject;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class TrialBar extends THBar {

  @InjectView(R.id.title) protected THTextView title;
  @InjectView(R.id.btn_close) protected THImageButton dismiss;
  @InjectView(R.id.icon) protected ImageView icon;

  /**
   * Filled by the injection in init(); updateUI and the dismiss listener both read or write it.
   */
  @Inject Prefs prefs;

  public TrialBar(Context context) {
    super(context);
  }

  @Override protected void init() {
    setId(R.id.alert_bar);
    setOrientation(HORIZONTAL);
    setLayoutParams(new ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
    setGravity(Gravity.CENTER_VERTICAL);

    int padding = getResources().getDimensionPixelSize(R.dimen.alert_bar_padding);
    setPadding(padding, padding, padding, padding);

    LayoutInflater.from(getContext())
        .inflate(R.layout.view_trial_bar, this);

    // Injection must happen before updateUI runs, because updateUI reads prefs.
    Treehouse.component(getContext())
        .inject(this);
  }

  @Override protected void onLayoutInjected() {
    // Both controls stay hidden until withButton turns on one of them.
    button.setVisibility(GONE);
    dismiss.setVisibility(GONE);
  }

  public static TrialBar create(Context context, int daysLeft) {
    // Builds the bar and applies the day-based content at once.
    return new TrialBar(context)
        .withDaysLeft(daysLeft);
  }

  public TrialBar withDaysLeft(int daysLeft) {
    updateUI(daysLeft);
    return this;
  }

  public TrialBar withButton(int daysLeft, OnClickListener clickListener) {
    // Three or more days shows the dismiss control; fewer days show the inherited action button
    // with text from getButtonText.
    if (daysLeft >= 3) {
      dismiss.setVisibility(View.VISIBLE);
      dismiss.setOnClickListener(hideThis);
      // The tag keeps the day count, boxed as Integer, for hideThis to store when the bar is
      // closed.
      dismiss.setTag(daysLeft);
    } else {
      btnText = getButtonText(daysLeft);
      setButton(btnText, clickListener);
    }
    return this;
  }

  /**
   * Hides the bar and records the day, so updateUI hides it again while daysLeft is unchanged.
   */
  OnClickListener hideThis = new OnClickListener() {
    public void onClick(View v) {
      // close
      setVisibility(View.GONE);

      // mark day dismissed
      int daysLeft = (Integer) dismiss.getTag();
      prefs.setDayClearedTrialBar(daysLeft);
    }
  };

  private void updateUI(int daysLeft) {
    // The stored day is checked first, so a dismissed day hides the bar whichever tier it falls
    // in, e.g. stored 5 and daysLeft 5 gives GONE.
    if (daysLeft == prefs.dayLastShownTrialBar()) {
      //      if we have cleared the trial bar today, don't show it
      setVisibility(View.GONE);
    } else if (daysLeft == 6 || daysLeft == 7) {
      // > 5 days
      setTitle(getContext().getString(R.string.trial_bar_title_one));
      // Only this tier formats daysLeft into the message.
      setMessage(getContext().getString(R.string.trial_bar_message_one, daysLeft));
      setBackgroundColor(getResources().getColor(R.color.trial_bar_bg_one));
      setIcon(R.drawable.trialbar_logo);
    } else if (daysLeft == 4 || daysLeft == 5) {
      // 4 or 5 days
      setTitle(getContext().getString(R.string.trial_bar_title_two));
      setMessage(getContext().getString(R.string.trial_bar_message_two));
      setBackgroundColor(getResources().getColor(R.color.trial_bar_bg_two));
      setIcon(R.drawable.trialbar_workspaces);
    } else if (daysLeft == 2 || daysLeft == 3) {
      setTitle(getContext().getString(R.string.trial_bar_title_three));
      setMessage(getContext().getString(R.string.trial_bar_message_three));
      setBackgroundColor(getResources().getColor(R.color.trial_bar_bg_three));
      setIcon(R.drawable.trialbar_star);
    } else if (daysLeft == 1) {
      setTitle(getContext().getString(R.string.trial_bar_title_four));
      setMessage(getContext().getString(R.string.trial_bar_message_four));
      setBackgroundColor(getResources().getColor(R.color.trial_bar_bg_four));
      setIcon(R.drawable.trialbar_time);
    } else if (daysLeft <= 0) {
      setTitle(getContext().getString(R.string.trial_bar_title_five));
      setMessage(getContext().getString(R.string.trial_bar_message_five));
      setBackgroundColor(getResources().getColor(R.color.trial_bar_bg_five));
      setIcon(R.drawable.trialbar_stop);
    }
  }

  private String getButtonText(int daysLeft) {
    // withButton calls this only with daysLeft below 3: 1 or 2 gives the upgrade label, zero or
    // less the upgrade-now label.
    if (daysLeft == 1 || daysLeft == 2) {
      return getContext().getString(R.string.upgrade_label);
    } else if (daysLeft <= 0) {
      return getContext().getString(R.string.upgrade_now_label);
    }
    return getResources().getString(R.string.options_label);
  }

  public void setTitle(String str) {
    title.setText(str);
  }

  @DrawableRes
  public void setIcon(int drawableId) {
    icon.setImageResource(drawableId);
  }
}
