/*
 * A header card that inflates its own layout into itself, binds its views with ButterKnife, and
 * fills them from the syllabus that the base class's bindTo stores, tinted with a colour string
 * fixed at construction.
 */
package com.galvalin.android.ui.views.steps;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galvalin.android.R;

public class StageCardHeaderView extends StageCardHeaderViewInterface {

    private final String topicColor;

    @InjectView(R.id.title)
    TextView trackTitle;

    @InjectView(R.id.container)
    LinearLayout container;

    public StageCardHeaderView(Context context, String topicColor) {
        // Null attributes are passed, so no XML attributes are applied to this view.
        super(context, null);
        this.topicColor = topicColor;

        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_stage_card_header, this);
        ButterKnife.inject(this);
    }

    @Override
    public void bindView() {
        trackTitle.setText(syllabus.title);
        // topicColor must be a string Color.parseColor accepts, such as "#RRGGBB", or this throws
        // IllegalArgumentException when bindView runs.
        container.setBackgroundColor(Color.parseColor(topicColor));
    }
}
