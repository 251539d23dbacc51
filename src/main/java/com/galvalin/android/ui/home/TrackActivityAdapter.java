/*
 * Adapts a map of activity lists, keyed by integers from 1, to an ExpandableListView: group
 * position p reads key p+1. Each group header is either a divider or an invisible view, and each
 * child is a card bound to one activity. getGroupCount may report more groups than the map holds.
 * Positions without a key yield no children, and both getGroup and getChild then return null.
 */
package com.galvalin.android.ui.home;

import android.content.Context;
import android.support.v4.util.SimpleArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.galvalin.android.R;
import com.galvalin.android.data.models.core.TrackActivityModel;
import com.galvalin.android.ui.views.TrackActivityCardView;

import java.util.List;

public class TrackActivityAdapter extends BaseExpandableListAdapter {
    /**
     * Used to inflate the divider views in getGroupView.
     */
    private Context context;
    private SimpleArrayMap<Integer, List<TrackActivityModel>> activityGroupings;
    private LayoutInflater inflater;

    public TrackActivityAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setActivityGroupings(SimpleArrayMap<Integer, List<TrackActivityModel>> activityGroupings) {
        this.activityGroupings = activityGroupings;
        // Notifies the list so that counts and views are rebuilt from the new map.
        notifyDataSetChanged();
    }

    @Override public int getGroupCount() {
        int count;
        if (activityGroupings == null) {
            count = 0;
        } else {
            count = activityGroupings.size();

            //since the list of groupings doesn't include all the dummy divider views,
            //lets count those and add to the group count
            int dummyDividerSizeCount = 0;
            // This looks up keys 1..count by autoboxed Integer, not by map index.
            for (int i = 0; i < count; i++) {
                List<TrackActivityModel> group = activityGroupings.get(i + 1);
                if (group != null) {
                    dummyDividerSizeCount += group.size();
                }
            }

            // Example: map size 4 with keys 1 and 2 holding one item each → sum 2, 4−2=2, so count
            // becomes 2+4+0 = 6. When every key 1..size holds at least one item, the difference is
            // at most 0 and the count stays the map size.
            int dividerCount = (count % 2);
            if ((count - dummyDividerSizeCount) >= 2) {
                count = (count - dummyDividerSizeCount) + count + dividerCount;
            }
        }

        return count;
    }
    @Override public int getChildrenCount(int groupPosition) {
        // Missing keys, including the extra positions counted by getGroupCount, report zero
        // children.
        List<TrackActivityModel> trackActivityModels = activityGroupings.get(groupPosition + 1);
        return trackActivityModels != null ? trackActivityModels.size() : 0;
    }
    @Override public List<TrackActivityModel> getGroup(int groupPosition) {
        return activityGroupings.get(groupPosition + 1);
    }
    @Override public TrackActivityModel getChild(int groupPosition, int childPosition) {
        List<TrackActivityModel> grouping = getGroup(groupPosition);
        return grouping != null ? grouping.get(childPosition) : null;
    }
    @Override public long getGroupId(int groupPosition) {
        return groupPosition;
    }
    @Override public long getChildId(int groupPosition, int childPosition) {
        TrackActivityModel trackActivityModel = getChild(groupPosition, childPosition);
        // Ids come from the activity's remoteId, with 0 for a missing child, which supports the
        // stable ids declared below.
        return trackActivityModel != null ? trackActivityModel.remoteId : 0;
    }
    @Override public boolean hasStableIds() {
        return true;
    }

    @Override public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View v;
        // Position 0 gets an invisible empty view, so there is no divider above the first group.
        // convertView is not reused, so a new view is built on each call.
        if (groupPosition > 0 && groupPosition < getGroupCount()) {
            v = View.inflate(context, R.layout.partial_track_syllabus_divider, null);
        } else {
            v = new View(context);
            v.setVisibility(View.GONE);
        }
        return v;
    }

    @Override public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TrackActivityCardView view;
        // Reuses convertView only as a card, since child rows always use the card layout.
        if (convertView == null) {
            view = (TrackActivityCardView) inflater.inflate(R.layout.view_track_syllabus_card, null);
        } else {
            view = (TrackActivityCardView) convertView;
        }

        TrackActivityModel activity = getChild(groupPosition, childPosition);
        view.bindTo(activity);

        // Only the final child of the final group, as counted by getGroupCount, hides its divider.
        if (groupPosition == getGroupCount() - 1 && isLastChild) { //it's the last child so hide the divider
            view.hideDivider();
        } else {
            view.showDivider();
        }

        return view;
    }
    @Override public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Cards are display-only, so child taps never select.
        return false;
    }
}
