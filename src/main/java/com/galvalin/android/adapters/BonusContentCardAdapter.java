/*
 * Fills the bonus content list with cards. newView inflates the card layout, and bindView hands
 * each item to the card's own bindTo.
 */
package com.galvalin.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvalin.android.R;
import com.galvalin.android.data.models.core.BonusContent;
import com.galvalin.android.ui.base.adapters.BindableListAdapter;
import com.galvalin.android.ui.views.BonusContentCardView;

/**
 * The bonus content series, a card each.
 */
public class BonusContentCardAdapter extends BindableListAdapter<BonusContent> {

  public BonusContentCardAdapter(Context context) {
    super(context);
  }

  @Override
  public View newView(LayoutInflater inflater, int position, ViewGroup container) {
    // Passing false leaves attaching to the list, which adds the row itself; the container only
    // supplies layout params.
    return inflater.inflate(R.layout.view_bonus_content_card, container, false);
  }

  /**
   * The cast holds only while the layout's root view is a BonusContentCardView; otherwise binding
   * throws ClassCastException.
   */
  @Override
  public void bindView(BonusContent item, int position, View view) {
    ((BonusContentCardView) view).bindTo(item);
  }
}
