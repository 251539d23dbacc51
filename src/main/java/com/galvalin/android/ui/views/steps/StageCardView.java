/*
 * A stage card that shows a stage's title and its position number, filled from the stage that the
 * base class's bindTo stores before calling bindView.
 */
package com.galvalin.android.ui.views.steps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.InjectView;

import com.galvalin.android.R;

public class StageCardView extends StageCardViewInterface {

    @InjectView(R.id.stage_title)
    TextView stageTitle;

    @InjectView(R.id.title)
    TextView stageNo;

    public StageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindView() {
        stageTitle.setText(stage.title);
        // With orderIndex 3 this shows "Stage 3".
        stageNo.setText(String.format("Stage %d", stage.orderIndex));
    }
}
