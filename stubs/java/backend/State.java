// Stand-in for the app's REST backend, which can't be had here: the in-memory state of one server
// (accounts, sessions, track membership, progress, quiz attempts, code challenge sessions and
// previews, survey answers) and the rules that change it, seeded from the data file.
package backend;

import com.braintreepayments.api.Braintree;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.regex.Pattern;

import static backend.Catalog.*;
import static backend.Json.*;

public final class State {
    public static final String ACTIVE = "active", PAUSED = "paused", INACTIVE = "inactive";
    private static final Pattern EMAIL = Pattern.compile("[a-zA-Z0-9+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");
    private static final int MIN_PASSWORD_LENGTH = 4; // as the app's SignupValidator
    private static final DateTimeFormatter TIMESTAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");

    /** A rule refused the request: ApiServer answers with this status and JSON body. */
    @SuppressWarnings("serial")
    public static final class Failure extends RuntimeException {
        final int status;
        final JsonObject body;

        Failure(int status, JsonObject body) {
            super(status + " " + body);
            this.status = status;
            this.body = body;
        }
    }

    /** One person's account and what they did. Tests read it and may set it up; else only the server changes it. */
    public static final class Account {
        public final long id;
        public final OffsetDateTime createdAt;
        public String email, password, firstName, lastName, profileName, description, location, country;
        public boolean lookingForWork;
        public JsonArray socialItems = new JsonArray();
        /** "active", "paused" or "inactive" (cancelled, or a trial that ended without payment). */
        public String state = ACTIVE;
        public boolean paused, cancelled;
        public LocalDate trialEndsAt, pausePendingAt, cancelPendingAt, paymentDueAt;
        public String paymentMethod, billingPeriod;
        public long planId;
        /** The track the person is on (null for none), the version of it and the membership's id. */
        public Long trackId;
        public long trackVersionId, membershipId;
        public OffsetDateTime joinedAt;
        /** Completed steps as "Video:101", "Quiz:201", "CodeChallenge:301" (workshop videos too). */
        public final Set<String> completed = new LinkedHashSet<>();
        /** Earned badge id to when it was earned. */
        public final Map<Long, String> badges = new LinkedHashMap<>();
        /** Home content id to syllabus id. */
        public final Map<Long, Long> homeContents = new LinkedHashMap<>();
        public final Set<String> deviceTokens = new LinkedHashSet<>();
        /** Survey question id to the answer id given, and the survey response. */
        public final Map<Long, Long> surveyAnswers = new LinkedHashMap<>();
        public boolean surveySkipped, surveyCompleted;
        public String surveyAction;
        public Long surveyTrack;

        Account(long id, String email, String password, OffsetDateTime createdAt) {
            this.id = id;
            this.email = email;
            this.password = password;
            this.createdAt = createdAt;
        }

        /** Enrolled: has a payment method on file. */
        public boolean paid() { return paymentMethod != null; }

        public boolean hasCompleted(String type, long stepId) { return completed.contains(key(type, stepId)); }

        public boolean watched(long videoId) { return hasCompleted(VIDEO, videoId); }

        public List<Long> homeSyllabusIds() { return new ArrayList<>(homeContents.values()); }

        public Set<Long> badgeIds() { return badges.keySet(); }
    }

    private final Catalog catalog;
    private final Map<Long, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Long> sessions = new HashMap<>();
    /** "user:quiz" to {attempt id, index of the current question, right answers}. */
    private final Map<String, long[]> attempts = new HashMap<>();
    /** Code challenge session uuid to {user id, challenge id, tasks passed}. */
    private final Map<String, long[]> challengeSessions = new HashMap<>();
    private final Map<String, JsonObject> challengeResults = new HashMap<>();
    /** Preview id to the page a preview submission showed. */
    private final Map<Long, String> previews = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextId = 1000;

    State(JsonObject data, String url) {
        catalog = new Catalog(data, url);
        for (JsonElement e : arr(data, "accounts")) {
            JsonObject seed = e.getAsJsonObject();
            Account a = new Account(num(seed, "id", 0), str(seed, "email"), str(seed, "password"),
                    now().minusDays(num(seed, "created_days_ago", 0)));
            a.firstName = str(seed, "first_name");
            a.lastName = str(seed, "last_name");
            a.profileName = str(seed, "profile_name");
            a.location = str(seed, "location");
            a.country = str(seed, "country");
            a.state = str(seed, "state") == null ? ACTIVE : str(seed, "state");
            a.paused = bool(seed, "paused");
            a.cancelled = bool(seed, "cancelled");
            startTrial(a);
            JsonObject track = obj(seed, "track");
            if (track != null) {
                a.trackId = num(track, "id", 0);
                a.trackVersionId = num(track, "version_id", 0);
                a.membershipId = num(track, "membership_id", nextId++);
                a.joinedAt = a.createdAt;
            }
            for (JsonElement step : arr(seed, "completed")) {
                complete(a, key(step.getAsJsonArray().get(0).getAsString(), step.getAsJsonArray().get(1).getAsLong()));
            }
            for (JsonElement syllabusId : arr(seed, "home_syllabus_ids")) a.homeContents.put(nextId++, syllabusId.getAsLong());
            accounts.put(a.id, refresh(a));
        }
    }

    // ---- for tests ----

    /** The account with this e-mail (any case), or null. */
    public synchronized Account user(String email) {
        Account a = byEmail(email);
        return a == null ? null : refresh(a);
    }

    /** A new session token for the account, as signing in with the right password gives. */
    public synchronized String tokenFor(String email) {
        Account a = Objects.requireNonNull(byEmail(email), "No account " + email);
        String token = randomHex(20);
        sessions.put(token, a.id);
        return token;
    }

    /** The last result message of a code challenge session, or null. */
    public synchronized JsonObject lastChallengeResult(String uuid) { return challengeResults.get(uuid); }

    /** The hash the app sends for a multiple choice answer. */
    public static String answerHash(long quizId, long questionId, long answerId) {
        return Catalog.answerHash(quizId, questionId, answerId);
    }

    // ---- helpers ----

    Catalog catalog() { return catalog; }

    static Failure error(int status, String message) {
        return new Failure(status, o("errors", Collections.singletonList(message)));
    }

    static Failure fieldError(String field, String message) {
        return new Failure(400, o("errors", o(field, Collections.singletonList(message))));
    }

    static Failure notFound() { return error(404, "Not found"); }

    private static <T> T found(T thing) {
        if (thing == null) throw notFound();
        return thing;
    }

    private static boolean blank(String text) { return text == null || text.trim().isEmpty(); }

    private static OffsetDateTime now() { return OffsetDateTime.now().truncatedTo(ChronoUnit.SECONDS); }

    private static LocalDate today() { return LocalDate.now(); }

    /** A timestamp as 2016-01-10T12:00:00+01:00 and a date as 2016-01-10, as the app parses them. */
    private static String iso(Object time) {
        return time instanceof OffsetDateTime ? TIMESTAMP.format((OffsetDateTime) time) : time == null ? null : time.toString();
    }

    private static LocalDate nextBilling(LocalDate from, String period) {
        return "annual".equals(period) ? from.plusYears(1) : from.plusMonths(1);
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return String.format("%0" + (bytes * 2) + "x", new BigInteger(1, b));
    }

    private void startTrial(Account a) {
        a.planId = num(catalog.data, "trial_plan_id", 0);
        a.trialEndsAt = a.createdAt.toLocalDate().plusDays(num(catalog.data, "trial_days", 14));
    }

    private static boolean inTrial(Account a) { return a.trialEndsAt != null && !today().isAfter(a.trialEndsAt); }

    /** Dates that have passed take effect: pending pauses and cancellations, ended trials, renewals. */
    private static Account refresh(Account a) {
        LocalDate today = today();
        if (a.cancelPendingAt != null && today.isAfter(a.cancelPendingAt)) {
            a.cancelled = true;
            a.paused = false;
            a.state = INACTIVE;
            a.cancelPendingAt = a.pausePendingAt = null;
        }
        if (a.pausePendingAt != null && today.isAfter(a.pausePendingAt)) {
            a.paused = true;
            a.state = PAUSED;
            a.pausePendingAt = null;
        }
        if (!a.paused && !a.cancelled && !a.paid() && !inTrial(a)) {
            a.cancelled = true; // the free trial ended without a payment method
            a.state = INACTIVE;
        }
        while (a.paid() && !a.paused && !a.cancelled && a.paymentDueAt != null && today.isAfter(a.paymentDueAt)) {
            a.paymentDueAt = nextBilling(a.paymentDueAt, a.billingPeriod);
        }
        return a;
    }

    private Account byEmail(String email) {
        for (Account a : accounts.values()) {
            if (email != null && a.email.equalsIgnoreCase(email.trim())) return a;
        }
        return null;
    }

    // ---- sign up and sessions ----

    synchronized JsonObject signup(JsonObject body) {
        String first = str(body, "first_name"), last = str(body, "last_name");
        String email = str(body, "email"), password = str(body, "password");
        Map<String, String> errors = new LinkedHashMap<>();
        if (blank(first)) errors.put("first_name", "can't be blank");
        if (blank(last)) errors.put("last_name", "can't be blank");
        if (blank(email)) errors.put("email", "can't be blank");
        else if (!EMAIL.matcher(email.trim()).matches()) errors.put("email", "is invalid");
        else if (byEmail(email) != null) errors.put("email", "has already been taken");
        if (password == null || password.isEmpty()) errors.put("password", "can't be blank");
        else if (password.length() < MIN_PASSWORD_LENGTH) {
            errors.put("password", "is too short (minimum is " + MIN_PASSWORD_LENGTH + " characters)");
        }
        if (!errors.isEmpty()) {
            JsonObject fields = new JsonObject();
            errors.forEach((field, message) -> fields.add(field, el(Collections.singletonList(message))));
            throw new Failure(400, o("errors", fields));
        }
        Account a = new Account(nextId++, email.trim(), password, now());
        a.firstName = first.trim();
        a.lastName = last.trim();
        startTrial(a);
        accounts.put(a.id, a);
        return new JsonObject();
    }

    synchronized JsonObject login(JsonObject body) {
        if (!"password".equals(str(body, "grant_type"))) throw new Failure(400, o("error", "unsupported_grant_type"));
        Account a = byEmail(str(body, "username"));
        if (a == null || !a.password.equals(str(body, "password"))) {
            throw new Failure(401, o("error", "invalid_grant", "error_description", "The e-mail or password is incorrect."));
        }
        String token = randomHex(20);
        sessions.put(token, a.id);
        return o("access_token", token, "token_type", "bearer", "created_at", System.currentTimeMillis() / 1000);
    }

    /** The account a bearer token belongs to, or null. */
    synchronized Account session(String token) {
        Long id = token == null ? null : sessions.get(token);
        return id == null ? null : refresh(accounts.get(id));
    }

    // ---- profile ----

    synchronized JsonObject profile(Account a) {
        Set<String> done = a.completed;
        Map<Long, Integer> pointsByTopic = new LinkedHashMap<>();
        int total = 0;
        for (String key : done) {
            JsonObject topic = catalog.topicOf(key);
            pointsByTopic.merge(topic == null ? 0 : num(topic, "id", 0), catalog.pointsOf(key), Integer::sum);
            total += catalog.pointsOf(key);
        }
        List<JsonObject> pointTotals = new ArrayList<>(), badges = new ArrayList<>(), inProgress = new ArrayList<>(), home = new ArrayList<>();
        pointsByTopic.forEach((topicId, value) -> {
            JsonObject topic = catalog.topics.get(topicId);
            pointTotals.add(o("value", value, "content_tag", o("label", topic == null ? "General" : str(topic, "name"),
                    "color", topic == null ? "#999999" : str(topic, "color"))));
        });
        a.badges.forEach((badgeId, earned) ->
                badges.add(o("id", a.id * 100 + badgeId, "user_id", a.id, "badge_id", badgeId, "earned_on", earned)));
        for (long syllabusId : catalog.syllabi.keySet()) {
            List<String> steps = catalog.stepsOfSyllabus(syllabusId);
            long count = steps.stream().filter(done::contains).count();
            if (count == 0) continue;
            long stageId = 0;
            for (long id : catalog.stageIdsOf(syllabusId)) {
                stageId = id;
                if (!done.containsAll(catalog.stepsOfStage(id))) break;
            }
            inProgress.add(o("id", a.id * 1000 + syllabusId, "user_id", a.id, "syllabus_id", syllabusId, "stage_id", stageId,
                    "is_complete", count == steps.size(), "percent_complete", count * 100 / steps.size(),
                    "next_stage_slug", str(catalog.stages.get(stageId), "title").toLowerCase().replace(' ', '-')));
        }
        a.homeContents.forEach((id, syllabusId) -> home.add(o("id", id, "user_id", a.id, "syllabus_id", syllabusId)));
        JsonObject plan = catalog.plans.get(a.planId);
        String avatar = catalog.url + "/images/avatar-" + a.id;
        return o("id", a.id, "email", a.email, "first_name", a.firstName, "last_name", a.lastName,
                "profile_name", a.profileName, "description", a.description, "social_items", a.socialItems,
                "is_administrator", false, "is_group_admin", false, "is_moderator", false,
                "looking_for_work", a.lookingForWork, "paused", a.paused, "cancelled", a.cancelled,
                "subscribed_to_newsletter", false, "can_access_bonus_content", a.paid(), "email_invoices", a.paid(),
                "receive_new_video_alerts", true, "plan_id", a.planId, "type", "User", "state", a.state,
                "plan_title", plan == null ? null : str(plan, "title"), "plan", plan == null ? null : catalog.plan(plan),
                "subscription_payment_due_at", iso(a.paymentDueAt), "subscription_payment_method", a.paymentMethod,
                "subscription_billing_period", a.billingPeriod, "trial_ends_at", iso(a.trialEndsAt),
                "pause_pending_at", iso(a.pausePendingAt), "cancel_pending_at", iso(a.cancelPendingAt),
                "location", a.location, "country", a.country, "timezone", null,
                "uncategorized_point_totals", pointTotals, "badges", badges, "in_progress_syllabi", inProgress,
                "home_contents", home, "current_track_membership", membership(a),
                "badges_count", badges.size(), "total_points", total, "total_uncategorized_points", total,
                "avatar_urls", o("thumb", avatar + "-thumb.png", "avatar", avatar + ".png", "ipad_small", avatar + "-small.png",
                        "ipad_small_2x", avatar + "-small@2x.png", "ipad_default", avatar + "-default.png",
                        "ipad_default_2x", avatar + "-default@2x.png"),
                "created_at", iso(a.createdAt), "updated_at", iso(a.createdAt));
    }

    synchronized JsonObject updateProfile(Account a, JsonObject body) {
        JsonObject p = obj(body, "profile") != null ? obj(body, "profile") : body;
        String email = str(p, "email");
        if (email != null && !EMAIL.matcher(email.trim()).matches()) throw fieldError("email", "is invalid");
        if (email != null && byEmail(email) != null && byEmail(email) != a) throw fieldError("email", "has already been taken");
        for (String name : Arrays.asList("first_name", "last_name")) {
            if (p.has(name) && blank(str(p, name))) throw fieldError(name, "can't be blank");
        }
        for (JsonElement item : arr(p, "social_items")) {
            if (str(item.getAsJsonObject(), "type") == null) throw fieldError("social_items", "each need a type");
        }
        if (email != null) a.email = email.trim();
        if (str(p, "first_name") != null) a.firstName = str(p, "first_name").trim();
        if (str(p, "last_name") != null) a.lastName = str(p, "last_name").trim();
        if (str(p, "profile_name") != null) a.profileName = str(p, "profile_name");
        if (str(p, "location") != null) a.location = str(p, "location");
        if (str(p, "country") != null) a.country = str(p, "country");
        if (str(p, "description") != null) a.description = str(p, "description");
        if (p.has("is_looking_for_work")) a.lookingForWork = bool(p, "is_looking_for_work");
        if (p.has("social_items")) a.socialItems = arr(p, "social_items").deepCopy();
        return profile(a);
    }

    synchronized JsonObject registerDevice(Account a, JsonObject body) {
        String token = str(body, "token");
        if (blank(token)) throw fieldError("token", "can't be blank");
        a.deviceTokens.add(token);
        return o("token", token, "platform", str(body, "platform"));
    }

    // ---- membership ----

    synchronized JsonObject paymentToken(Account a) { return o("client_token", "client-" + randomHex(16)); }

    synchronized JsonObject enroll(Account a, JsonObject body) {
        JsonObject plan = catalog.plans.get(num(body, "plan_id", 0));
        if (plan == null) throw fieldError("plan", "must be chosen");
        boolean annualOnly = bool(plan, "annual_only");
        String period = blank(str(body, "billing_period")) ? (annualOnly ? "annual" : "monthly") : str(body, "billing_period");
        if (!period.equals("monthly") && !period.equals("annual")) throw fieldError("billing_period", "must be monthly or annual");
        if (annualOnly && !period.equals("annual")) {
            throw fieldError("billing_period", "must be annual for the " + str(plan, "title") + " plan");
        }
        if (!Braintree.isApproved(str(body, "payment_method_nonce"))) throw error(400, "Your card was declined.");
        a.paymentMethod = str(body, "payment_method") == null ? "credit_card" : str(body, "payment_method");
        a.planId = num(plan, "id", 0);
        a.billingPeriod = period;
        a.paused = a.cancelled = false;
        a.state = ACTIVE;
        a.pausePendingAt = a.cancelPendingAt = null;
        a.paymentDueAt = inTrial(a) ? a.trialEndsAt : nextBilling(today(), period);
        return profile(a);
    }

    synchronized JsonObject pause(Account a) {
        if (a.cancelled || a.cancelPendingAt != null) throw error(400, "A cancelled membership can't be paused.");
        if (a.paused || a.pausePendingAt != null) throw error(400, "Your membership is already paused.");
        if (inTrial(a)) a.pausePendingAt = a.trialEndsAt; // the trial runs to its end, then the pause starts
        else if (a.paid()) a.pausePendingAt = a.paymentDueAt != null ? a.paymentDueAt : today();
        else throw error(400, "There is no membership to pause.");
        return profile(a);
    }

    synchronized JsonObject unpause(Account a) {
        if (a.pausePendingAt != null) {
            a.pausePendingAt = null;
        } else if (a.paused) {
            if (!a.paid() && !inTrial(a)) throw error(400, "Add a payment method to resume your membership.");
            a.paused = false;
            a.state = ACTIVE;
            if (a.paid() && (a.paymentDueAt == null || a.paymentDueAt.isBefore(today()))) {
                a.paymentDueAt = nextBilling(today(), a.billingPeriod);
            }
        } else {
            throw error(400, "Your membership isn't paused.");
        }
        return profile(a);
    }

    synchronized JsonObject cancel(Account a) {
        if (a.cancelled || a.cancelPendingAt != null) throw error(400, "Your membership is already cancelled.");
        a.pausePendingAt = null;
        if (a.paused) {
            a.paused = false;
            a.cancelled = true;
            a.state = INACTIVE;
        } else {
            a.cancelPendingAt = inTrial(a) ? a.trialEndsAt : a.paymentDueAt != null ? a.paymentDueAt : today();
        }
        return profile(a);
    }

    synchronized JsonObject uncancel(Account a) {
        if (a.cancelPendingAt != null) {
            a.cancelPendingAt = null;
        } else if (a.cancelled) {
            if (!a.paid()) throw error(400, "Add a payment method to reactivate your membership.");
            a.cancelled = false;
            a.state = ACTIVE;
            if (a.paymentDueAt == null || a.paymentDueAt.isBefore(today())) a.paymentDueAt = nextBilling(today(), a.billingPeriod);
        } else {
            throw error(400, "Your membership isn't cancelled.");
        }
        return profile(a);
    }

    // ---- content ----

    /** A list of one kind of content, or one item of it when id is given. */
    synchronized JsonElement content(Account a, String kind, Long id) {
        Set<String> done = a.completed;
        Map<Long, JsonObject> items;
        java.util.function.LongFunction<JsonObject> view;
        switch (kind) {
            case "plans": items = catalog.plans; view = i -> catalog.plan(catalog.plans.get(i)); break;
            case "badges": items = catalog.badges; view = catalog::badge; break;
            case "topics": items = catalog.topics; view = catalog::topic; break;
            case "tracks": items = catalog.tracks; view = i -> catalog.track(i, done); break;
            case "syllabi": items = catalog.syllabi; view = i -> catalog.syllabus(i, done); break;
            case "workshops": items = catalog.workshops; view = i -> catalog.workshop(i, done); break;
            case "videos": items = catalog.videos; view = i -> catalog.video(i, done); break;
            default: return arr(catalog.data, "bonus_content_series");
        }
        if (id != null) return view.apply(found(items.containsKey(id) ? id : null));
        List<JsonObject> list = new ArrayList<>();
        for (long itemId : items.keySet()) list.add(view.apply(itemId));
        return el(list);
    }

    /** SRT captions of a video, or a 404 when it has none. */
    synchronized String captions(long videoId) {
        return found(catalog.videos.containsKey(videoId) ? catalog.captions(videoId) : null);
    }

    // ---- tracks ----

    private JsonObject membership(Account a) {
        if (a.trackId == null) return null;
        JsonObject track = catalog.tracks.get(a.trackId);
        List<JsonObject> activities = catalog.activities(track, a.trackVersionId);
        long level = 1;
        boolean complete = !activities.isEmpty();
        for (JsonObject activity : activities) {
            level = num(activity, "level", 1);
            if (!a.completed.containsAll(catalog.stepsOfActivity(activity))) {
                complete = false;
                break;
            }
        }
        return o("id", a.membershipId, "user_id", a.id, "track_id", a.trackId, "track_level", level,
                "track_version_id", a.trackVersionId, "is_complete", complete, "is_current", true,
                "created_at", iso(a.joinedAt), "updated_at", iso(a.joinedAt),
                "track_syllabi", catalog.trackSyllabi(track, a.trackVersionId));
    }

    private long onTrack(Account a, long trackId) {
        JsonObject track = found(catalog.tracks.get(trackId));
        if (a.trackId == null || a.trackId != trackId) throw error(400, "You are not on this track.");
        return num(track, "current_version_id", 0);
    }

    synchronized JsonObject joinTrack(Account a, long trackId) {
        JsonObject track = found(catalog.tracks.get(trackId));
        if (a.trackId == null || a.trackId != trackId) {
            a.trackId = trackId;
            a.trackVersionId = num(track, "current_version_id", 0);
            a.membershipId = nextId++;
            a.joinedAt = now();
        }
        return membership(a);
    }

    synchronized JsonObject leaveTrack(Account a, long trackId) {
        onTrack(a, trackId);
        a.trackId = null;
        return new JsonObject();
    }

    synchronized JsonObject updateTrackVersion(Account a, long trackId) {
        a.trackVersionId = onTrack(a, trackId);
        return membership(a);
    }

    /**
     * Progress through a track, over the version the person is on (else the current one): completed
     * steps, stages and activities, what comes next ("" and 0 when nothing does), minutes left.
     */
    synchronized JsonObject trackProgress(Account a, long trackId) {
        JsonObject track = found(catalog.tracks.get(trackId));
        long version = a.trackId != null && a.trackId == trackId ? a.trackVersionId : num(track, "current_version_id", 0);
        List<JsonObject> activities = catalog.activities(track, version);
        Set<String> done = a.completed, seen = new HashSet<>();
        List<List<Object>> completedSteps = new ArrayList<>(), completedActivities = new ArrayList<>();
        List<Long> completedStages = new ArrayList<>();
        JsonObject nextActivity = null, nextSyllabus = null, lastSyllabus = null;
        String nextStep = null, nextSyllabusStep = null;
        int minutes = 0;
        for (JsonObject activity : activities) {
            boolean isSyllabus = "Syllabus".equals(str(activity, "type"));
            if (isSyllabus && (nextActivity == null || lastSyllabus == null)) lastSyllabus = activity;
            List<String> steps = catalog.stepsOfActivity(activity);
            for (String key : steps) {
                boolean first = seen.add(key);
                if (done.contains(key)) {
                    if (first) completedSteps.add(Arrays.asList(typeOf(key), idOf(key)));
                    continue;
                }
                minutes += first ? catalog.minutesOf(key) : 0;
                if (nextActivity == null) {
                    nextActivity = activity;
                    nextStep = key;
                }
                if (nextSyllabus == null && isSyllabus) {
                    nextSyllabus = activity;
                    nextSyllabusStep = key;
                }
            }
            if (!steps.isEmpty() && done.containsAll(steps)) {
                completedActivities.add(Arrays.asList(str(activity, "type"), num(activity, "activity_id", 0)));
            }
            for (long stageId : isSyllabus ? catalog.stageIdsOf(num(activity, "activity_id", 0)) : Collections.<Long>emptyList()) {
                if (done.containsAll(catalog.stepsOfStage(stageId)) && !completedStages.contains(stageId)) completedStages.add(stageId);
            }
        }
        // The app loads next_syllabus_id for every next activity: when no course is left ahead, the
        // last course before the next activity (else the track's first) stands in.
        if (nextSyllabus == null && nextActivity != null) nextSyllabus = lastSyllabus;
        return o("track_id", trackId, "current_version_id", num(track, "current_version_id", 0), "track_version_id", version,
                "progress", !completedSteps.isEmpty(), "completed", !activities.isEmpty() && nextActivity == null,
                "minutes_remaining", minutes,
                "next_activity_id", nextActivity == null ? 0 : num(nextActivity, "activity_id", 0),
                "next_activity_type", nextActivity == null ? "" : str(nextActivity, "type"),
                "next_step_id", nextStep == null ? 0 : idOf(nextStep), "next_step_type", nextStep == null ? "" : typeOf(nextStep),
                "next_syllabus_id", nextSyllabus == null ? 0 : num(nextSyllabus, "activity_id", 0),
                "next_syllabi_step_id", nextSyllabusStep == null ? 0 : idOf(nextSyllabusStep),
                "next_syllabi_step_type", nextSyllabusStep == null ? "" : typeOf(nextSyllabusStep),
                "completed_steps", completedSteps, "completed_activities", completedActivities,
                "completed_stage_ids", completedStages);
    }

    // ---- progress ----

    /** Records a step complete; true when that completes its stage and earns the stage's badge. */
    private boolean complete(Account a, String key) {
        a.completed.add(key);
        Long stageId = catalog.stageOfStep.get(key);
        long badgeId = stageId == null ? 0 : num(catalog.stages.get(stageId), "badge_id", 0);
        if (badgeId == 0 || a.badges.containsKey(badgeId) || !a.completed.containsAll(catalog.stepsOfStage(stageId))) return false;
        a.badges.put(badgeId, iso(now()));
        return true;
    }

    synchronized JsonArray completedStepInfo(Account a, long syllabusId) {
        found(catalog.syllabi.get(syllabusId));
        JsonArray steps = new JsonArray();
        for (String key : catalog.stepsOfSyllabus(syllabusId)) {
            if (a.completed.contains(key)) steps.add(o("id", idOf(key), "type", typeOf(key), "stage_id", catalog.stageOfStep.get(key)));
        }
        return steps;
    }

    synchronized JsonObject markWatched(Account a, long videoId) {
        found(catalog.videos.get(videoId));
        return o("badge_earned", complete(a, key(VIDEO, videoId)));
    }

    // ---- quizzes ----

    /** Fetching a quiz starts a new attempt at its first question. */
    synchronized JsonObject quiz(Account a, long quizId) {
        JsonArray questions = arr(found(catalog.quizzes.get(quizId)), "questions");
        long attemptId = nextId++;
        attempts.put(a.id + ":" + quizId, new long[]{attemptId, 0, 0});
        return catalog.quiz(quizId, a.completed, attemptId, questions.size() == 0 ? null : questions.get(0).getAsJsonObject());
    }

    /** Answers the attempt's current question; after the last one the quiz is passed or failed. */
    synchronized JsonObject answerQuiz(Account a, long quizId, JsonObject body) {
        JsonObject quiz = found(catalog.quizzes.get(quizId));
        JsonArray questions = arr(quiz, "questions");
        long[] attempt = attempts.computeIfAbsent(a.id + ":" + quizId, k -> new long[]{nextId++, 0, 0});
        JsonObject current = questions.get((int) attempt[1]).getAsJsonObject();
        if (num(body, "question_id", -1) != num(current, "id", 0)) {
            throw fieldError("question", "is not the current question of this quiz");
        }
        boolean right = isRight(quizId, current, body), badge = false;
        attempt[2] += right ? 1 : 0;
        attempt[1]++;
        String status = "unfinished";
        JsonObject next = null;
        if (attempt[1] < questions.size()) {
            next = catalog.question(quizId, questions.get((int) attempt[1]).getAsJsonObject());
        } else {
            attempts.remove(a.id + ":" + quizId);
            status = attempt[2] >= num(quiz, "answers_to_pass", questions.size()) ? "passed" : "failed";
            badge = status.equals("passed") && complete(a, key(QUIZ, quizId));
        }
        return o("answer_passed", right, "quiz_status", status, "badge_earned", badge, "question", next, "quiz_attempt_id", attempt[0]);
    }

    /** Multiple choice: the hash of a right answer. Fill in the blank: each blank's typed answer, any case. */
    private static boolean isRight(long quizId, JsonObject question, JsonObject body) {
        if ("FillInTheBlank".equals(str(question, "question_type"))) {
            JsonArray blanks = arr(question, "blanks"), given = arr(body, "answers");
            boolean right = given.size() == blanks.size();
            for (int i = 0; right && i < blanks.size(); i++) {
                String answer = given.get(i).isJsonNull() ? "" : given.get(i).getAsString().trim();
                boolean accepted = false;
                for (JsonElement option : blanks.get(i).getAsJsonArray()) accepted |= option.getAsString().trim().equalsIgnoreCase(answer);
                right = accepted;
            }
            return right;
        }
        for (JsonElement e : arr(question, "answers")) {
            JsonObject answer = e.getAsJsonObject();
            if (bool(answer, "correct")
                    && Catalog.answerHash(quizId, num(question, "id", 0), num(answer, "id", 0)).equals(str(body, "answer_hash"))) {
                return true;
            }
        }
        return false;
    }

    // ---- code challenges ----

    /** Fetching a challenge opens a session (its uuid) that submissions report to. */
    synchronized JsonObject codeChallenge(Account a, long challengeId) {
        found(catalog.challenges.get(challengeId));
        String uuid = UUID.randomUUID().toString();
        challengeSessions.put(uuid, new long[]{a.id, challengeId, 0});
        return catalog.challenge(challengeId, a.completed, uuid);
    }

    /**
     * Checks a submission: task N passes when the submitted files match the rules of tasks 1..N.
     * Returns the result message for the session's realtime channel, and keeps it as the last one.
     */
    synchronized JsonObject submitChallenge(Account a, long challengeId, JsonObject body) {
        JsonArray tasks = arr(found(catalog.challenges.get(challengeId)), "tasks");
        String uuid = str(body, "uuid");
        long[] session = uuid == null ? null : challengeSessions.get(uuid);
        if (session == null || session[0] != a.id || session[1] != challengeId) {
            throw fieldError("uuid", "is not an open session of this challenge");
        }
        Map<String, String> files = new HashMap<>();
        for (JsonElement file : arr(body, "files")) files.put(str(file.getAsJsonObject(), "source"), str(file.getAsJsonObject(), "content"));
        int task = (int) num(body, "task_number", 0);
        JsonObject message = null;
        if (bool(body, "for_preview")) {
            // The page to preview is the first submitted .html file, served at /previews/{id}.
            String page = null;
            for (JsonElement file : arr(body, "files")) {
                String source = str(file.getAsJsonObject(), "source");
                if (page == null && source != null && source.endsWith(".html")) page = str(file.getAsJsonObject(), "content");
            }
            if (page == null || bool(catalog.challenges.get(challengeId), "no_preview")) {
                message = o("name", "event", "data", o("target", "preview"));
            } else {
                previews.put(nextId, page);
                message = o("name", "event", "data", o("target", "preview",
                        "preview_urls", Collections.singletonList(catalog.url + "/previews/" + nextId++)));
            }
        } else if (task < 1 || task > tasks.size()) {
            throw fieldError("task_number", "must be from 1 to " + tasks.size());
        }
        boolean pass = true;
        String feedback = message == null ? str(tasks.get(task - 1).getAsJsonObject(), "pass") : null;
        for (int i = 0; message == null && pass && i < task; i++) {
            JsonObject rule = tasks.get(i).getAsJsonObject();
            String content = files.get(str(rule, "file"));
            if (content == null) {
                message = o("name", "engine_error", "data", o("message", "No file named " + str(rule, "file") + " was submitted."));
            } else if (!Pattern.compile(str(rule, "pattern")).matcher(content).find()) {
                pass = false;
                feedback = str(rule, "fail");
            }
        }
        if (message == null) {
            session[2] = pass ? Math.max(session[2], task) : session[2];
            message = o("name", "event", "data", o("target", "test", "pass", pass, "feedback", feedback,
                    "task_number", task, "submission_count", num(body, "submission_count", 0)));
        }
        challengeResults.put(uuid, message);
        return message;
    }

    synchronized String preview(long previewId) { return found(previews.get(previewId)); }

    /** Completes the step once the person passed every task in a session (or had completed it). */
    synchronized JsonObject passChallenge(Account a, long challengeId) {
        int tasks = arr(found(catalog.challenges.get(challengeId)), "tasks").size();
        boolean passed = a.completed.contains(key(CHALLENGE, challengeId));
        for (long[] s : challengeSessions.values()) passed |= s[0] == a.id && s[1] == challengeId && s[2] >= tasks;
        if (!passed) throw error(400, "Pass every task of this challenge first.");
        return o("badge_earned", complete(a, key(CHALLENGE, challengeId)));
    }

    // ---- home contents ----

    synchronized JsonObject addHome(Account a, JsonObject body) {
        long syllabusId = num(body, "syllabus_id", 0);
        if (!catalog.syllabi.containsKey(syllabusId)) throw fieldError("syllabus", "does not exist");
        long id = 0;
        for (Map.Entry<Long, Long> content : a.homeContents.entrySet()) id = content.getValue() == syllabusId ? content.getKey() : id;
        if (id == 0) a.homeContents.put(id = nextId++, syllabusId);
        return o("id", id, "user_id", a.id, "syllabus_id", syllabusId);
    }

    synchronized JsonObject removeHome(Account a, long homeContentId) {
        found(a.homeContents.remove(homeContentId));
        return new JsonObject();
    }

    // ---- onboarding survey ----

    synchronized JsonObject onboardingSurvey() {
        return o("entry_question_id", num(obj(catalog.data, "survey"), "entry_question_id", 0));
    }

    synchronized JsonObject surveyQuestion(long questionId) {
        JsonObject question = found(catalog.surveyQuestions.get(questionId));
        List<JsonObject> answers = new ArrayList<>();
        for (JsonElement e : arr(question, "answers")) {
            answers.add(o("survey_answer_id", num(e.getAsJsonObject(), "id", 0), "text", str(e.getAsJsonObject(), "text")));
        }
        return o("survey_question_id", questionId, "text", str(question, "text"), "answers", answers);
    }

    synchronized JsonObject saveSurveyAnswer(Account a, long questionId, JsonObject body) {
        JsonObject question = found(catalog.surveyQuestions.get(questionId));
        long answerId = num(body, "survey_answer_id", 0);
        boolean belongs = false;
        for (JsonElement e : arr(question, "answers")) belongs |= num(e.getAsJsonObject(), "id", 0) == answerId;
        if (!belongs) throw fieldError("survey_answer", "is not an answer to this question");
        a.surveyAnswers.put(questionId, answerId);
        return o("survey_answer_id", answerId);
    }

    synchronized JsonObject savedSurveyAnswer(Account a, long questionId) {
        return o("survey_answer_id", found(a.surveyAnswers.get(questionId)));
    }

    synchronized JsonObject surveyOutcome(long answerId) {
        JsonObject answer = found(catalog.surveyAnswers.get(answerId));
        return o("leads_to", str(answer, "leads_to"), "related_id", num(answer, "related_id", 0));
    }

    synchronized JsonObject surveyResponse(Account a) {
        return o("skipped", a.surveySkipped, "completed", a.surveyCompleted, "action_to_take", a.surveyAction,
                "track_to_join", a.surveyTrack);
    }

    synchronized JsonObject submitSurveyResponse(Account a, JsonObject body) {
        String action = str(body, "action_to_take");
        Long track = body.has("track_to_join") && !body.get("track_to_join").isJsonNull() ? num(body, "track_to_join", 0) : null;
        if (action != null && !Arrays.asList("", "question", "help", "track", "library").contains(action)) {
            throw fieldError("action_to_take", "is not an outcome of the survey");
        }
        if (track != null && !catalog.tracks.containsKey(track)) throw fieldError("track_to_join", "is not a track");
        if ("track".equals(action) && track == null) throw fieldError("track_to_join", "can't be blank for a track outcome");
        a.surveySkipped = bool(body, "skipped");
        a.surveyCompleted = bool(body, "completed");
        a.surveyAction = action;
        a.surveyTrack = track;
        return surveyResponse(a);
    }
}
