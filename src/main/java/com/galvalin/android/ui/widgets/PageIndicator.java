package com.galvalin.android.ui.widgets;

import android.support.v4.view.ViewPager;

/**
 * Implemented by all page indicators.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
  /**
   * Bind the indicator to the viewPager, jumping immediately to <code>initialPosition</code>.
   * 
   * @param initialPosition
   *          - Position to jump to on initialization
   */
  void setViewPager(ViewPager view, int initialPosition);

  /**
   * Bind the indicator to the view pager.
   */
  void setViewPager(ViewPager view);

  /**
   * Set the page of both the viewpager and indicator.
   */
  void setCurrentItem(int item);

  /**
   * Bind a listener to the indicator.
   */
  void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

  /**
   * Notify this PageIndicator that the fragment list has changed.
   */
  void notifyDataSetChanged();
}
