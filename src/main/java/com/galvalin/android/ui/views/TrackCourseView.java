/*
 * Shows a content item's title and optional subtitle in a row that ButterKnife fills after
 * inflation; bindTo reads both strings from a ContentPresenter and can be called again to rebind
 * the same view.
 */
package com.galvalin.android.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galvalin.android.R;
import com.galvalin.android.data.models.presenters.ContentPresenter;
import com.galvalin.android.ui.widgets.THTextView;

public class TrackCourseView extends LinearLayout {
    @InjectView(R.id.content_image) ImageView image;
    @InjectView(R.id.content_title) THTextView title;
    @InjectView(R.id.content_subtitle) TextView subtitle;

    public TrackCourseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        // Must run before bindTo, which dereferences title and subtitle.
        ButterKnife.inject(this);
    }

    /**
     * A null subtitle clears the subtitle's text and hides it; only a non-null
     * subtitle sets the text and makes it visible.
     */
    public void bindTo(ContentPresenter content) {
        title.setText(content.title());

        if (content.subtitle() != null) {
            subtitle.setText(content.subtitle());
            subtitle.setVisibility(VISIBLE);
        } else {
            // Clearing the text keeps an old subtitle from a previous bind out of the view.
            subtitle.setText(null);
            subtitle.setVisibility(GONE);
        }
    }
}
