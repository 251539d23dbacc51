/*
 * Drives an endlessly scrollable pager built from three reused TrialExpirationView pages. newView
 * inflates each page and records it by position, and a page-change listener installed in the
 * constructor tracks the selected page. When scrolling stops, the listener rebinds all three pages
 * one step toward the side the user moved to and snaps back to the middle page.
 */
package com.galvalin.android.ui.trialExpiration;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import com.galvalin.android.R;
import com.galvalin.android.ui.base.adapters.ViewPagerAdapter;
import com.galvalin.android.ui.views.inactive.TrialExpirationView;
import com.galvalin.android.ui.widgets.CustomDurationViewPager;

public class TrialExpirationPagerAdapter extends ViewPagerAdapter {
    // Three pages are kept; after each scroll the pages are rebound and the pager jumps back to the
    // middle page, so scrolling can go on in either direction.

    public static final int PAGE_LEFT = 0;
    public static final int PAGE_MIDDLE = 1;
    public static final int PAGE_RIGHT = 2;
    public static final int PAGE_COUNT = 3;

    private SparseArray<TrialExpirationView> views = new SparseArray<>();
    /**
     * Position the pager last selected; it is read when scrolling settles to decide which way to
     * shift.
     */
    private int mSelectedPageIndex = PAGE_MIDDLE;
    private CustomDurationViewPager pager;

    public TrialExpirationPagerAdapter(Context context, CustomDurationViewPager pager) {
        super(context);
        this.pager = pager;
        // The listener field is initialized before this constructor body runs, so it is non-null
        // here. Setting it replaces any listener already on the pager.
        pager.setOnPageChangeListener(infinateScrollListener);
    }

    ViewPager.OnPageChangeListener infinateScrollListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            mSelectedPageIndex = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // The pager's adapter is cast to this class, so this listener only works on a pager
            // whose adapter is this adapter.
            if(state == ViewPager.SCROLL_STATE_IDLE){
                TrialExpirationView viewLeft = ((TrialExpirationPagerAdapter)pager.getAdapter()).viewAtPosition(PAGE_LEFT);
                TrialExpirationView viewMiddle = ((TrialExpirationPagerAdapter)pager.getAdapter()).viewAtPosition(PAGE_MIDDLE);
                TrialExpirationView viewRight = ((TrialExpirationPagerAdapter)pager.getAdapter()).viewAtPosition(PAGE_RIGHT)==null?null:
                        ((TrialExpirationPagerAdapter)pager.getAdapter()).viewAtPosition(PAGE_RIGHT);

                // Shift the page numbers towards the selected side

                int oldLeftIndex = viewLeft.getPageNo();
                int oldMiddleIndex = viewMiddle.getPageNo();
                // A missing right page counts as page 0 and is skipped when rebinding.
                int oldRightIndex = viewRight==null?0:viewRight.getPageNo();

                // Example: the pages are bound to 4, 5 and 6 and the user swipes to the left page.
                // Left becomes 3, middle 4 and right 5, so the middle now shows what the left page
                // showed.
                if(mSelectedPageIndex == PAGE_LEFT){
                    viewLeft.bindTo(oldLeftIndex-1);
                    viewMiddle.bindTo(oldLeftIndex);
                    if(viewRight!=null)viewRight.bindTo(oldMiddleIndex);
                }else if(mSelectedPageIndex == PAGE_RIGHT){
                    viewLeft.bindTo(oldMiddleIndex);
                    viewMiddle.bindTo(oldRightIndex);
                    if(viewRight!=null)viewRight.bindTo(oldRightIndex+1);
                }
                    // Jumps without smooth scrolling, so the move to the middle page, which now
                    // shows the selected content, looks like no movement to the user.
                    pager.setCurrentItem(PAGE_MIDDLE, false);
            }

        }
    };

    @Override
    public View newView(LayoutInflater inflater, int position, ViewPager pager){
        TrialExpirationView v;
        // All three positions inflate the same layout, and any other position throws.
        switch(position) {
            case 0:
                v = (TrialExpirationView) inflater.inflate(R.layout.view_expired_trial_tour, null);
                break;
            case 1:
                v = (TrialExpirationView) inflater.inflate(R.layout.view_expired_trial_tour, null);
                break;
            case 2:
                v = (TrialExpirationView) inflater.inflate(R.layout.view_expired_trial_tour, null);
                break;
            default:
                throw new IllegalArgumentException("Requested view at position " + position + ", but is not a valid position");

        }
        // Each view is keyed by position so viewAtPosition can find it, then first bound to its
        // own position number, which gives 0, 1 and 2 at start.
        views.put(position, v);
        v.bindTo(position);
        return v;
    }

    public TrialExpirationView viewAtPosition(int position){
        return views.get(position);
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
