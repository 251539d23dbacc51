/*
 * Abstract base for syllabus header cards: bindTo stores the syllabus in a public field, binds the
 * annotated views, then hands off to the subclass's bindView, which reads that field.
 */
package com.galvalin.android.ui.views.steps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galvalin.android.data.models.core.Syllabus;

public abstract class StageCardHeaderViewInterface extends LinearLayout {

    public StageCardHeaderViewInterface(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Syllabus syllabus;

    public void bindTo(Syllabus syllabus) {
        this.syllabus = syllabus;
        // Injection must come before bindView so the subclass's view fields are set when it uses
        // them.
        ButterKnife.inject(this);
        bindView();
    }

    public abstract void bindView();
}
