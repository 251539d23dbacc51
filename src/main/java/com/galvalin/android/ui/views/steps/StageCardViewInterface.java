/*
 * Abstract base for stage cards: bindTo keeps the stage in a public field, injects the annotated
 * views, then calls the subclass's bindView, which reads that field.
 */
package com.galvalin.android.ui.views.steps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galvalin.android.data.models.core.Stage;

public abstract class StageCardViewInterface extends LinearLayout {

    public StageCardViewInterface(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Stage stage;

    public void bindTo(Stage stage) {
        this.stage = stage;
        // StageCardView's constructor does not inject, so bindView relies on this call to have its
        // view fields set.
        ButterKnife.inject(this);
        bindView();
    }

    public abstract void bindView();
}
