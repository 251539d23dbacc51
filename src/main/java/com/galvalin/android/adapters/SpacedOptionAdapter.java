package com.galvalin.android.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.galvalin.android.ui.base.adapters.BindableListAdapter;

/**
 * This adapter will space out your options evenly based on the amount of available height.
 * Note: this currently only makes sure that the even spacing is at least the minimum of it's children
 * If things are to be explicitly taken care of, this will need to include a check for maximum row height as well
 */
public abstract class SpacedOptionAdapter<T> extends BindableListAdapter<T> {

  private final ListView listView;

  public SpacedOptionAdapter(Context context, ListView listView) {
    super(context);
    this.listView = listView;
  }

  @Override
  public void bindView(T item, int position, View view) {
    setRowMinHeight(view);
  }

  /**
   * Stretches each row so rows plus dividers fill the list's measured height. For example, a 600px
   * list with 4 rows of 100px and 2px dividers has 6px of dividers and a 594px target. Since 400 <
   * 594, each row gets a minimum height of 148 (594/4, truncated).
   */
  private void setRowMinHeight(View view) {
    int listViewHeight = listView.getMeasuredHeight();
    int itemCount = getCount();
    int itemHeight = view.getMeasuredHeight();
    int dividerHeight = listView.getDividerHeight();
    int totalDividerHeight = (itemCount - 1) * dividerHeight;
    int targetTotalItemHeight = listViewHeight - totalDividerHeight;
    int totalItemHeight = itemCount * itemHeight;
    boolean hasEmptySpace = totalItemHeight < targetTotalItemHeight;
    // Before the list is measured its height is 0, the target goes negative, and rows are left as
    // they are.
    if (hasEmptySpace) {
      int targetItemHeight = targetTotalItemHeight / itemCount;
      view.setMinimumHeight(targetItemHeight);
    }
  }
}
