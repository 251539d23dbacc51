// Stand-in for the app's REST backend, which can't be had here: an HTTP server on 127.0.0.1 that
// serves every path the app calls (both its "web" and "mobile" hosts) from one fresh State.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BiConsumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ApiServer {
    private static final String DATA = "/backend/data.json";
    private static volatile BiConsumer<String, JsonObject> challengeListener;

    private interface Handler { Object handle(State.Account account, long id, JsonObject body); }

    private static final class Route {
        final String method;
        final Pattern path;
        final boolean authenticated;
        final Handler handler;

        Route(String method, String path, boolean authenticated, Handler handler) {
            this.method = method;
            this.path = Pattern.compile("^" + path.replace("{id}", "(\\d+)") + "/?$");
            this.authenticated = authenticated;
            this.handler = handler;
        }
    }

    /** A body served as it is (captions, media), not as JSON. */
    private static final class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, String text) {
            this.type = type;
            this.bytes = text.getBytes(StandardCharsets.UTF_8);
        }
    }

    private final HttpServer http;
    private final ExecutorService executor;
    private final String url;
    private final State state;
    private final List<Route> routes = new ArrayList<>();

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        url = "http://127.0.0.1:" + http.getAddress().getPort();
        state = new State(loadData(), url);
        defineRoutes();
        executor = serve(http, "backend", this::serve);
    }

    /**
     * Serves the handler on daemon threads, so a server left running does not keep a JVM alive;
     * returns the executor to shut down with the server.
     */
    static ExecutorService serve(HttpServer http, String name, HttpHandler handler) {
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, name + "-" + http.getAddress().getPort());
            thread.setDaemon(true);
            return thread;
        });
        http.createContext("/", handler);
        http.setExecutor(executor);
        Thread starter = new Thread(http::start); // its daemon status passes to the dispatcher thread
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return executor;
    }

    /** Starts a server with fresh state from the data file; port 0 picks a free port. */
    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("Could not start the backend on port " + port, e);
        }
    }

    /** For example "http://127.0.0.1:54321". */
    public String url() {
        return url;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The server's state, for tests to read what they assert on. */
    public State state() {
        return state;
    }

    /**
     * Receives each code challenge result (session uuid, message) as the realtime channel would
     * publish it; null stops delivery. The last result per uuid is also kept in state().
     */
    public static void onChallengeResult(BiConsumer<String, JsonObject> listener) {
        challengeListener = listener;
    }

    public static void main(String[] args) throws InterruptedException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.url());
        Thread.currentThread().join();
    }

    private static JsonObject loadData() throws IOException {
        InputStream in = ApiServer.class.getResourceAsStream(DATA);
        if (in == null) {
            in = Files.newInputStream(Paths.get("stubs/resources" + DATA));
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return Json.GSON.fromJson(reader, JsonObject.class);
        }
    }

    private void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, true, handler));
    }

    private void defineRoutes() {
        State s = state;
        routes.add(new Route("POST", "/api/subscriptions", false, (a, id, b) -> s.signup(b)));
        routes.add(new Route("POST", "/oauth/token", false, (a, id, b) -> s.login(b)));
        // The letters after the id in the path are ignored, so every quality name gets the same
        // body, and no token is required.
        routes.add(new Route("GET", "/media/(\\d+)-[a-z]+\\.mp4", false, (a, id, b) -> media(id)));

        route("GET", "/api/profile", (a, id, b) -> s.profile(a));
        route("PUT", "/api/profile", (a, id, b) -> s.updateProfile(a, b));
        route("POST", "/api/devices", (a, id, b) -> s.registerDevice(a, b));
        route("GET", "/api/payments/token", (a, id, b) -> s.paymentToken(a));
        route("PUT", "/api/account/enroll", (a, id, b) -> s.enroll(a, b));
        route("PUT", "/api/account/pause", (a, id, b) -> s.pause(a));
        route("PUT", "/api/account/unpause", (a, id, b) -> s.unpause(a));
        route("PUT", "/api/account/cancel", (a, id, b) -> s.cancel(a));
        route("PUT", "/api/account/uncancel", (a, id, b) -> s.uncancel(a));

        for (String kind : new String[]{"plans", "badges", "topics", "tracks", "syllabi", "workshops", "bonus_content_series"}) {
            route("GET", "/api/" + kind, (a, id, b) -> s.content(a, kind, null));
        }
        for (String kind : new String[]{"plans", "tracks", "syllabi", "videos"}) {
            route("GET", "/api/" + kind + "/{id}", (a, id, b) -> s.content(a, kind, id));
        }
        route("PUT", "/api/tracks/{id}/join", (a, id, b) -> s.joinTrack(a, id));
        route("PUT", "/api/tracks/{id}/leave", (a, id, b) -> s.leaveTrack(a, id));
        route("PUT", "/api/tracks/{id}/update_track_version", (a, id, b) -> s.updateTrackVersion(a, id));
        route("GET", "/api/tracks/{id}/progress", (a, id, b) -> s.trackProgress(a, id));
        route("GET", "/api/syllabi/{id}/completed_step_info", (a, id, b) -> s.completedStepInfo(a, id));
        route("GET", "/videos/{id}/captions", (a, id, b) -> new Raw("text/plain; charset=utf-8", s.captions(id)));
        route("PUT", "/api/videos/{id}/watched", (a, id, b) -> s.markWatched(a, id));

        route("GET", "/api/quizzes/{id}", (a, id, b) -> s.quiz(a, id));
        route("POST", "/api/quizzes/{id}/answer", (a, id, b) -> s.answerQuiz(a, id, b));
        route("GET", "/api/code_challenges/{id}", (a, id, b) -> s.codeChallenge(a, id));
        route("POST", "/api/code_challenges/{id}/submit", (a, id, b) -> {
            JsonObject message = s.submitChallenge(a, id, b);
            BiConsumer<String, JsonObject> listener = challengeListener;
            if (listener != null) {
                listener.accept(Json.str(b, "uuid"), message.deepCopy());
            }
            return new JsonObject();
        });
        route("PUT", "/api/code_challenges/{id}/passed", (a, id, b) -> s.passChallenge(a, id));
        routes.add(new Route("GET", "/previews/{id}", false, (a, id, b) -> new Raw("text/html; charset=utf-8", s.preview(id))));

        route("POST", "/api/home_contents", (a, id, b) -> s.addHome(a, b));
        route("DELETE", "/api/home_contents/{id}", (a, id, b) -> s.removeHome(a, id));

        route("GET", "/surveys/onboarding", (a, id, b) -> s.onboardingSurvey());
        route("GET", "/surveys/onboarding/response", (a, id, b) -> s.surveyResponse(a));
        route("PUT", "/surveys/onboarding/response", (a, id, b) -> s.submitSurveyResponse(a, b));
        route("GET", "/surveys/onboarding/response/{id}", (a, id, b) -> s.savedSurveyAnswer(a, id));
        route("PUT", "/surveys/onboarding/response/{id}", (a, id, b) -> s.saveSurveyAnswer(a, id, b));
        route("GET", "/surveys/onboarding/answer_outcomes/{id}", (a, id, b) -> s.surveyOutcome(id));
        route("GET", "/survey_questions/{id}", (a, id, b) -> s.surveyQuestion(id));
    }

    /** A few bytes standing for a video file, for any video in the data. */
    private Raw media(long videoId) {
        if (!state.catalog().videos.containsKey(videoId)) throw State.notFound();
        return new Raw("video/mp4", "stand-in video " + videoId + "\n");
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        Object result;
        try {
            result = dispatch(exchange);
        } catch (State.Failure failure) {
            status = failure.status;
            result = failure.body;
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException | NumberFormatException e) {
            status = 400;
            result = State.error(400, "The request body could not be read: " + e.getMessage()).body;
        } catch (RuntimeException e) {
            status = 500;
            result = State.error(500, e.toString()).body;
        }
        Raw raw = result instanceof Raw ? (Raw) result : new Raw("application/json; charset=utf-8", Json.GSON.toJson((JsonElement) result));
        exchange.getResponseHeaders().set("Content-Type", raw.type);
        exchange.sendResponseHeaders(status, raw.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(raw.bytes);
        }
    }

    private Object dispatch(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher matcher = route.path.matcher(path);
            pathKnown |= matcher.matches();
            if (!matcher.matches() || !route.method.equals(method)) continue;
            State.Account account = null;
            if (route.authenticated) {
                String header = exchange.getRequestHeaders().getFirst("Authorization");
                account = header != null && header.startsWith("Bearer ") ? state.session(header.substring(7).trim()) : null;
                if (account == null) {
                    throw new State.Failure(401, Json.o("error", "invalid_token", "errors", Collections.singletonList("You need to sign in first.")));
                }
            }
            long id = matcher.groupCount() > 0 ? Long.parseLong(matcher.group(1)) : 0;
            return route.handler.handle(account, id, Json.parse(readBody(exchange)));
        }
        throw pathKnown ? State.error(405, "Method not allowed") : State.notFound();
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
