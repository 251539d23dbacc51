/*
 * Declares the app's HTTP endpoints as Retrofit interface methods. Each annotation gives the verb
 * and a path relative to the endpoint the implementing client is built with, @Path values fill the
 * {placeholders}, and @Body objects are serialized as the request body. Methods returning an
 * Observable emit the parsed reply body. Void methods taking a trailing Callback run
 * asynchronously and report success or failure to that callback. ApiDelegate implements this same
 * interface and forwards each call to one of two instances of it.
 */
package com.galvalin.android.data.api;

import com.galvalin.android.data.api.requests.AddToHomeRequest;
import com.galvalin.android.data.api.requests.CodeChallengeRequest;
import com.galvalin.android.data.api.requests.CodeChallengeResponse;
import com.galvalin.android.data.api.requests.DeviceRegistrationRequest;
import com.galvalin.android.data.api.requests.EnrollAccountRequest;
import com.galvalin.android.data.api.requests.PaymentTokenResponse;
import com.galvalin.android.data.api.requests.QuizAnswerRequest;
import com.galvalin.android.data.api.requests.QuizAnswerResponse;
import com.galvalin.android.data.api.requests.SessionRequest;
import com.galvalin.android.data.api.requests.SessionResponse;
import com.galvalin.android.data.api.requests.SignupRequest;
import com.galvalin.android.data.api.requests.SignupResponse;
import com.galvalin.android.data.api.requests.SurveyQuestionRequest;
import com.galvalin.android.data.api.requests.UpdateProfileRequest;
import com.galvalin.android.data.models.User;
import com.galvalin.android.data.models.core.Badge;
import com.galvalin.android.data.models.core.BonusContent;
import com.galvalin.android.data.models.core.CodeChallenge;
import com.galvalin.android.data.models.core.Quiz;
import com.galvalin.android.data.models.core.Step;
import com.galvalin.android.data.models.core.Syllabus;
import com.galvalin.android.data.models.core.Topic;
import com.galvalin.android.data.models.core.Track;
import com.galvalin.android.data.models.core.TrackProgress;
import com.galvalin.android.data.models.core.Video;
import com.galvalin.android.data.models.core.Workshop;
import com.galvalin.android.data.models.misc.Plan;
import com.galvalin.android.data.models.survey.OnboardingSurvey;
import com.galvalin.android.data.models.survey.SurveyOutcome;
import com.galvalin.android.data.models.survey.SurveyQuestion;
import com.galvalin.android.data.models.survey.SurveyQuestionResponse;
import com.galvalin.android.data.models.survey.SurveyResponse;

import java.util.List;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;

import rx.Observable;

/**
 * Every method has one of three shapes, and a new endpoint has to use one of them: Observable<T>
 * for a parsed body, Observable<Response> when the raw HTTP response is wanted instead of a model,
 * or void with a trailing Callback<T>.
 */
public interface Api {

    // Signup and Auth API

    @POST("/api/subscriptions")
    Observable<SignupResponse> createAccount(@Body SignupRequest request);

    /**
     * Posts the SessionRequest body to the token path and parses the reply as SessionResponse.
     * ApiDelegate sends this call through its web instance rather than the mobile one.
     */
    @POST("/oauth/token")
    Observable<SessionResponse> auth(@Body SessionRequest sessionRequest);

    // Payment and Device API

    @GET("/api/payments/token")
    Observable<PaymentTokenResponse> paymentToken();

    /**
     * Returns the raw Response, so the caller gets the status and headers but no model is parsed
     * from the body.
     */
    @POST("/api/devices")
    Observable<Response> registerDevice(@Body DeviceRegistrationRequest request);

    // Account API

    @PUT("/api/account/pause")
    void pauseAccount(Callback<User> callback);

    /**
     * This PUT and the ones around it carry no body and no id; the callback receives the reply
     * parsed as a User.
     */
    @PUT("/api/account/unpause")
    void unpauseAccount(Callback<User> callback);

    @PUT("/api/account/cancel")
    void cancelAccount(Callback<User> callback);

    @PUT("/api/account/uncancel")
    void uncancelAccount(Callback<User> callback);

    @PUT("/api/account/enroll")
    Observable<Response> enrollAccount(@Body EnrollAccountRequest request);

    // Plans API

    @GET("/api/plans")
    Observable<List<Plan>> plans();

    /**
     * The long id is substituted into {id}; for example, plan(7) requests /api/plans/7.
     */
    @GET("/api/plans/{id}")
    Observable<Plan> plan(@Path("id") long id);

    // Profile API

    @GET("/api/profile")
    Observable<User> profile();

    /**
     * Because the Callback is the last parameter, this call runs asynchronously and returns
     * nothing, while the UpdateProfileRequest is sent as the PUT body.
     */
    @PUT("/api/profile")
    void updateProfile(@Body UpdateProfileRequest updateProfileRequest, Callback<Response> callback);

    // Badges API

    @GET("/api/badges")
    Observable<List<Badge>> badges();

    // Topics API

    @GET("/api/topics")
    Observable<List<Topic>> topics();

    // Tracks API

    @GET("/api/tracks")
    Observable<List<Track>> tracks();

    /**
     * Same {id} substitution as plan: track(12) requests /api/tracks/12, and the progress call
     * below appends /progress to that path.
     */
    @GET("/api/tracks/{id}")
    Observable<Track> track(@Path("id") long id);

    @GET("/api/tracks/{id}/progress")
    Observable<TrackProgress> trackProgress(@Path("id") long id);

    /**
     * Join, leave and update_track_version share the {id} path shape, send no body, and hand only
     * the raw Response to the callback.
     */
    @PUT("/api/tracks/{id}/join")
    void joinTrack(@Path("id") long id, Callback<Response> callback);

    @PUT("/api/tracks/{id}/leave")
    void leaveTrack(@Path("id") long id, Callback<Response> callback);

    @PUT("/api/tracks/{id}/update_track_version")
    void updateTrackVersion(@Path("id") long id, Callback<Response> callback);

    // Syllabi API

    @GET("/api/syllabi")
    Observable<List<Syllabus>> syllabi();

    @GET("/api/syllabi/{id}")
    Observable<Syllabus> syllabus(@Path("id") long id);

    /**
     * Yields the steps for the given syllabus id, parsed as a list of Step.
     */
    @GET("/api/syllabi/{id}/completed_step_info")
    Observable<List<Step>> completedSteps(@Path("id") long id);

    // Videos API

    @GET("/api/videos/{id}")
    Observable<Video> video(@Path("id") long id);

    /**
     * Unlike the video path above, this one has no /api prefix, and it returns the raw Response,
     * so the caption body is left unparsed for the caller.
     */
    @GET("/videos/{id}/captions")
    Observable<Response> videoCaptions(@Path("id") long id);

    // Quiz API

    @GET("/api/quizzes/{id}")
    Observable<Quiz> quiz(@Path("id") long id);

    // Code Challenge API

    @GET("/api/code_challenges/{id}")
    Observable<CodeChallenge> codeChallenge(@Path("id") long id);

    // Workshops API

    @GET("/api/workshops")
    Observable<List<Workshop>> workshops();

    // Bonus Content API

    @GET("/api/bonus_content_series")
    Observable<List<BonusContent>> bonusContent();

    /**
     * A PUT with no body; the callback gets only the raw Response, not a model.
     */
    @PUT("/api/videos/{id}/watched")
    void markVideoWatched(@Path("id") long id, Callback<Response> callback);

    /**
     * The id goes into the path while the answer travels in the POST body; the reply is parsed as
     * QuizAnswerResponse.
     */
    @POST("/api/quizzes/{id}/answer")
    Observable<QuizAnswerResponse> answerQuiz(@Path("id") long id, @Body QuizAnswerRequest answerRequest);

    @POST("/api/code_challenges/{id}/submit")
    Observable<Response> submitCodeChallenge(@Path("id") long id, @Body CodeChallengeRequest challengeRequest);

    /**
     * Carries only the id in its path and no body; the reply is parsed as CodeChallengeResponse.
     */
    @PUT("/api/code_challenges/{id}/passed")
    Observable<CodeChallengeResponse> passCodeChallenge(@Path("id") long id);

    @POST("/api/home_contents")
    void addToHome(@Body AddToHomeRequest addToHomeRequest, Callback<Response> callback);

    /**
     * Takes the id of a home content entry in the path, whereas addToHome posts its data in a body
     * instead.
     */
    @DELETE("/api/home_contents/{id}")
    void removeFromHome(@Path("id") long id, Callback<Response> callback);

    // Onboarding Survey API

    @GET("/surveys/onboarding/")
    Observable<OnboardingSurvey> onboardingSurvey();

    /**
     * This GET and the PUT below share one path; the PUT sends a whole SurveyResponse and gets one
     * back.
     */
    @GET("/surveys/onboarding/response")
    Observable<SurveyResponse> onboardingSurveyResponse();

    @PUT("/surveys/onboarding/response")
    Observable<SurveyResponse> submitSurveyResponse(@Body SurveyResponse surveyResponse);

    // Dynamic Survey Question's
    @GET("/survey_questions/{entry_question_id}")
    Observable<SurveyQuestion> surveyQuestion(@Path("entry_question_id") int questionId);

    // Save a question's response
    @PUT("/surveys/onboarding/response/{entry_question_id}")
    Observable<SurveyQuestionResponse> saveQuestionResponse(@Path("entry_question_id") int questionId, @Body SurveyQuestionRequest surveyQuestionRequest);

    /**
     * Same path as saveQuestionResponse but read with GET. Survey ids are int here, rather than
     * the long used by the other resources.
     */
    @GET("/surveys/onboarding/response/{entry_question_id}")
    Observable<SurveyQuestionResponse> surveyQuestionResponse(@Path("entry_question_id") int questionId);

    // Outcome of a survey answer
    @GET("/surveys/onboarding/answer_outcomes/{survey_answer_id}")
    Observable<SurveyOutcome> surveySurveyOutcome(@Path("survey_answer_id") int questionAnswerId);

}
