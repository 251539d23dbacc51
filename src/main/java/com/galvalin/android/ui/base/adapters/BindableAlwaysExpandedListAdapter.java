/*
 * Keeps groups and their children as two parallel lists and has the ExpandableListView open each
 * group as it is drawn, so no group stays collapsed. The counts and lookups below are what the
 * expandable list reads; replaceWith swaps both lists and redraws.
 */
package com.galvalin.android.ui.base.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * An expandable adapter over groups and their children, for lists that show every group expanded.
 */
public abstract class BindableAlwaysExpandedListAdapter<G, C> extends BindableExpandableAdapter<G, C> {

    /**
     * Both start empty, so the group count is 0 until the first replaceWith.
     */
    private List<G> groups = new ArrayList<>();
    private List<List<C>> children = new ArrayList<>();

    public BindableAlwaysExpandedListAdapter(Context context) {
        super(context);
    }

    /**
     * children.get(i) holds the children of groups.get(i).
     */
    public void replaceWith(List<G> groups, List<List<C>> children) {
        // Only the outer lists are copied; the inner child lists are shared with the caller.
        // children must have at least as many entries as groups, or getChildrenCount throws
        // IndexOutOfBoundsException for the extra groups, and a null argument throws
        // NullPointerException.
        this.groups = new ArrayList<>(groups);
        this.children = new ArrayList<>(children);
        notifyDataSetChanged();
    }

    /**
     * The list passes itself as the container, so each group it draws is opened there.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup container) {
        // expandGroup is called only for a collapsed group; once open, later draws skip it. The
        // cast requires container to be an ExpandableListView, else it throws ClassCastException.
        if (!isExpanded) {
            ((ExpandableListView) container).expandGroup(groupPosition);
        }
        return super.getGroupView(groupPosition, isExpanded, view, container);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return children.get(groupPosition).size();
    }

    @Override
    public G getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public C getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions and hasStableIds is false, so ids mean nothing across replaceWith;
        // child ids repeat across groups, e.g. the first child of every group has id 0.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
