/*
 * Connects a ChangeTrackDialog to its inflated layout. It looks up the close button and the title
 * text and stores them in the dialog's fields, and it routes clicks on the close and enroll
 * buttons to the dialog's handlers through debounced listeners; reset clears the stored views.
 */
package com.galvalin.android.ui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvalin.android.R;
import com.galvalin.android.ui.widgets.THImageButton;

public class ChangeTrackDialog$$ViewInjector<T extends ChangeTrackDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so the layout must
    // contain btn_close, plan_title and btn_enroll.
    view = finder.findRequiredView(source, R.id.btn_close, "field 'closeBtn' and method 'onCloseBtnClicked'");
    target.closeBtn = finder.castView(view, R.id.btn_close, "field 'closeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onCloseBtnClicked(
        );
      }
    });
    view = finder.findRequiredView(source, R.id.plan_title, "field 'planTitle'");
    target.planTitle = finder.castView(view, R.id.plan_title, "field 'planTitle'");
    view = finder.findRequiredView(source, R.id.btn_enroll, "method 'onJoinTrackClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // The clicked view is cast to Button to match the parameter of onJoinTrackClicked.
        target.onJoinTrackClicked(
          finder.<Button>castParam(p0, "doClick", 0, "onJoinTrackClicked", 0)
        );
      }
    });
  }

  /**
   * Only the two stored fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void reset(T target) {
    target.closeBtn = null;
    target.planTitle = null;
  }
}
