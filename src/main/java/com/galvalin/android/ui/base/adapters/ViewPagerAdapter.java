/*
 * Pager adapter whose page keys are the page views themselves: instantiateItem adds the subclass's
 * view to the pager and returns it, destroyItem removes it, and isViewFromObject compares by
 * identity. Subclasses still supply getCount from PagerAdapter.
 */
package com.galvalin.android.ui.base.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A pager of plain views: subclasses create the view for each position.
 */
public abstract class ViewPagerAdapter extends PagerAdapter {

    private final Context context;
    private final LayoutInflater inflater;

    public ViewPagerAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public Context getContext() {
        return context;
    }

    public abstract View newView(LayoutInflater inflater, int position, ViewPager pager);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The cast requires the container to be a ViewPager. Pages are not reused: newView builds
        // a new view every time a page comes into range.
        View view = newView(inflater, position, (ViewPager) container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is what instantiateItem returned, the page view itself, so it is removed
        // directly.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
