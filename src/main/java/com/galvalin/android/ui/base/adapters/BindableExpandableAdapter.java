/*
 * Adapts grouped data to an expandable list by splitting row supply into two steps: subclasses
 * create a fresh row view only when the list offers none to reuse, then bind the group or child
 * item to whichever view is used. getGroupView and getChildView drive both steps, pulling the item
 * through the abstract getGroup or getChild and passing it with its position to the bind method.
 * The inflater is built once from the constructor's context and shared by every create call.
 */
package com.galvalin.android.ui.base.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

public abstract class BindableExpandableAdapter<G, C> extends BaseExpandableListAdapter {

    private final Context context;
    private final LayoutInflater inflater;

    public BindableExpandableAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public Context getContext() {
        return context;
    }

    @Override
    public abstract C getChild(int groupPosition, int childPosition);

    @Override
    public abstract G getGroup(int groupPosition);

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup container) {
        // A non-null view is a recycled row from the list, so creation is skipped and only binding
        // runs.
        if (view == null) {
            view = newChildView(inflater, groupPosition, childPosition, container);
            // Rejecting a null here fails fast instead of passing null on to bindChildView and to
            // the list.
            if (view == null) {
                throw new IllegalStateException("newView result must not be null.");
            }
        }
        // Binding runs for new and recycled views alike, so bindChildView must set every visible
        // field, not only those that differ from the layout's defaults.
        bindChildView(getChild(groupPosition, childPosition), childPosition, view);
        return view;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup container) {
        if (view == null) {
            view = newGroupView(inflater, groupPosition, container);
            if (view == null) {
                throw new IllegalStateException("newView result must not be null.");
            }
        }
        bindGroupView(getGroup(groupPosition), groupPosition, view);
        return view;
    }

    public abstract View newChildView(LayoutInflater inflater, int groupPosition, int childPosition, ViewGroup container);

    public abstract View newGroupView(LayoutInflater inflater, int groupPosition, ViewGroup container);

    public abstract void bindChildView(C item, int childPosition, View view);

    public abstract void bindGroupView(G item, int groupPosition, View view);

}
