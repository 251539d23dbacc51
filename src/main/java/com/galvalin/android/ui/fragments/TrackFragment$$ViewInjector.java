/*
 * Binds the track screen's title, close button, info button and expandable list into a
 * TrackFragment, and wires the two buttons to the fragment's click handlers. inject calls the base
 * injector first, so the base-class bindings are in place before these fields are set. reset
 * clears the same four fields after the base reset.
 */
package com.galvalin.android.ui.fragments;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvalin.android.R;
import com.galvalin.android.ui.widgets.THImageButton;
import com.galvalin.android.ui.base.THFragment$$ViewInjector;

public class TrackFragment$$ViewInjector<T extends TrackFragment> extends THFragment$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails when the layout lacks this ID, and the description string names the
    // field and method in that error.
    view = finder.findRequiredView(source, R.id.navbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.navbar_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.btn_close, "field 'closeBtn' and method 'onCloseClicked'");
    target.closeBtn = finder.castView(view, R.id.btn_close, "field 'closeBtn'");
    // The close listener passes the clicked view on to onCloseClicked, while the info listener
    // below calls onInfoClicked with no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCloseClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_info, "field 'descriptionBtn' and method 'onInfoClicked'");
    target.descriptionBtn = finder.castView(view, R.id.btn_info, "field 'descriptionBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInfoClicked();
      }
    });
    view = finder.findRequiredView(source, android.R.id.list, "field 'list'");
    target.list = finder.castView(view, android.R.id.list, "field 'list'");
  }

  /**
   * Nulling each injected field lets the fragment drop its view references when the view is torn
   * down.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.title = null;
    target.closeBtn = null;
    target.descriptionBtn = null;
    target.list = null;
  }
}
