/*
 * Stretches rows so that, when they are too short to fill the list, the rows plus the dividers
 * fill the list's measured height.
 */
package com.galvalin.android.ui.base.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

public abstract class SpacedOptionAdapter<T> extends BindableListAdapter<T> {
    private final ListView listView;

    public SpacedOptionAdapter(Context context, ListView listView) {
        super(context);
        this.listView = listView;
    }

    /**
     * Subclasses that override bindView must call super to keep the stretching.
     */
    @Override
    public void bindView(T item, int position, View view) {
        setRowMinHeight(view);
    }

    /**
     * Example: a list 1000 high with 4 rows each 150 high and dividers 2 high gives 6 for dividers
     * and a target of 994. The rows total 600, so each row gets a minimum height of 994 / 4 = 248.
     * If the list's measured height is 0, as before layout, the target is not above the row total
     * and no minimum is set.
     */
    private void setRowMinHeight(View view) {
        int listViewHeight = listView.getMeasuredHeight();
        int itemCount = getCount();
        int itemHeight = view.getMeasuredHeight();
        int dividerHeight = listView.getDividerHeight();
        int totalDividerHeight = (itemCount - 1) * dividerHeight;
        int targetTotalItemHeight = listViewHeight - totalDividerHeight;
        int totalItemHeight = itemCount * itemHeight;
        if (totalItemHeight < targetTotalItemHeight) {
            //scale item height intelligently
            int targetItemHeight = (targetTotalItemHeight / itemCount);
            view.setMinimumHeight(targetItemHeight);
        }
    }
}
