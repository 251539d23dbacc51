/*
 * Carries one flag, immediate. The no-argument constructor passes false, which matches the field
 * default.
 */
package com.galvalin.android.data.models.events;

public class VideoCollapsedEvent {
    public boolean immediate = false;

    public VideoCollapsedEvent() {
        this(false);
    }

    public VideoCollapsedEvent(boolean immediate) {
        this.immediate = immediate;
    }
}
