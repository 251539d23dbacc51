/*
 * A LinearLayout wrapping a TabLayout whose tabs show image icons that swap between selected and
 * unselected drawables. Each constructor inflates the tab layout into this view and binds tabs;
 * onFinishInflate then registers this view as the tab-selection listener and highlights tab 0.
 * Selection changes update the icons of the tabs involved and pass the new index to the
 * OnTabChange set through setTabListener.
 */
package com.galvalin.android.ui.views;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galvalin.android.R;

public class THTabLayout extends LinearLayout implements TabLayout.OnTabSelectedListener {

  @InjectView(R.id.tab_bar) TabLayout tabs;


  /**
   * Must be set through setTabListener before the user selects a tab, since onTabSelected calls it
   * without a null check.
   */
  private OnTabChange tabListener;

  public THTabLayout(Context context) {
    super(context);
    init();
  }

  public THTabLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public THTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    inflate(getContext(), R.layout.view_tab_layout, this);
    // Binds with this view as both target and source, so tabs is found among the children just
    // inflated.
    ButterKnife.inject(this, this);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    tabs.setOnTabSelectedListener(this);

    // Sets the starting icons directly rather than through the listener, so tabListener is not
    // called for the initial tab.
    selectSingleTab(0);
  }

  private void selectSingleTab(int selectedIndex) {
    for (int i = 0; i < tabs.getTabCount(); i++) {
      // Each tab must have an ImageView as its custom view, or the icon update fails.
      ImageView icon = (ImageView) tabs.getTabAt(i).getCustomView();

      if (i == selectedIndex) {
        tabs.getTabAt(selectedIndex).getCustomView().setSelected(true);

        icon.setImageResource(getSelectedTabIcon(selectedIndex));
      } else {
        icon.setImageResource(getUnselectedTabIcon(i));
      }
    }
  }

  @Override public void onTabSelected(TabLayout.Tab tab) {
    int position = tab.getPosition();
    @DrawableRes int icon = getSelectedTabIcon(position);
    updateTab(tab, icon);

    tabListener.onTabSelected(position);
  }

  private void updateTab(TabLayout.Tab tab, @DrawableRes int tabIcon) {
    ImageView icon = (ImageView) tab.getCustomView();

    icon.setImageResource(tabIcon);
  }

  /**
   * Positions 1 to 3 map to library, bookmarks and settings; position 0 and any other index fall
   * through to home, so index 5 gets nav_home_selected.
   */
  private @DrawableRes int getSelectedTabIcon(int position) {
    @DrawableRes int icon;

    switch (position) {
      case 1:
        icon = R.drawable.nav_library_selected;
        break;
      case 2:
        icon = R.drawable.nav_bookmarks_selected;
        break;
      case 3:
        icon = R.drawable.nav_settings_selected;
        break;
      default:
        icon = R.drawable.nav_home_selected;
    }

    return icon;
  }

  @Override public void onTabUnselected(TabLayout.Tab tab) {
    int position = tab.getPosition();
    @DrawableRes int icon = getUnselectedTabIcon(position);
    updateTab(tab, icon);
  }

  private @DrawableRes int getUnselectedTabIcon(int position) {
    @DrawableRes int icon;

    switch (position) {
      case 1:
        icon = R.drawable.nav_library;
        break;
      case 2:
        icon = R.drawable.nav_bookmarks;
        break;
      case 3:
        icon = R.drawable.nav_settings;
        break;
      default:
        icon = R.drawable.nav_home;
    }

    return icon;
  }

  /**
   * Tapping the tab that is already selected changes no icon and does not notify the listener.
   */
  @Override public void onTabReselected(TabLayout.Tab tab) {

  }

  public void setTabListener(OnTabChange onTabChange) {
    tabListener = onTabChange;
  }

  public interface OnTabChange {
    public void onTabSelected(int index);
  }
}
