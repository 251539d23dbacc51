/*
 * Empty event type that carries no data, so only its class identifies it.
 */
package com.galvalin.android.data.models.events;

public class SwitchTrackEvent {
}
