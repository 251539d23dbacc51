/*
 * Binds the question screen's views onto a SurveyQuestionFragment. inject finds the required title
 * text view and answer list by id and casts them into the target's fields, then wires the remove
 * button to skipSurvey through a debouncing click listener. reset sets the two fields to null
 * after the parent's reset.
 */
package com.galvalin.android.ui.onboardingSurvey;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvalin.android.R;
import com.galvalin.android.ui.base.THFragment$$ViewInjector;

public class SurveyQuestionFragment$$ViewInjector<T extends SurveyQuestionFragment> extends THFragment$$ViewInjector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'questionTitle'");
        target.questionTitle = (TextView) finder.castView(view, R.id.title, "field 'questionTitle'");
        view = finder.findRequiredView(source, R.id.list, "field 'answerList'");
        target.answerList = (ListView) finder.castView(view, R.id.list, "field 'answerList'");
        // The remove button is not stored on the fragment. Its debouncing listener calls
        // skipSurvey, so repeated quick clicks do not each start a submission.
        view = finder.findRequiredView(source, R.id.btn_remove, "method 'skipSurvey'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.skipSurvey();
                    }
                });
    }

    @Override public void reset(T target) {
        super.reset(target);

        target.questionTitle = null;
        target.answerList = null;
    }
}
