/*
 * Wraps one float speed value given at construction.
 */
package com.galvalin.android.data.models.events;

public class VideoSpeedChangedEvent {
    public float speed;

    public VideoSpeedChangedEvent(float speed) {
        this.speed = speed;
    }
}
