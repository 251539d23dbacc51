/*
 * Wraps one boolean, the enabled state given to its constructor.
 */
package com.galvalin.android.data.models.events;

public class CaptionsEnabledChangedEvent {
    public boolean enabled;

    public CaptionsEnabledChangedEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
