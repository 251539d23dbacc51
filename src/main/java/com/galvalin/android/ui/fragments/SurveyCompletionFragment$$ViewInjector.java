/*
 * Binds the title and subtitle text views of a SurveyCompletionFragment and wires the next button
 * to its getStarted method through a debouncing click listener, which filters rapid repeat taps.
 * The button itself is not stored on the fragment. That is why reset clears only the two text
 * fields after the parent's reset.
 */
package com.galvalin.android.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvalin.android.R;

public class SurveyCompletionFragment$$ViewInjector<T extends SurveyCompletionFragment> extends THFragment$$ViewInjector<T> {

  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.subTitleView, "field 'subText'");
    target.subText = (TextView) finder.castView(view, R.id.subTitleView, "field 'subText'");
    // The button lookup is required too, so a layout without btn_next fails here even though no
    // field holds it.
    view = finder.findRequiredView(source, R.id.btn_next, "method 'getStarted'");
    ((View)view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.getStarted();
        }
      });
  }

  @Override
  public void reset(T target) {
    super.reset(target);
    target.title = null;
    target.subText = null;
  }
}
