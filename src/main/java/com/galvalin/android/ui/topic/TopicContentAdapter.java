/*
 * Lists a topic's syllabi and workshops as content cards. replaceWith wraps each syllabus, then
 * each workshop, in a ContentPresenter carrying the topic colour, and feeds that combined list to
 * the base adapter. As a result, syllabi always come before workshops. Cards are bound with the
 * presenter alone, or with the fixed colour as well when one was supplied.
 */
package com.galvalin.android.ui.topic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvalin.android.R;
import com.galvalin.android.data.models.core.Syllabus;
import com.galvalin.android.data.models.core.Workshop;
import com.galvalin.android.data.models.presenters.ContentPresenter;
import com.galvalin.android.ui.base.adapters.BindableListAdapter;
import com.galvalin.android.ui.views.ContentCardView;

import java.util.ArrayList;
import java.util.List;

public class TopicContentAdapter extends BindableListAdapter<ContentPresenter> {

  private final String topicColor;
  private List<Workshop> workshops;

  public TopicContentAdapter(Context context, String topicColor) {
    super(context);
    this.topicColor = topicColor;
  }

  public void replaceWith(List<Syllabus> syllabi, List<Workshop> workshops) {
    this.workshops = workshops;

    List<ContentPresenter> presenters = new ArrayList<>();
    // A null list of either kind is treated as empty, so passing null for both leaves the adapter
    // with no rows.
    if (syllabi != null) {
      for (Syllabus syllabus : syllabi) {
        presenters.add(new ContentPresenter(syllabus, topicColor));
      }
    }
    if (workshops != null) {
      for (Workshop workshop : workshops) {
        presenters.add(new ContentPresenter(workshop, topicColor));
      }
    }
    super.replaceWith(presenters);
  }

  @Override
  public View newView(LayoutInflater inflater, int position, ViewGroup container) {
    return inflater.inflate(R.layout.view_content_card, container, false);
  }

  @Override
  public void bindView(ContentPresenter presenter, int position, View view) {
    if (topicColor == null) {
      ((ContentCardView) view).bindTo(presenter);
    } else {
      ((ContentCardView) view).bindTo(presenter, topicColor);
    }
  }

}
