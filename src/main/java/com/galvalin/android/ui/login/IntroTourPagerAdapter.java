/*
 * Supplies the five pages of an intro tour pager. The first four pages share one tour layout and
 * are bound with their position. The fifth inflates the login layout and hands it to the hosting
 * LoginActivity. Built pages are kept by position, so viewAtPosition returns them later, or null
 * for a page not yet created.
 */
package com.galvalin.android.ui.login;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import com.galvalin.android.R;
import com.galvalin.android.ui.base.adapters.ViewPagerAdapter;
import com.galvalin.android.ui.views.tour.IntroTourView;

public class IntroTourPagerAdapter extends ViewPagerAdapter {

	public static final int PAGE_COUNT = 5;

	public static final int PAGE_ONE = 0;
	public static final int PAGE_TWO = 1;
	public static final int PAGE_THREE = 2;
	public static final int PAGE_FOUR = 3;
	public static final int PAGE_FIVE = 4;

	private ViewPager pager;
	private SparseArray<View> views = new SparseArray<>();

	public IntroTourPagerAdapter(Context context, ViewPager pager) {
		super(context);
		this.pager = pager;
	}

	@Override
	public View newView(LayoutInflater inflater, int position, ViewPager pager) {
		View view;
		switch (position) {
			case PAGE_ONE:
			case PAGE_TWO:
			case PAGE_THREE:
			case PAGE_FOUR:
				view = inflater.inflate(R.layout.view_intro_tour, null);
				((IntroTourView) view).bindTo(position);
				break;
			case PAGE_FIVE:
				view = inflater.inflate(R.layout.view_tour_login, null);
				((LoginActivity) pager.getContext()).onLastPageVisible(view);
				break;
			default:
				throw new IllegalArgumentException("Requested view at position " + position + ", but is not a valid position");
		}
		views.put(position, view);
		return view;
	}

	public View viewAtPosition(int position) {
		return views.get(position);
	}

	@Override
	public int getCount() {
		return PAGE_COUNT;
	}
}
