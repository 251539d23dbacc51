/*
 * Binds the five views of MultipleChoiceAnswerView by id. Four are cast to their field types, and
 * the divider is kept as a plain View, so any view type works there. reset clears every field.
 * findRequiredView and castView take a description of the target field, which ButterKnife uses to
 * name the field when the view is missing or has the wrong type.
 */
package com.galvalin.android.ui.views.quiz;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvalin.android.R;

public class MultipleChoiceAnswerView$$ViewInjector<T extends com.galvalin.android.ui.views.quiz.MultipleChoiceAnswerView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.multiple_choice_answer_wrapper, "field 'answerWrapper'");
    target.answerWrapper = (LinearLayout) finder.castView(view, R.id.multiple_choice_answer_wrapper, "field 'answerWrapper'");
    view = finder.findRequiredView(source, R.id.quiz_answer_option_indicator, "field 'optionIndicator'");
    target.optionIndicator = (TextView) finder.castView(view, R.id.quiz_answer_option_indicator, "field 'optionIndicator'");
    view = finder.findRequiredView(source, R.id.quiz_answer_text, "field 'answerText'");
    target.answerText = (TextView) finder.castView(view, R.id.quiz_answer_text, "field 'answerText'");
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.divider = view;
    view = finder.findRequiredView(source, R.id.btn_next, "field 'nextBtn'");
    target.nextBtn = (Button) finder.castView(view, R.id.btn_next, "field 'nextBtn'");
  }

  /**
   * No listeners are set here, so the next button gets its click handling only from
   * setNextBtnClickListener.
   */
  @Override public void reset(T target) {
    target.answerWrapper = null;
    target.optionIndicator = null;
    target.answerText = null;
    target.divider = null;
    target.nextBtn = null;
  }
}
