/*
 * Horizontal bar that inflates its child views from a layout when built and fades in or out using
 * the view's property animator. Every fade first cancels any running animation and detaches the
 * old listener, so a fade-out that is still in progress can't hide the bar after a fade-in has
 * begun.
 */
package com.galvalin.android.ui.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.galvalin.android.R;

public class Navbar extends LinearLayout {

  public Navbar(Context context, AttributeSet attrs) {
    super(context, attrs);
    inflateDefaultViews();
  }

  public Navbar(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    inflateDefaultViews();
  }

  private void inflateDefaultViews() {
    // The children are attached directly to this layout.
    LayoutInflater.from(getContext()).inflate(R.layout.partial_navbar_views, this, true);
  }

  /**
   * Clear any ongoing animation or lingering listeners.
   */
  private void clearAnyAnimation() {
    Animation anim = getAnimation();
    if (anim != null) {
      anim.cancel();
    }
    // The listener is removed before cancelling so the cancel doesn't trigger the callbacks of an
    // earlier fade-out.
    animate().setListener(null);
    animate().cancel();
  }

  /**
   * Fade the navbar in.
   */
  public void fadeIn() {
    fadeIn(false);
  }

  public void fadeIn(boolean noAnimation) {
    clearAnyAnimation();
    setVisibility(View.VISIBLE);
    if (noAnimation) {
      // Jumps straight to full opacity; otherwise alpha animates from its current value, such as 0
      // after a finished fade-out.
      setAlpha(1f);
    } else {
      animate().setDuration(getResources().getInteger(R.integer.animation_duration)).alpha(1f).start();
    }
  }

  /**
   * Fade the navbar out and hide it once the animation is finished.
   */
  public void fadeOut() {
    clearAnyAnimation();
    // Fade-out uses the same duration resource as fade-in; visibility becomes GONE only when the
    // animation finishes.
    animate().setDuration(getResources().getInteger(R.integer.animation_duration)).alpha(0f).setListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationCancel(Animator animation) {
        // A fade-out that is cancelled leaves the bar visible.
        setVisibility(View.VISIBLE);
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        // Hide the view after the animation is finished
        setVisibility(View.GONE);
      }
    }).start();
  }
}
