/*
 * Binds the four views FillInTheBlankQuizView needs: it looks each one up by id in source, casts
 * it to its field's type, and wires the submit button's click to onSubmitClicked. reset nulls the
 * fields again. findRequiredView and castView take a description of the target field, which
 * ButterKnife uses to name the field when the view is missing or has the wrong type.
 */
package com.galvalin.android.ui.views.quiz;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvalin.android.R;

public class FillInTheBlankQuizView$$ViewInjector<T extends com.galvalin.android.ui.views.quiz.FillInTheBlankQuizView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.quiz_question_text, "field 'questionText'");
    target.questionText = (TextView) finder.castView(view, R.id.quiz_question_text, "field 'questionText'");
    view = finder.findRequiredView(source, R.id.quiz_question_text_wrapper, "field 'questionWrapper'");
    target.questionWrapper = (FrameLayout) finder.castView(view, R.id.quiz_question_text_wrapper, "field 'questionWrapper'");
    // The submit view is fetched once and serves both as the submitBtn field and as the click
    // source.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'submitBtn' and method 'onSubmitClicked'");
    target.submitBtn = (Button) finder.castView(view, R.id.btn_submit, "field 'submitBtn'");
    // ButterKnife's debouncing listener drops repeated clicks until a reset posted to the main
    // thread has run, so a fast double tap calls onSubmitClicked only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSubmitClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'nextBtn'");
    target.nextBtn = (Button) finder.castView(view, R.id.btn_next, "field 'nextBtn'");
  }

  /**
   * Only the fields are cleared; the click listener stays attached to the submit button view.
   */
  @Override public void reset(T target) {
    target.questionText = null;
    target.questionWrapper = null;
    target.submitBtn = null;
    target.nextBtn = null;
  }
}
