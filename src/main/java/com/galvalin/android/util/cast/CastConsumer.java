/*
 * Shows or hides a media route button in response to cast library callbacks. Availability changes
 * toggle it directly, while UI visibility changes also ask the media router whether a matching
 * route exists.
 */
package com.galvalin.android.util.cast;

import android.support.annotation.NonNull;
import android.support.v7.app.MediaRouteButton;
import android.support.v7.media.MediaRouter;
import android.view.View;

import com.google.android.libraries.cast.companionlibrary.cast.callbacks.VideoCastConsumerImpl;

/**
 * A Class that controls the visibility of the Media Router Button
 * based on the availability and visibility of the device.
 */
public class CastConsumer extends VideoCastConsumerImpl {

    private MediaRouteButton castBtn;
    private MediaRouter     mediaRouter;

    public CastConsumer(@NonNull MediaRouteButton castBtn) {
        this.castBtn = castBtn;
        this.mediaRouter = MediaRouter.getInstance(castBtn.getContext());
    }

    @Override
    public void onCastAvailabilityChanged(boolean castPresent) {
        // This ignores whether the UI is shown. True makes the button VISIBLE, and false makes it
        // GONE, so it takes no layout space.
        castBtn.setVisibility(castPresent ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onUiVisibilityChanged(boolean visible) {
        castBtn.setVisibility(shouldButtonBeVisible(visible) ? View.VISIBLE : View.GONE);
    }

    private boolean shouldButtonBeVisible(boolean uiVisible) {
        // When the UI is hidden, the router is never queried. The flag stops the device's default
        // route from counting, so only another route matching the button's selector makes this
        // true.
        return uiVisible && mediaRouter.isRouteAvailable(castBtn.getRouteSelector(),
                MediaRouter.AVAILABILITY_FLAG_IGNORE_DEFAULT_ROUTE);
    }
}
