/*
 * Binds PaidConversionFragment's widgets after its base class has bound its own. Five required
 * views are looked up by id, cast and stored in the fragment's fields, and the close, back and
 * next buttons are wired to the fragment's click handlers. reset later clears the same five fields
 * so the fragment keeps no references to a destroyed view.
 */
package com.galvalin.android.ui.conversion;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvalin.android.R;
import com.galvalin.android.ui.base.THFragment$$ViewInjector;

public class PaidConversionFragment$$ViewInjector<T extends PaidConversionFragment> extends THFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The base injector runs first so inherited fields are set before this class touches the view.
    super.inject(finder, target, source);

    View view;
    // findRequiredView throws when the id is absent from the inflated layout, and the description
    // string names the field and handler in that error.
    view = finder.findRequiredView(source, R.id.btn_close, "field 'closeBtn' and method 'onCloseClicked'");
    target.closeBtn = (ImageButton) finder.castView(view, R.id.btn_close, "field 'closeBtn'");
    // The debouncing listener drops further clicks until the main thread has run its pending work,
    // so a fast double tap reaches onCloseClicked only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onCloseClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_back, "field 'backBtn' and method 'onBackClicked'");
    target.backBtn = (ImageButton) finder.castView(view, R.id.btn_back, "field 'backBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBackClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'nextBtn' and method 'onNextClicked'");
    target.nextBtn = (TextView) finder.castView(view, R.id.btn_next, "field 'nextBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onNextClicked();
        }
      });
    // Title and pager get no listener here; the fragment registers itself as the pager's page
    // listener.
    view = finder.findRequiredView(source, R.id.nav_title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.nav_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = (ViewPager) finder.castView(view, R.id.pager, "field 'pager'");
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
