/*
 * Binds the question title and answer list of a SurveyQuestionFragment and wires the remove button
 * to skipSurvey through a debouncing click listener. All three lookups are required, so a layout
 * missing title, listview1 or btn_remove fails at inject time. reset clears only the two stored
 * fields, because the button is never kept on the fragment.
 */
package com.galvalin.android.ui.fragments;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvalin.android.R;

public class SurveyQuestionFragment$$ViewInjector<T extends SurveyQuestionFragment> extends THFragment$$ViewInjector<T> {

  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'questionTitle'");
    target.questionTitle = (TextView) finder.castView(view, R.id.title, "field 'questionTitle'");
    view = finder.findRequiredView(source, R.id.listview1, "field 'answerList'");
    target.answerList = (ListView) finder.castView(view, R.id.listview1, "field 'answerList'");
    view = finder.findRequiredView(source, R.id.btn_remove, "method 'skipSurvey'");
    ((View)view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.skipSurvey();
        }
      });
  }

  @Override
  public void reset(T target) {
    super.reset(target);
    target.questionTitle = null;
    target.answerList = null;
  }
}
