/*
 * getView creates a row with newView only when no recycled row is offered, then always calls
 * bindView with the item at that position; subclasses supply those two steps, and replaceWith
 * swaps the data and redraws.
 */
package com.galvalin.android.ui.base.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of items that splits row handling into a create step and a bind step,
 * as BindableExpandableAdapter does for groups and children.
 */
public abstract class BindableListAdapter<T> extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Protected so subclasses can read the items; replaceWith assigns a new list rather than
     * changing this one.
     */
    protected List<T> items = new ArrayList<>();

    public BindableListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public Context getContext() {
        return context;
    }

    /**
     * Shows these items in place of the current ones.
     */
    public void replaceWith(List<T> items) {
        // A null argument gives an empty list; otherwise a copy is taken, so later changes to the
        // caller's list leave the rows alone until the next replaceWith.
        this.items = items != null ? new ArrayList<>(items) : new ArrayList<T>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever items move.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {
        // A recycled row skips newView and only gets bindView, so bindView must set everything a
        // row can show, or values from an earlier item remain.
        if (view == null) {
            view = newView(inflater, position, container);
            if (view == null) {
                // Fails at once, naming newView, instead of passing a null view to bindView.
                throw new IllegalStateException("newView result must not be null.");
            }
        }
        bindView(getItem(position), position, view);
        return view;
    }

    public abstract View newView(LayoutInflater inflater, int position, ViewGroup container);

    public abstract void bindView(T item, int position, View view);
}
