/*
 * Binds the topic screen's title, grid and close button into a TopicFragment, and wires the close
 * button to the fragment's onCloseClicked. inject runs the base injector first, and reset clears
 * the three fields after the base reset.
 */
package com.galvalin.android.ui.topic;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvalin.android.R;
import com.galvalin.android.ui.base.THFragment$$ViewInjector;
import com.galvalin.android.ui.widgets.THImageButton;

public class TopicFragment$$ViewInjector<T extends TopicFragment> extends THFragment$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.navbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.navbar_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.grid, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.grid, "field 'gridView'");
    // The description names both the field and the click method, because this one lookup serves
    // both bindings.
    view = finder.findRequiredView(source, R.id.btn_close, "field 'closeBtn' and method 'onCloseClicked'");
    target.closeBtn = finder.castView(view, R.id.btn_close, "field 'closeBtn'");
    // The clicked view is forwarded to onCloseClicked, which finishes the hosting activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCloseClicked(p0);
      }
    });
  }

  /**
   * Clearing the fields lets the fragment drop references to its destroyed views.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.title = null;
    target.gridView = null;
    target.closeBtn = null;
  }
}
