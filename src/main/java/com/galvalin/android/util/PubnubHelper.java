/*
 * Keeps one shared realtime client and turns each channel subscription into an Observable of JSON
 * messages. connect creates the client lazily and disconnect tears it down, both under the
 * instance lock. channel calls connect itself when subscribed, and when its subscriber
 * unsubscribes, the channel is unsubscribed on the client it used. Several channels can share the
 * client until disconnect ends them all.
 */
package com.galvalin.android.util;

import com.pubnub.api.Callback;
import com.pubnub.api.Pubnub;
import com.pubnub.api.PubnubError;
import com.pubnub.api.PubnubException;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

/**
 * The realtime channel on which the results of a code challenge's checks arrive. The realtime host
 * (host:port) and subscribe key are settings, "galvalin.realtime.origin" and
 * "galvalin.realtime.subscribe_key"; without them the service's own host is used.
 */
public class PubnubHelper {

    /**
     * Null before the first connect and after disconnect.
     */
    private Pubnub pubnub;

    /**
     * One message of a channel: its JSON object.
     */
    public static class CallbackResponse {
        public final String channel;
        public final JSONObject data;

        public CallbackResponse(String channel, JSONObject data) {
            this.channel = channel;
            this.data = data;
        }
    }

    /**
     * Does nothing when a client already exists, so repeated calls share one client.
     */
    public synchronized void connect() {
        if (pubnub == null) {
            // The publish key is empty because the helper only subscribes; the subscribe key is
            // read from system properties, and SSL is off.
            pubnub = new Pubnub("", System.getProperty("galvalin.realtime.subscribe_key", "demo"), false);
            String origin = System.getProperty("galvalin.realtime.origin");
            if (origin != null) {
                // The client joins origin and domain with a dot: "127" + "." + "0.0.1:port".
                int dot = origin.indexOf('.');
                pubnub.setCacheBusting(false);
                pubnub.setOrigin(origin.substring(0, dot));
                pubnub.setDomain(origin.substring(dot + 1));
            }
        }
    }

    public synchronized void disconnect() {
        if (pubnub != null) {
            // Ends every channel before shutting the client down; the next connect builds a fresh
            // one.
            pubnub.unsubscribeAll();
            pubnub.shutdown();
            pubnub = null;
        }
    }

    /**
     * The JSON messages published on the channel named uuid, until unsubscribed.
     */
    public Observable<CallbackResponse> channel(final String uuid) {
        // Nothing happens until subscription: each subscriber connects if needed and opens its own
        // subscription to the channel.
        return Observable.create(new Observable.OnSubscribe<CallbackResponse>() {
            @Override public void call(final Subscriber<? super CallbackResponse> subscriber) {
                connect();
                // Captured so the unsubscribe below reaches the client this subscription was made
                // on, even if the field is later cleared or replaced.
                final Pubnub client = pubnub;
                try {
                    client.subscribe(uuid, new Callback() {
                        @Override public void successCallback(String channel, Object message) {
                            // Only JSON objects are passed on; other kinds of message are dropped.
                            if (message instanceof JSONObject) {
                                subscriber.onNext(new CallbackResponse(channel, (JSONObject) message));
                            }
                        }

                        @Override public void errorCallback(String channel, PubnubError error) {
                            subscriber.onError(new PubnubException(error));
                        }
                    });
                } catch (PubnubException e) {
                    // A failed subscribe reports onError, and the cleanup below is still
                    // registered.
                    subscriber.onError(e);
                }
                // Runs when the subscriber unsubscribes, and leaves other channels on the client
                // open.
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override public void call() {
                        client.unsubscribe(uuid);
                    }
                }));
            }
        });
    }
}
