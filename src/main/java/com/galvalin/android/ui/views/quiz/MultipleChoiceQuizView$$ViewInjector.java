/*
 * Looks up the three views the quiz view's fields need inside the inflated layout, assigns them,
 * and clears them again on reset. Each lookup throws an error naming the field if the id is
 * missing or the view has the wrong type, so a layout without quiz_media_container, quiz_question
 * or multiple_choice_answers fails at inflation rather than later.
 */
package com.galvalin.android.ui.views.quiz;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvalin.android.R;

public class MultipleChoiceQuizView$$ViewInjector<T extends MultipleChoiceQuizView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.quiz_media_container, "field 'mediaContainer'");
    target.mediaContainer = (LinearLayout) finder.castView(view, R.id.quiz_media_container, "field 'mediaContainer'");
    view = (View) finder.findRequiredView(source, R.id.quiz_question, "field 'questionText'");
    target.questionText = (TextView) finder.castView(view, R.id.quiz_question, "field 'questionText'");
    view = (View) finder.findRequiredView(source, R.id.multiple_choice_answers, "field 'answers'");
    target.answers = (LinearLayout) finder.castView(view, R.id.multiple_choice_answers, "field 'answers'");
  }

  /**
   * After reset all three fields are null, so the target must not touch them again until inject
   * runs once more.
   */
  @Override public void reset(T target) {
    target.mediaContainer = null;
    target.questionText = null;
    target.answers = null;
  }
}
