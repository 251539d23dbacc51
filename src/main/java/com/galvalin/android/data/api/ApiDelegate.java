/*
 * Presents a single Api while splitting calls between two instances of it. auth and videoCaptions
 * go to the instance named web.api, and every other method goes to the one named mobile.api. Each
 * method forwards its arguments unchanged and returns the callee's Observable, or passes the
 * caller's Callback straight through, so no state is kept beyond the two references. The
 * references come from the constructor and are reassigned when ApiDelegate$$InjectAdapter injects
 * members.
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

import javax.inject.Inject;
import javax.inject.Named;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.Path;

import rx.Observable;

/**
 * Because this class implements Api, adding a method to the interface means adding a forwarding
 * method here and choosing which instance serves it.
 */
public class ApiDelegate implements Api {

    /**
     * Serves only auth and videoCaptions. Both of their paths sit outside the /api prefix, though
     * the survey paths do too and still go to mobileApi.
     */
    @Inject
    @Named("web.api")
    Api webApi;

    /**
     * Serves every other method, including all the Callback-style ones.
     */
    @Inject
    @Named("mobile.api")
    Api mobileApi;

    /**
     * Stores both instances as given; a later injectMembers call replaces them with the graph's
     * web.api and mobile.api bindings. Neither argument is checked, so a null shows up as a
     * NullPointerException only on the first call routed to it.
     */
    public ApiDelegate(@Named("web.api") Api webApi, @Named("mobile.api") Api mobileApi) {
        this.webApi = webApi;
        this.mobileApi = mobileApi;
    }

    @Override
    public Observable<SignupResponse> createAccount(@Body SignupRequest request) {
        // Account creation goes through mobileApi, unlike auth just below, so signing up and
        // getting a token reach different instances.
        return mobileApi.createAccount(request);
    }

    @Override
    public Observable<SessionResponse> auth(@Body SessionRequest sessionRequest) {
        // The one session call routed to webApi; the web instance's Observable is returned
        // unchanged.
        return webApi.auth(sessionRequest);
    }

    @Override
    public Observable<PaymentTokenResponse> paymentToken() {
        return mobileApi.paymentToken();
    }

    @Override
    public Observable<Response> registerDevice(@Body DeviceRegistrationRequest request) {
        return mobileApi.registerDevice(request);
    }

    /**
     * Callback-style methods return nothing here either. The result reaches the caller's callback
     * directly from mobileApi, so this class never sees success or failure.
     */
    @Override
    public void pauseAccount(Callback<User> callback) {
        mobileApi.pauseAccount(callback);
    }

    @Override
    public void unpauseAccount(Callback<User> callback) {
        mobileApi.unpauseAccount(callback);
    }

    @Override
    public void cancelAccount(Callback<User> callback) {
        mobileApi.cancelAccount(callback);
    }

    @Override
    public void uncancelAccount(Callback<User> callback) {
        mobileApi.uncancelAccount(callback);
    }

    @Override
    public Observable<Response> enrollAccount(@Body EnrollAccountRequest request) {
        return mobileApi.enrollAccount(request);
    }

    @Override
    public Observable<List<Plan>> plans() {
        return mobileApi.plans();
    }

    @Override
    public Observable<Plan> plan(@Path("id") long id) {
        return mobileApi.plan(id);
    }

    @Override
    public Observable<User> profile() {
        return mobileApi.profile();
    }

    @Override
    public Observable<List<Badge>> badges() {
        return mobileApi.badges();
    }

    @Override
    public Observable<List<Topic>> topics() {
        return mobileApi.topics();
    }

    @Override
    public Observable<List<Track>> tracks() {
        return mobileApi.tracks();
    }

    @Override
    public Observable<Track> track(@Path("id") long id) {
        return mobileApi.track(id);
    }

    @Override
    public Observable<TrackProgress> trackProgress(@Path("id") long id) {
        return mobileApi.trackProgress(id);
    }

    @Override
    public void joinTrack(@Path("id") long id, Callback<Response> callback) {
        mobileApi.joinTrack(id, callback);
    }

    @Override
    public void leaveTrack(@Path("id") long id, Callback<Response> callback) {
        mobileApi.leaveTrack(id, callback);
    }

    @Override
    public void updateTrackVersion(@Path("id") long id, Callback<Response> callback) {
        mobileApi.updateTrackVersion(id, callback);
    }

    @Override
    public Observable<List<Syllabus>> syllabi() {
        return mobileApi.syllabi();
    }

    @Override
    public Observable<Syllabus> syllabus(@Path("id") long id) {
        return mobileApi.syllabus(id);
    }

    @Override
    public Observable<List<Step>> completedSteps(@Path("id") long id) {
        return mobileApi.completedSteps(id);
    }

    @Override
    public Observable<Video> video(@Path("id") long id) {
        return mobileApi.video(id);
    }

    @Override
    public Observable<Response> videoCaptions(@Path("id") long id) {
        // The only content call sent to webApi, matching the caption path that lacks the /api
        // prefix used by video above.
        return webApi.videoCaptions(id);
    }

    @Override
    public Observable<Quiz> quiz(@Path("id") long id) {
        return mobileApi.quiz(id);
    }

    @Override
    public Observable<CodeChallenge> codeChallenge(@Path("id") long id) {
        return mobileApi.codeChallenge(id);
    }

    @Override
    public Observable<List<Workshop>> workshops() {
        return mobileApi.workshops();
    }

    @Override
    public Observable<List<BonusContent>> bonusContent() {
        return mobileApi.bonusContent();
    }

    @Override
    public void markVideoWatched(@Path("id") long id, Callback<Response> callback) {
        mobileApi.markVideoWatched(id, callback);
    }

    @Override
    public Observable<QuizAnswerResponse> answerQuiz(@Path("id") long id, @Body QuizAnswerRequest answerRequest) {
        return mobileApi.answerQuiz(id, answerRequest);
    }

    @Override
    public Observable<Response> submitCodeChallenge(@Path("id") long id, @Body CodeChallengeRequest challengeRequest) {
        return mobileApi.submitCodeChallenge(id, challengeRequest);
    }

    @Override
    public Observable<CodeChallengeResponse> passCodeChallenge(@Path("id") long id) {
        return mobileApi.passCodeChallenge(id);
    }

    /**
     * The parameter annotations in this class are read by nothing here; they only mirror the
     * interface, and the values pass through as given.
     */
    @Override
    public void updateProfile(@Body UpdateProfileRequest updateProfileRequest, Callback<Response> callback) {
        mobileApi.updateProfile(updateProfileRequest, callback);
    }

    @Override
    public void addToHome(@Body AddToHomeRequest addToHomeRequest, Callback<Response> callback) {
        mobileApi.addToHome(addToHomeRequest, callback);
    }

    @Override
    public void removeFromHome(@Path("id") long id, Callback<Response> callback) {
        mobileApi.removeFromHome(id, callback);
    }

    @Override
    public Observable<OnboardingSurvey> onboardingSurvey() {
        return mobileApi.onboardingSurvey();
    }

    @Override
    public Observable<SurveyResponse> onboardingSurveyResponse() {
        return mobileApi.onboardingSurveyResponse();
    }

    @Override
    public Observable<SurveyResponse> submitSurveyResponse(@Body SurveyResponse surveyResponse) {
        return mobileApi.submitSurveyResponse(surveyResponse);
    }

    /**
     * Survey paths also lack the /api prefix but, unlike auth and videoCaptions, stay on
     * mobileApi.
     */
    @Override
    public Observable<SurveyQuestion> surveyQuestion(@Path("entry_question_id") int questionId) {
        return mobileApi.surveyQuestion(questionId);
    }

    @Override
    public Observable<SurveyQuestionResponse> saveQuestionResponse(@Path("entry_question_id") int questionId, @Body SurveyQuestionRequest surveyQuestionRequest) {
        return mobileApi.saveQuestionResponse(questionId, surveyQuestionRequest);
    }

    @Override
    public Observable<SurveyQuestionResponse> surveyQuestionResponse(@Path("entry_question_id") int questionId) {
        return mobileApi.surveyQuestionResponse(questionId);
    }

    /**
     * The parameter is named answerId here and questionAnswerId in Api. The name changes nothing,
     * and the int is forwarded as is.
     */
    @Override
    public Observable<SurveyOutcome> surveySurveyOutcome(@Path("survey_answer_id") int answerId) {
        return mobileApi.surveySurveyOutcome(answerId);
    }
}
