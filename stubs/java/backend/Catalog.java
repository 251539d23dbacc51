// Stand-in for the app's REST backend, which can't be had here: the read-only content of the data
// file (plans, badges, topics, syllabi, steps, workshops, tracks, survey) and the JSON the app
// reads for it, with each step marked completed or not for the asking user.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.*;

import static backend.Json.*;

/**
 * Indexes every id-keyed list of the data file once, at construction, together with lookup maps
 * that link each stage to its syllabus and each step key (type and id joined by a colon) to its
 * stage, its 1-based position within that stage and, for videos, its workshop. The methods then
 * build from these maps the JSON objects the app reads. Each step's is_completed comes from the
 * caller's set of completed keys. A lookup of an unknown id reads as empty arrays, nulls and zeros
 * through the Json helpers.
 */
final class Catalog {
    static final String VIDEO = "Video", QUIZ = "Quiz", CHALLENGE = "CodeChallenge";

    final JsonObject data;
    final String url;
    final Map<Long, JsonObject> plans, badges, topics, videos, quizzes, challenges, syllabi, workshops, tracks;
    final Map<Long, JsonObject> stages = new LinkedHashMap<>();
    final Map<Long, JsonObject> surveyQuestions, surveyAnswers = new LinkedHashMap<>();
    final Map<Long, Long> syllabusOfStage = new LinkedHashMap<>();
    final Map<String, Long> stageOfStep = new LinkedHashMap<>();
    final Map<String, Integer> orderOfStep = new LinkedHashMap<>();
    final Map<Long, Long> workshopOfVideo = new LinkedHashMap<>();

    Catalog(JsonObject data, String url) {
        this.data = data;
        this.url = url;
        plans = index(arr(data, "plans"));
        badges = index(arr(data, "badges"));
        topics = index(arr(data, "topics"));
        videos = index(arr(data, "videos"));
        quizzes = index(arr(data, "quizzes"));
        challenges = index(arr(data, "code_challenges"));
        syllabi = index(arr(data, "syllabi"));
        workshops = index(arr(data, "workshops"));
        tracks = index(arr(data, "tracks"));
        surveyQuestions = index(arr(obj(data, "survey"), "questions"));
        for (JsonObject question : surveyQuestions.values()) surveyAnswers.putAll(index(arr(question, "answers")));
        for (JsonObject syllabus : syllabi.values()) {
            for (JsonElement e : arr(syllabus, "stages")) {
                JsonObject stage = e.getAsJsonObject();
                long stageId = num(stage, "id", 0);
                stages.put(stageId, stage);
                syllabusOfStage.put(stageId, num(syllabus, "id", 0));
                int order = 0;
                for (JsonElement step : arr(stage, "steps")) {
                    stageOfStep.put(key(step), stageId);
                    orderOfStep.put(key(step), ++order);
                }
            }
        }
        for (JsonObject workshop : workshops.values()) {
            for (JsonElement e : arr(workshop, "videos")) workshopOfVideo.put(num(e.getAsJsonObject(), "video_id", 0), num(workshop, "id", 0));
        }
    }

    static String key(String type, long id) { return type + ":" + id; }

    static String typeOf(String key) { return key.substring(0, key.indexOf(':')); }

    static long idOf(String key) { return Long.parseLong(key.substring(key.indexOf(':') + 1)); }

    private static String key(JsonElement pair) {
        return key(pair.getAsJsonArray().get(0).getAsString(), pair.getAsJsonArray().get(1).getAsLong());
    }

    private static Map<Long, JsonObject> index(JsonArray array) {
        Map<Long, JsonObject> map = new LinkedHashMap<>();
        for (JsonElement e : array) map.put(num(e.getAsJsonObject(), "id", 0), e.getAsJsonObject());
        return map;
    }

    // ---- structure used by the progress rules ----

    List<String> stepsOfStage(long stageId) {
        List<String> keys = new ArrayList<>();
        for (JsonElement step : arr(stages.get(stageId), "steps")) keys.add(key(step));
        return keys;
    }

    List<Long> stageIdsOf(long syllabusId) {
        List<Long> ids = new ArrayList<>();
        for (JsonElement stage : arr(syllabi.get(syllabusId), "stages")) ids.add(num(stage.getAsJsonObject(), "id", 0));
        return ids;
    }

    List<String> stepsOfSyllabus(long syllabusId) {
        List<String> keys = new ArrayList<>();
        for (long stageId : stageIdsOf(syllabusId)) keys.addAll(stepsOfStage(stageId));
        return keys;
    }

    List<String> stepsOfActivity(JsonObject activity) {
        long id = num(activity, "activity_id", 0);
        if ("Workshop".equals(str(activity, "type"))) {
            List<String> keys = new ArrayList<>();
            for (JsonElement e : arr(workshops.get(id), "videos")) keys.add(key(VIDEO, num(e.getAsJsonObject(), "video_id", 0)));
            return keys;
        }
        return syllabi.containsKey(id) ? stepsOfSyllabus(id) : Collections.<String>emptyList();
    }

    /** The activities of one version of a track, in order, or none for an unknown version. */
    List<JsonObject> activities(JsonObject track, long versionId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement version : arr(track, "versions")) {
            if (num(version.getAsJsonObject(), "id", 0) != versionId) continue;
            for (JsonElement activity : arr(version.getAsJsonObject(), "activities")) list.add(activity.getAsJsonObject());
        }
        return list;
    }

    int minutesOf(String key) {
        if (typeOf(key).equals(VIDEO)) return (int) Math.ceil(num(videos.get(idOf(key)), "duration_in_seconds", 0) / 60.0);
        return (int) num(obj(obj(data, "step_rules"), typeOf(key)), "minutes", 0);
    }

    int pointsOf(String key) {
        return (int) num(obj(obj(data, "step_rules"), typeOf(key)), "points", 0);
    }

    /** The topic a step's points count toward: its syllabus's first topic, or its workshop's. */
    JsonObject topicOf(String key) {
        Long stageId = stageOfStep.get(key);
        if (stageId != null) {
            JsonArray topicIds = arr(syllabi.get(syllabusOfStage.get(stageId)), "topic_ids");
            return topicIds.size() == 0 ? null : topics.get(topicIds.get(0).getAsLong());
        }
        Long workshopId = typeOf(key).equals(VIDEO) ? workshopOfVideo.get(idOf(key)) : null;
        return workshopId == null ? null : topics.get(num(workshops.get(workshopId), "topic_id", 0));
    }

    /** The captions of a video as SRT text, or null when it has none. */
    String captions(long videoId) {
        JsonArray cues = arr(videos.get(videoId), "captions");
        if (cues.size() == 0) return null;
        StringBuilder srt = new StringBuilder();
        for (int i = 0; i < cues.size(); i++) {
            JsonArray cue = cues.get(i).getAsJsonArray();
            srt.append(i + 1).append('\n')
                    .append(cue.get(0).getAsString()).append(" --> ").append(cue.get(1).getAsString()).append('\n')
                    .append(cue.get(2).getAsString()).append("\n\n");
        }
        return srt.toString();
    }

    static String answerHash(long quizId, long questionId, long answerId) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1")
                    .digest(("quiz " + quizId + " question " + questionId + " answer " + answerId).getBytes(StandardCharsets.UTF_8));
            return String.format("%040x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- JSON the app reads ----

    private JsonObject images(String kind, long id) {
        return o("default", url + "/images/" + kind + "-" + id + ".png", "default_2x", url + "/images/" + kind + "-" + id + "@2x.png");
    }

    JsonObject plan(JsonObject p) {
        return o("id", num(p, "id", 0), "title", str(p, "title"), "price_in_cents", num(p, "price_in_cents", 0),
                "annual_price_in_cents", num(p, "annual_price_in_cents", 0), "short_description", str(p, "short_description"),
                "color", str(p, "color"), "annual_only", bool(p, "annual_only"), "position", num(p, "position", 0),
                "order_index", num(p, "position", 0));
    }

    JsonObject badge(long id) {
        JsonObject b = badges.get(id);
        return b == null ? null : o("id", id, "name", str(b, "name"), "description", str(b, "description"),
                "image_urls", images("badge", id));
    }

    JsonObject topic(long id) {
        JsonObject t = topics.get(id);
        return o("id", id, "name", str(t, "name"), "description", str(t, "description"), "color", str(t, "color"),
                "image_urls", images("topic", id), "is_primary", bool(t, "is_primary"), "order_index", (int) id);
    }

    JsonObject video(long id, Set<String> done) {
        JsonObject v = videos.get(id);
        Long stageId = stageOfStep.get(key(VIDEO, id));
        String media = url + "/media/" + id;
        return o("id", id, "type", VIDEO, "title", str(v, "title"), "description", str(v, "description"),
                "duration_in_seconds", num(v, "duration_in_seconds", 0), "notes_html", str(v, "notes_html"),
                "srt_url", captions(id) == null ? null : url + "/videos/" + id + "/captions",
                "video_urls", o("high_definition_resolution", media + "-hd.mp4", "high_resolution", media + "-high.mp4",
                        "medium_resolution", media + "-medium.mp4", "low_resolution", media + "-low.mp4"),
                "stage_id", stageId == null ? 0 : stageId, "order_index", orderOf(key(VIDEO, id)),
                "is_completed", done.contains(key(VIDEO, id)));
    }

    JsonObject question(long quizId, JsonObject q) {
        long questionId = num(q, "id", 0);
        List<JsonObject> answers = new ArrayList<>();
        for (JsonElement e : arr(q, "answers")) {
            long answerId = num(e.getAsJsonObject(), "id", 0);
            answers.add(o("id", answerId, "answer", str(e.getAsJsonObject(), "answer"),
                    "answer_hash", answerHash(quizId, questionId, answerId)));
        }
        return o("id", questionId, "quiz_id", quizId, "question", str(q, "question"), "question_type", str(q, "question_type"),
                "video_id", 0, "question_video_id", num(q, "question_video_id", 0),
                "image_urls", o("default", null, "default_2x", null), "answers", answers);
    }

    /** A quiz; current is the question an attempt is on (null outside an attempt). */
    JsonObject quiz(long id, Set<String> done, long attemptId, JsonObject current) {
        JsonObject q = quizzes.get(id);
        JsonArray questions = arr(q, "questions");
        Long stageId = stageOfStep.get(key(QUIZ, id));
        return o("id", id, "type", QUIZ, "title", str(q, "title"), "description", str(q, "description"),
                "stage_id", stageId == null ? 0 : stageId, "order_index", orderOf(key(QUIZ, id)),
                "answers_to_pass", num(q, "answers_to_pass", 0), "total_questions", questions.size(),
                "quiz_attempt_id", attemptId, "is_completed", done.contains(key(QUIZ, id)),
                "first_question", questions.size() == 0 ? null : question(id, questions.get(0).getAsJsonObject()),
                "question", current == null ? null : question(id, current));
    }

    JsonObject challenge(long id, Set<String> done, String uuid) {
        JsonObject c = challenges.get(id);
        List<JsonObject> tasks = new ArrayList<>();
        for (JsonElement task : arr(c, "tasks")) tasks.add(o("body", str(task.getAsJsonObject(), "body")));
        JsonArray files = arr(c, "files").deepCopy(); // {source, content}
        Long stageId = stageOfStep.get(key(CHALLENGE, id));
        return o("id", id, "type", CHALLENGE, "title", str(c, "title"), "description", str(c, "description"),
                "stage_id", stageId == null ? 0 : stageId, "order_index", orderOf(key(CHALLENGE, id)),
                "challenge_sha", str(c, "challenge_sha"), "queue_name", str(c, "queue_name"), "is_command_based", false,
                "total_tasks", tasks.size(), "is_completed", done.contains(key(CHALLENGE, id)), "files", new JsonArray(),
                "challenge_data", o("challenge_id", str(c, "challenge_id"), "uuid", uuid, "timeout", num(c, "timeout", 30),
                        "no_preview", bool(c, "no_preview"), "queue_name", str(c, "queue_name"),
                        "tasks", tasks, "files", files, "previews", new JsonArray()));
    }

    private int orderOf(String key) { return orderOfStep.getOrDefault(key, 0); }

    JsonObject step(String key, Set<String> done) {
        switch (typeOf(key)) {
            case QUIZ: return quiz(idOf(key), done, 0, null);
            case CHALLENGE: return challenge(idOf(key), done, null);
            default: return video(idOf(key), done);
        }
    }

    JsonObject syllabus(long id, Set<String> done) {
        JsonObject s = syllabi.get(id);
        List<JsonObject> topicList = new ArrayList<>();
        for (JsonElement topicId : arr(s, "topic_ids")) topicList.add(topic(topicId.getAsLong()));
        List<JsonObject> stageList = new ArrayList<>();
        int order = 0;
        for (long stageId : stageIdsOf(id)) {
            JsonObject stage = stages.get(stageId);
            List<JsonObject> steps = new ArrayList<>();
            int completed = 0;
            for (String key : stepsOfStage(stageId)) {
                steps.add(step(key, done));
                completed += done.contains(key) ? 1 : 0;
            }
            long badgeId = num(stage, "badge_id", 0);
            stageList.add(o("id", stageId, "title", str(stage, "title"), "description", str(stage, "description"),
                    "extra_credit", str(stage, "extra_credit"), "published", true, "is_upcoming", false, "syllabus_id", id,
                    "badge_id", badgeId, "badge", badge(badgeId), "order_index", ++order, "steps", steps,
                    "completed_steps", completed, "total_steps", steps.size()));
        }
        String published = str(s, "published_at");
        return o("id", id, "title", str(s, "title"), "description", str(s, "description"), "image_urls", images("syllabus", id),
                "published_at", published, "created_at", published, "updated_at", published, "content_last_added", published,
                "skill_level", str(s, "skill_level"), "background_color_hex", str(s, "background_color_hex"),
                "android_minimum_version", 0, "is_project_based", false, "order_index", (int) id,
                "topics", topicList, "stages", stageList);
    }

    JsonObject workshop(long id, Set<String> done) {
        JsonObject w = workshops.get(id);
        List<JsonObject> list = new ArrayList<>();
        int order = 0;
        for (JsonElement e : arr(w, "videos")) {
            list.add(o("id", num(e.getAsJsonObject(), "id", 0), "order_index", ++order,
                    "video", video(num(e.getAsJsonObject(), "video_id", 0), done)));
        }
        long topicId = num(w, "topic_id", 0);
        String published = str(w, "published_at");
        return o("id", id, "title", str(w, "title"), "description", str(w, "description"),
                "estimated_broadcast_date", str(w, "estimated_broadcast_date"), "content_last_added", published,
                "flag_image_url", null, "live_stream_url", null, "published_at", published, "created_at", published,
                "updated_at", published, "topic_id", topicId, "topic", topics.containsKey(topicId) ? topic(topicId) : null,
                "order_index", (int) id, "workshop_videos", list);
    }

    /** The syllabus joins of one track version, as TrackSyllabus rows. */
    List<JsonObject> trackSyllabi(JsonObject track, long versionId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : activities(track, versionId)) {
            if (!"Syllabus".equals(str(a, "type"))) continue;
            list.add(o("id", num(a, "id", 0), "syllabus_id", num(a, "activity_id", 0), "track_id", num(track, "id", 0),
                    "track_level", num(a, "level", 1), "track_version_id", versionId));
        }
        return list;
    }

    JsonObject track(long id, Set<String> done) {
        JsonObject t = tracks.get(id);
        long versionId = num(t, "current_version_id", 0);
        List<JsonObject> list = new ArrayList<>();
        int order = 0;
        for (JsonObject a : activities(t, versionId)) {
            list.add(o("id", num(a, "id", 0), "track_id", id, "track_level", num(a, "level", 1), "track_version_id", versionId,
                    "activity_id", num(a, "activity_id", 0), "activity_type", str(a, "type"), "order_index", ++order,
                    "completed", done.containsAll(stepsOfActivity(a))));
        }
        String published = str(t, "published_at");
        return o("id", id, "title", str(t, "title"), "description", str(t, "description"),
                "one_line_description", str(t, "one_line_description"), "explanation_points", str(t, "explanation_points"),
                "published_at", published, "created_at", published, "updated_at", published, "current_version_id", versionId,
                "video_id", num(t, "video_id", 0), "image_urls", images("track", id), "order_index", (int) id,
                "track_activities", list, "track_syllabi", trackSyllabi(t, versionId));
    }
}
