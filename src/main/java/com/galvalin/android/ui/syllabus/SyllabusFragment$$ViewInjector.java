/*
 * Binds the syllabus screen's list, navbar, title and two buttons from the layout onto the
 * fragment, requiring each id to be present. The close and info buttons get debouncing click
 * listeners that call onCloseClicked and onDescriptionClicked, so rapid repeated taps run the
 * handler once. reset runs the base reset and clears all five fields.
 */
package com.galvalin.android.ui.syllabus;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvalin.android.R;
import com.galvalin.android.ui.base.THFragment$$ViewInjector;

public class SyllabusFragment$$ViewInjector<T extends SyllabusFragment> extends THFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Base injection runs first, so the parent's views are in place before these.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.step_list, "field 'stepPager'");
    target.stepPager = finder.castView(view, R.id.step_list, "field 'stepPager'");
    view = finder.findRequiredView(source, R.id.navbar, "field 'navbar'");
    target.navbar = finder.castView(view, R.id.navbar, "field 'navbar'");
    view = finder.findRequiredView(source, R.id.navbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.navbar_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.btn_close, "field 'closeBtn' and method 'onCloseClicked'");
    target.closeBtn = finder.castView(view, R.id.btn_close, "field 'closeBtn'");
    // The listener captures target, so clicks go to the fragment that was passed to inject.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onCloseClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_info, "field 'descriptionBtn' and method 'onDescriptionClicked'");
    target.descriptionBtn = finder.castView(view, R.id.btn_info, "field 'descriptionBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onDescriptionClicked(p0);
      }
    });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.stepPager = null;
    target.navbar = null;
    target.title = null;
    target.closeBtn = null;
    target.descriptionBtn = null;
  }
}
