/*
 * Empty marker type that has no fields or payload.
 */
package com.galvalin.android.data.models.events;

public class SubscriptionUpdatedEvent {
}
