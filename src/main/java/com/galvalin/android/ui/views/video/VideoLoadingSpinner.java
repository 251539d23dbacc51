/*
 * A padded, square framed box with a background that holds one loading spinner for display over
 * video, sized from the spinner and the default padding. spin and stopSpinning pass straight
 * through to the inner spinner.
 */
package com.galvalin.android.ui.views.video;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galvalin.android.R;
import com.galvalin.android.ui.widgets.LoadingSpinner;

/**
 * Shows a loading spinner inside a localized box, to be used over
 * the video player content
 */

public class VideoLoadingSpinner extends FrameLayout {

    /**
     * Public so callers can reach the inner spinner directly; created once in init.
     */
    public LoadingSpinner spinner;

    public VideoLoadingSpinner(Context context) {
        super(context);
        init();
    }

    private void init() {
        spinner = new LoadingSpinner(getContext());
        addView(spinner);
        int padding = getResources().getDimensionPixelSize(R.dimen.default_padding);
        setPadding(padding, padding, padding, padding);
        // The box is the spinner plus padding on both sides, e.g. 16 px padding and a 48 px
        // spinner give an 80 px square.
        int frameSize = padding * 2 + spinner.size;
        setLayoutParams(new ViewGroup.LayoutParams(frameSize, frameSize));
        setBackgroundResource(R.drawable.video_loading_spinner_bg);
    }

    public void spin() {
        spinner.spin();
    }

    public void stopSpinning() {
        spinner.stopSpinning();
    }
}
