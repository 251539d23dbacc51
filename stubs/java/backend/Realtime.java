// Stand-in for the hosted realtime messaging service, which can't be had here: the channel on which
// the app hears the result of checking a code challenge submission. An HTTP server on 127.0.0.1 that
// answers the subscribe long-poll of the app's realtime client (pubnub 3.7, which speaks the
// service's "v2" protocol by default) and delivers what is published to a channel after the
// subscriber's timetoken. The backend publishes to it through ApiServer.onChallengeResult.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ExecutorService;

/**
 * Holds published messages in memory with rising timetokens. A subscribe with timetoken 0 records
 * the join and returns the current timetoken. A later subscribe waits on this object's monitor
 * until publish or stop calls notifyAll, or the hold time ends.
 */
public final class Realtime {
    /** How long a subscribe request is held open when nothing arrives (the service holds it longer). */
    private static final long HOLD_MILLIS = 20000;

    private static final class Message {
        final long timetoken;
        final String channel;
        final JsonObject payload;

        Message(long timetoken, String channel, JsonObject payload) {
            this.timetoken = timetoken;
            this.channel = channel;
            this.payload = payload;
        }
    }

    private final HttpServer http;
    private final ExecutorService executor;
    private final List<Message> messages = new ArrayList<>();
    /** A channel each time a subscriber joined it (was given the timetoken after which it hears messages). */
    private final List<String> joins = new ArrayList<>();
    private long timetoken = System.currentTimeMillis() * 10000;
    private boolean stopped;

    private Realtime(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = ApiServer.serve(http, "realtime", this::serve);
    }

    /** Starts a server with no messages; port 0 picks a free port. */
    public static Realtime start(int port) {
        try {
            return new Realtime(port);
        } catch (IOException e) {
            throw new IllegalStateException("Could not start the realtime service on port " + port, e);
        }
    }

    /** "127.0.0.1:54321", the value of the app's setting galvalin.realtime.origin. */
    public String origin() {
        return "127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        synchronized (this) {
            stopped = true;
            notifyAll();
        }
        http.stop(0);
        executor.shutdownNow();
    }

    /** Publishes a message on a channel; subscribers get it on their next (or open) subscribe. */
    public synchronized void publish(String channel, JsonObject message) {
        messages.add(new Message(++timetoken, channel, message));
        notifyAll();
    }

    /** A channel each time a subscriber joined it, for tests to wait on before anything is published. */
    public synchronized List<String> joins() {
        return new ArrayList<>(joins);
    }

    /**
     * Starts the backend replacement on the first port (default 8080) and this service on the second
     * (default 8081), joined so that code challenge results reach the channels.
     */
    public static void main(String[] args) throws InterruptedException {
        ApiServer server = ApiServer.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        Realtime realtime = start(args.length > 1 ? Integer.parseInt(args[1]) : 8081);
        ApiServer.onChallengeResult(realtime::publish);
        System.out.println("galvalin.api.endpoint=" + server.url());
        System.out.println("galvalin.web.endpoint=" + server.url());
        System.out.println("galvalin.realtime.origin=" + realtime.origin());
        Thread.currentThread().join();
    }

    private void serve(HttpExchange exchange) throws IOException {
        // /v2/subscribe/{subscribe_key}/{channel,channel}/0?tt={timetoken}&... ; presence calls
        // (a leave on unsubscribe) get a plain OK.
        String[] path = exchange.getRequestURI().getRawPath().split("/");
        int status = 200;
        JsonObject body;
        // Unlike the hosted service, which rejects an unknown subscribe key, this stub never
        // checks the key segment path[3].
        if (path.length == 6 && path[1].equals("v2") && path[2].equals("subscribe")) {
            List<String> channels = new ArrayList<>();
            for (String channel : path[4].split(",")) channels.add(URLDecoder.decode(channel, StandardCharsets.UTF_8));
            String tt = query(exchange, "tt");
            body = subscribe(channels, tt == null ? 0 : Long.parseLong(tt));
        } else if (path.length > 2 && path[1].equals("v2") && path[2].equals("presence")) {
            // Every presence call gets the same OK and changes nothing, whereas the hosted service
            // records joins and leaves for its occupancy queries.
            body = Json.o("status", 200, "message", "OK", "service", "Presence");
        } else {
            status = 404;
            body = Json.o("status", 404, "error", true, "message", "Not found");
        }
        byte[] bytes = Json.GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Timetoken 0 only asks for the current timetoken; any other waits until a message newer than it
     * is published on one of the channels, or the hold time ends with none.
     */
    private synchronized JsonObject subscribe(List<String> channels, long since) {
        JsonArray found = new JsonArray();
        long latest = since == 0 ? timetoken : since;
        long end = System.currentTimeMillis() + HOLD_MILLIS;
        if (since == 0) joins.addAll(channels);
        while (since != 0 && found.size() == 0 && !stopped) {
            for (Message m : messages) {
                if (m.timetoken > since && channels.contains(m.channel)) {
                    // The region r is always 1 here; the hosted service reports the region that
                    // handled the message.
                    found.add(Json.o("c", m.channel, "d", m.payload, "p", Json.o("t", String.valueOf(m.timetoken), "r", 1)));
                    latest = Math.max(latest, m.timetoken);
                }
            }
            long left = end - System.currentTimeMillis();
            if (found.size() > 0 || left <= 0) break;
            try {
                wait(left);
            } catch (InterruptedException e) {
                break;
            }
        }
        return Json.o("t", Json.o("t", String.valueOf(latest), "r", 1), "m", found);
    }

    private static String query(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith(name + "=")) return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
        }
        return null;
    }
}
