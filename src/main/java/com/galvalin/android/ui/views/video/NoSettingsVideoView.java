/*
 * A video view whose child setup adds only the subtitles view, through the overridable
 * addChildViews hook of its parent.
 */
package com.galvalin.android.ui.views.video;

import android.content.Context;
import android.util.AttributeSet;

public class NoSettingsVideoView extends VideoView {
    public NoSettingsVideoView(Context context) {
        super(context);
    }

    public NoSettingsVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void addChildViews() {
        addSubtitlesView();
    }
}
