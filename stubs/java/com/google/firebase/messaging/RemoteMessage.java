// Stand-in for Firebase Cloud Messaging's RemoteMessage (firebase-messaging is not served): a push
// message's sender and data, as the push service hands it to the app.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.Map;

public class RemoteMessage {
    private final String from;
    private final Map<String, String> data;

    /**
     * A public constructor here; Firebase builds these through RemoteMessage.Builder.
     */
    public RemoteMessage(String from, Map<String, String> data) {
        this.from = from;
        this.data = Collections.unmodifiableMap(data);
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }
}
