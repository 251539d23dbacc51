/*
 * Binds the bonus-content screen's views to the fragment's fields and wires the close button, then
 * undoes that binding in reset. inject looks up each view by id in the source, casts it to the
 * field's type and assigns it; reset clears the same four fields so the fragment holds no views
 * after teardown. Both call the superclass first, so its own bindings are set and cleared along
 * with these.
 */
package com.galvalin.android.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvalin.android.R;
import com.galvalin.android.ui.base.THFragment$$ViewInjector;

public class BonusContentFragment$$ViewInjector<T extends com.galvalin.android.ui.fragments.BonusContentFragment> extends THFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.navbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.navbar_title, "field 'title'");
    // The close button is both stored in backClose and given a debouncing click listener that
    // hands the clicked view to onCloseClicked.
    view = finder.findRequiredView(source, R.id.btn_close, "field 'backClose' and method 'onCloseClicked'");
    target.backClose = finder.castView(view, R.id.btn_close, "field 'backClose'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onCloseClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bonus_content_image, "field 'bonusContentImage'");
    target.bonusContentImage = finder.castView(view, R.id.bonus_content_image, "field 'bonusContentImage'");
    view = finder.findRequiredView(source, R.id.bonus_content_table, "field 'videoTable'");
    target.videoTable = finder.castView(view, R.id.bonus_content_table, "field 'videoTable'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.title = null;
    target.backClose = null;
    target.bonusContentImage = null;
    target.videoTable = null;
  }
}
