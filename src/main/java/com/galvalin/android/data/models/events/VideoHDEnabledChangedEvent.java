/*
 * Wraps one boolean, the enabled state given at construction.
 */
package com.galvalin.android.data.models.events;

public class VideoHDEnabledChangedEvent {
    public boolean enabled;

    public VideoHDEnabledChangedEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
