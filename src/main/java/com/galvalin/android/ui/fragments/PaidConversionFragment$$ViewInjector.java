/*
 * Binds the conversion screen's controls into PaidConversionFragment after the parent injector
 * runs. The close, back and next buttons, the navigation title and the pager are looked up as
 * required views, and each lookup fails with its description string if the view is absent. The
 * three buttons also get debouncing click listeners that call onCloseClicked, onBackClicked and
 * onNextClicked on the target. reset nulls all five fields after the parent's reset.
 */
package com.galvalin.android.ui.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvalin.android.R;

public class PaidConversionFragment$$ViewInjector<T extends PaidConversionFragment> extends THFragment$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.btn_close, "field 'closeBtn' and method 'onCloseClicked'");
    target.closeBtn = finder.castView(view, R.id.btn_close, "field 'closeBtn'");
    // The listener captures target, which is why the parameter is final; reset clears the fields
    // but leaves these listeners on the views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_back, "field 'backBtn' and method 'onBackClicked'");
    target.backBtn = finder.castView(view, R.id.btn_back, "field 'backBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'nextBtn' and method 'onNextClicked'");
    target.nextBtn = finder.castView(view, R.id.btn_next, "field 'nextBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNextClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.nav_title, "field 'title'");
    target.title = finder.castView(view, R.id.nav_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.closeBtn = null;
    target.backBtn = null;
    target.nextBtn = null;
    target.title = null;
    target.pager = null;
  }
}
