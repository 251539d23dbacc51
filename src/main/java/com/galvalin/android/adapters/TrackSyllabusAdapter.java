/*
 * Presents a track's syllabi as an expandable list grouped by level. setUserAndTrack takes the
 * grouping map from the track, and group position p reads the entry keyed p + 1, so keys are
 * expected to run from 1 upward without gaps. Every group header is a level divider except the
 * first, which is a hidden placeholder. Each child is a syllabus card bound with the user, the
 * track and its level number.
 */
package com.galvalin.android.adapters;

import android.content.Context;
import android.support.v4.util.SimpleArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.galvalin.android.R;
import com.galvalin.android.data.models.User;
import com.galvalin.android.data.models.core.Syllabus;
import com.galvalin.android.data.models.core.Track;
import com.galvalin.android.ui.views.TrackSyllabusCardView;

import java.util.List;

public class TrackSyllabusAdapter extends BaseExpandableListAdapter {

  private Context context;
  private LayoutInflater inflater;
  private User user;
  private Track track;
  /**
   * Keys are levels starting at 1. The map is null until setUserAndTrack runs, and until then
   * getGroupCount reports zero groups.
   */
  private SimpleArrayMap<Integer, List<Syllabus>> syllabiGrouping;

  public TrackSyllabusAdapter(Context context) {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
  }

  public void setUserAndTrack(User user, Track track) {
    this.user = user;
    this.track = track;
    syllabiGrouping = track.syllabiGroupings();
    notifyDataSetChanged();
  }

  @Override
  public int getGroupCount() {
    return syllabiGrouping == null ? 0 : syllabiGrouping.size();
  }

  @Override
  public int getChildrenCount(int groupPosition) {
    // Group 0 maps to level 1. For example, with levels 1 to 3 present, group position 2 reads key
    // 3.
    return syllabiGrouping.get(groupPosition + 1).size();
  }

  @Override
  public List<Syllabus> getGroup(int groupPosition) {
    return syllabiGrouping.get(groupPosition + 1);
  }

  @Override
  public Syllabus getChild(int groupPosition, int childPosition) {
    List<Syllabus> syllabi = getGroup(groupPosition);
    return syllabi != null ? syllabi.get(childPosition) : null;
  }

  @Override
  public long getGroupId(int groupPosition) {
    return groupPosition;
  }

  @Override
  public long getChildId(int groupPosition, int childPosition) {
    Syllabus syllabus = getChild(groupPosition, childPosition);
    // Child ids come from the syllabus remote id, and this is what backs the stable ids reported
    // below. A missing group yields 0.
    return syllabus != null ? syllabus.remoteId : 0;
  }

  @Override
  public boolean hasStableIds() {
    return true;
  }

  @Override
  public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
    View view;
    // The upper bound check also sends any out-of-range position to the hidden placeholder.
    if (groupPosition > 0 && groupPosition < getGroupCount()) {
      view = View.inflate(context, R.layout.partial_track_level_divider, null);
    } else {
      // The first group gets no level divider, so its header is hidden
      view = new View(context);
      view.setVisibility(View.GONE);
    }
    return view;
  }

  @Override
  public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                           ViewGroup parent) {
    TrackSyllabusCardView view;
    if (convertView == null) {
      view = (TrackSyllabusCardView) inflater.inflate(R.layout.view_track_syllabus_card, null);
    } else {
      view = (TrackSyllabusCardView) convertView;
    }
    Syllabus syllabus = getChild(groupPosition, childPosition);
    view.bindTo(user, track, syllabus, groupPosition + 1);
    // Only the very last syllabus of the last level hides its divider, so the list ends without a
    // trailing line. Every other row calls showDivider explicitly because a reused view may be in
    // either state.
    if (groupPosition == getGroupCount() - 1 && isLastChild) {
      view.hideDivider();
    } else {
      view.showDivider();
    }
    return view;
  }

  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition) {
    return false;
  }

}
