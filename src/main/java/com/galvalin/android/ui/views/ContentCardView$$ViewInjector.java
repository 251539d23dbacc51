/*
 * Binds ContentCardView's annotated view fields to child views of the inflated layout and wires
 * its two home buttons to their click methods; reset clears the same fields again.
 */
package com.galvalin.android.ui.views;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvalin.android.R;
import com.galvalin.android.ui.widgets.THImageButton;

public class ContentCardView$$ViewInjector<T extends ContentCardView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent, with the quoted
    // field name in its message, so a layout lacking any of these six ids fails at injection and
    // not later on first use.
    view = finder.findRequiredView(source, R.id.nav_toolbar, "field 'navToolbar'");
    target.navToolbar = finder.castView(view, R.id.nav_toolbar, "field 'navToolbar'");
    view = finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.content_view, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.workshop_label, "field 'workshopLabel'");
    target.workshopLabel = finder.castView(view, R.id.workshop_label, "field 'workshopLabel'");
    view = finder.findRequiredView(source, R.id.new_label, "field 'newContentLabel'");
    target.newContentLabel = finder.castView(view, R.id.new_label, "field 'newContentLabel'");
    view = finder.findRequiredView(source, R.id.syllabus_add_to_home_btn, "field 'addToHomeBtn' and method 'addToHomeBtnClicked'");
    target.addToHomeBtn = finder.castView(view, R.id.syllabus_add_to_home_btn, "field 'addToHomeBtn'");
    // The listener goes on the same view object just stored in addToHomeBtn; the debouncing base
    // class drops clicks that arrive in quick succession, so a fast double tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.addToHomeBtnClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.syllabus_remove_from_home_btn, "field 'removeFromHomeBtn' and method 'removeFromHomeBtnClicked'");
    target.removeFromHomeBtn = finder.castView(view, R.id.syllabus_remove_from_home_btn, "field 'removeFromHomeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.removeFromHomeBtnClicked();
      }
    });
  }

  /**
   * Nulls each field that inject set, dropping the view references; the click listeners set on the
   * views stay attached.
   */
  @Override public void reset(T target) {
    target.navToolbar = null;
    target.contentView = null;
    target.workshopLabel = null;
    target.newContentLabel = null;
    target.addToHomeBtn = null;
    target.removeFromHomeBtn = null;
  }
}
