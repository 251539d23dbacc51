/*
 * Binds the completion screen's views onto a SurveyCompletionFragment. inject looks up the two
 * required text views by id and casts them into the target's fields, then wires the next button to
 * the fragment's getStarted through a debouncing click listener. reset clears the two view fields
 * after the parent's reset.
 */
package com.galvalin.android.ui.onboardingSurvey;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvalin.android.R;
import com.galvalin.android.ui.base.THFragment$$ViewInjector;

public class SurveyCompletionFragment$$ViewInjector<T extends SurveyCompletionFragment> extends THFragment$$ViewInjector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent's bindings run first, and this class then adds its own.
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.content_description, "field 'subText'");
        target.subText = (TextView) finder.castView(view, R.id.content_description, "field 'subText'");
        // The button itself is not stored on the fragment; only its listener keeps a reference to
        // the target.
        view = finder.findRequiredView(source, R.id.btn_next, "method 'getStarted'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.getStarted();
                    }
                });
    }

    @Override public void reset(T target) {
        super.reset(target);

        target.title = null;
        target.subText = null;
    }
}
