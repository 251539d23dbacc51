/*
 * Supplies content cards for a list of Syllabus items. Each row inflates the shared content card
 * layout and binds its syllabus with either the colour given at construction or, when that is
 * null, the colour of the syllabus's primary topic.
 */
package com.galvalin.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvalin.android.R;
import com.galvalin.android.data.models.core.Syllabus;
import com.galvalin.android.ui.base.adapters.BindableListAdapter;
import com.galvalin.android.ui.views.ContentCardView;

public class HomeCardAdapter extends BindableListAdapter<Syllabus> {

  /**
   * A hex colour used for every card. When it is null, each card uses its own primary topic's
   * colour instead.
   */
  private final String topicColor;

  public HomeCardAdapter(Context context, String topicColor) {
    super(context);
    this.topicColor = topicColor;
  }

  @Override
  public View newView(LayoutInflater inflater, int position, ViewGroup container) {
    return inflater.inflate(R.layout.view_content_card, container, false);
  }

  @Override
  public void bindView(Syllabus item, int position, View view) {
    if (topicColor == null) {
      ((ContentCardView) view).bindTo(item, item.primaryTopic().colorHex, true);
    } else {
      ((ContentCardView) view).bindTo(item, topicColor, true);
    }
  }

}
