/*
 * Keeps a reference to the view built by the base fragment's onCreateView, returned by
 * getDialogLayout, and passes each hidden-state change on to an optional listener after the base
 * class has handled it.
 */
package com.galvalin.android.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvalin.android.ui.base.THFragment;

public abstract class DialogChildFragment extends THFragment {

    protected View dialogLayout;
    private HiddenChangeListener hiddenChangeListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        dialogLayout = super.onCreateView(inflater, container, savedInstanceState);
        return dialogLayout;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hiddenChangeListener != null) {
            hiddenChangeListener.onHiddenChanged(hidden);
        }
    }

    public View getDialogLayout() {
        return dialogLayout;
    }

    public void setOnHiddenChangeListener(HiddenChangeListener hiddenChangeListener) {
        this.hiddenChangeListener = hiddenChangeListener;
    }

    /**
     * Its onHiddenChanged does nothing, so callers subclass it and override only that method;
     * passing null to setOnHiddenChangeListener turns forwarding off.
     */
    public static class HiddenChangeListener {
        public void onHiddenChanged(boolean hidden) {
        }
    }
}
