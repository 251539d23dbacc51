/*
 * Binds the show-all button onto the card's field and sends its clicks to onShowAllBtnClicked,
 * passing the clicked view cast to Button; reset clears the field but leaves the listener on the
 * view.
 */
package com.galvalin.android.ui.views.profile;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvalin.android.R;

public class StudentBadgesCard$$ViewInjector<T extends com.galvalin.android.ui.views.profile.StudentBadgesCard> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_show_all, "field 'showAllBtn' and method 'onShowAllBtnClicked'");
    target.showAllBtn = finder.castView(view, R.id.btn_show_all, "field 'showAllBtn'");
    // The debouncing listener drops further clicks that arrive before the first one has been
    // handled, so a quick double tap produces a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onShowAllBtnClicked(
          finder.<Button>castParam(p0, "doClick", 0, "onShowAllBtnClicked", 0)
        );
      }
    });
  }

  @Override public void reset(T target) {
    target.showAllBtn = null;
  }
}
