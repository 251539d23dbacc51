/*
 * Runs the onboarding survey as chains of network calls whose results become Action values, handed
 * to handleNextAction on the main thread. On first start it fetches the user's survey response. A
 * skipped or completed survey goes straight to MainActivity; otherwise the entry question is
 * shown. Each submitted answer is saved and its outcome is fetched. The outcome leads to the next
 * question, to a video, or to a completed response that is submitted before the completion
 * fragment appears, and for a track outcome the track title is loaded first. Any error in these
 * chains is logged and sends the user to MainActivity.
 */
package com.galvalin.android.ui.onboardingSurvey;

import android.content.Intent;
import android.os.Bundle;

import com.galvalin.android.R;
import com.galvalin.android.data.api.requests.SurveyQuestionRequest;
import com.galvalin.android.data.models.core.Track;
import com.galvalin.android.data.models.core.Video;
import com.galvalin.android.data.models.survey.OnboardingSurvey;
import com.galvalin.android.data.models.survey.SurveyOutcome;
import com.galvalin.android.data.models.survey.SurveyQuestion;
import com.galvalin.android.data.models.survey.SurveyQuestionResponse;
import com.galvalin.android.data.models.survey.SurveyResponse;
import com.galvalin.android.ui.base.LearnMoreVideoActivity;
import com.galvalin.android.ui.base.THActivity;
import com.galvalin.android.ui.dialogs.NetworkErrorDialog;
import com.galvalin.android.ui.main.MainActivity;
import com.galvalin.android.util.NetworkUtil;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class OnboardingSurveyActivity extends THActivity implements SurveyQuestionFragment.OnSurveyQuestionListener {
    /**
     * These are compared with outcome.leadsTo ignoring case, and any other leadsTo value counts as
     * the end of the survey.
     */
    static final String QUESTION_OUTCOME = "question";
    static final String TRACK_OUTCOME = "track";
    static final String VIDEO_OUTCOME = "help";

    /**
     * Single dispatch point for every chain. type is checked against SKIP, COMPLETE and VIDEO, and
     * anything else, QUESTION included, is shown as a question.
     */
    private final Action1<Action> handleNextAction = new Action1<Action>() {
        @Override
        public void call(Action action) {
            if (action.type == Action.SKIP) {
                launchApp();
            } else if (action.type == Action.COMPLETE) {
                endSurveyLoadTrack(action.response, action.outcome);
            } else if (action.type == Action.VIDEO) {
                launchVideo(action.video);
            } else {
                setNewQuestionFragment(action.question);
            }
        }
    };

    @Override
    protected void onActivityInjected(Bundle savedInstanceState) {
        super.onActivityInjected(savedInstanceState);

        // Fragments come back on their own after recreation, so the survey is fetched only when
        // neither tag is present. Otherwise the restored screen would get a second question
        // fragment added over it.
        if (getSupportFragmentManager().findFragmentByTag("survey_q_frag") == null
                && getSupportFragmentManager().findFragmentByTag("survey_outcome_frag") == null) {
            getSurvey();
        }
    }

    private void getSurvey() {
        // When offline, only the error dialog shows; nothing here retries, and no fragment is
        // added.
        if (!NetworkUtil.isConnected(this)) {
            NetworkErrorDialog.newConnectionErrorDialog(this).show();
        } else {
            // Network work runs on the io scheduler and results are observed on the main thread,
            // because handleNextAction commits fragment transactions and starts activities.
            subscription.add(api.onboardingSurveyResponse()
                    .flatMap(new Func1<SurveyResponse, Observable<Action>>() {
                        @Override
                        public Observable<Action> call(SurveyResponse response) {
                            // A finished or skipped survey is not shown again, and Action.skip
                            // leads to launchApp.
                            if (response.skipped || response.completed) {
                                return Observable.just(Action.skip(response));
                            }

                            // Otherwise two requests run in sequence, the survey and then its
                            // entry question, and the question is wrapped as a QUESTION action.
                            return api.onboardingSurvey()
                                    .flatMap(new Func1<OnboardingSurvey, Observable<SurveyQuestion>>() {
                                        @Override
                                        public Observable<SurveyQuestion> call(OnboardingSurvey onboardingSurvey) {
                                            return api.surveyQuestion(onboardingSurvey.entryQuestionId);
                                        }
                                    })
                                    .flatMap(new Func1<SurveyQuestion, Observable<Action>>() {
                                        @Override
                                        public Observable<Action> call(SurveyQuestion surveyQuestion) {
                                            return Observable.just(Action.question(surveyQuestion));
                                        }
                                    });

                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(handleNextAction, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Timber.e(throwable, "Uh oh, something went wrong when getting the survey");
                            launchApp();
                        }
                    })
            );
        }
    }

    /**
     * Adds rather than replaces, so earlier question fragments stay beneath. Each add is one back
     * stack entry, and onBackPressed counts these entries.
     */
    private void setNewQuestionFragment(SurveyQuestion surveyQuestion) {
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragmentContainer, SurveyQuestionFragment.newInstance(surveyQuestion), "survey_q_frag")
                .addToBackStack(null)
                .commit();
    }

    private void endSurveyLoadTrack(final SurveyResponse response, final SurveyOutcome outcome) {
        // If suggesting track, load it and pass it to completion fragment
        if (outcome.leadsTo.equalsIgnoreCase(TRACK_OUTCOME)) {
            // The track is loaded from relatedId only to show its title on the completion
            // fragment.
            response.trackToJoin = (long) outcome.relatedId;

            subscription.add(store.loadTrack(response.trackToJoin)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Track>() {
                        @Override
                        public void call(Track track) {
                            setSurveyCompleteFragment(response, outcome, track.title);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Timber.e(throwable, "Uh oh, something went wrong when loading the survey track");
                            launchApp();
                        }
                    }));
        } else {
            // Other outcomes show the completion fragment with a null track title.
            setSurveyCompleteFragment(response, outcome);
        }
    }

    private void setSurveyCompleteFragment(SurveyResponse response, SurveyOutcome outcome) {
        setSurveyCompleteFragment(response, outcome, null);
    }

    /**
     * Also added over the question fragments with its own back stack entry, under the second tag
     * that onActivityInjected checks.
     */
    private void setSurveyCompleteFragment(SurveyResponse response, SurveyOutcome outcome, String track) {
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragmentContainer, SurveyCompletionFragment.newInstance(outcome, response, track), "survey_outcome_frag")
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onAnswerSubmitted(final int questionId, final int answerId) {
        if (!NetworkUtil.isConnected(this)) {
            NetworkErrorDialog.newConnectionErrorDialog(this).show();
        } else {
            // The save result is not used. It only gates fetching the outcome for answerId, so the
            // outcome is requested only after the answer is stored.
            subscription.add(api.saveQuestionResponse(questionId, new SurveyQuestionRequest(answerId))
                    .flatMap(new Func1<SurveyQuestionResponse, Observable<SurveyOutcome>>() {
                        @Override
                        public Observable<SurveyOutcome> call(SurveyQuestionResponse surveyQuestionResponse) {
                            return api.surveySurveyOutcome(answerId);
                        }
                    })
                    .flatMap(new Func1<SurveyOutcome, Observable<Action>>() {
                        @Override
                        public Observable<Action> call(final SurveyOutcome outcome) {
                            // A QUESTION outcome fetches the next question by relatedId, a VIDEO
                            // outcome fetches the video, and any other leadsTo marks the survey
                            // finished.
                            if (outcome.leadsTo.equalsIgnoreCase(QUESTION_OUTCOME)) {
                                return api.surveyQuestion(outcome.relatedId).flatMap(new Func1<SurveyQuestion, Observable<Action>>() {
                                    @Override
                                    public Observable<Action> call(final SurveyQuestion surveyQuestion) {
                                        return Observable.just(Action.question(surveyQuestion));
                                    }
                                });
                            } else if (outcome.leadsTo.equalsIgnoreCase(VIDEO_OUTCOME)) {
                                long videoId = outcome.relatedId;

                                return api.video(videoId)
                                        .flatMap(new Func1<Video, Observable<Action>>() {
                                            @Override
                                            public Observable<Action> call(Video video) {
                                                return Observable.just(Action.video(video));
                                            }
                                        });
                            } else {
                                final SurveyResponse response = new SurveyResponse();
                                response.completed = true;
                                response.skipped = false;
                                response.actionToTake = outcome.leadsTo;

                                if (outcome.leadsTo.equalsIgnoreCase(TRACK_OUTCOME)) {
                                    response.trackToJoin = (long) outcome.relatedId;
                                }

                                // After the submit, the server's reply is ignored and the locally
                                // built response travels in the COMPLETE action; for a track
                                // outcome it carries trackToJoin taken from relatedId.
                                return api.submitSurveyResponse(response).flatMap(new Func1<SurveyResponse, Observable<Action>>() {
                                    @Override
                                    public Observable<Action> call(SurveyResponse surveyResponse) {
                                        return Observable.just(Action.complete(response, outcome));
                                    }
                                });
                            }
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(handleNextAction, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Logs both ids with the message and then leaves the survey, as the
                            // other error handlers do.
                            Timber.e(throwable, "Uh oh, something went wrong when answering the survey: questionId - %d, answerId - %d", questionId, answerId);
                            launchApp();
                        }
                    })
            );
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK starts MainActivity, and finish removes the survey so that back does
     * not return to it.
     */
    private void launchApp() {
        Intent appIntent = new Intent(this, MainActivity.class);
        appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(appIntent);
        finish();
    }

    /**
     * Picks the high or medium resolution URL by the HD preference and passes it under
     * treehouse.video_path. The survey is not finished, so leaving the video returns to the
     * current question.
     */
    private void launchVideo(Video video) {
        String videoUrl;
        if (prefs.videoHDEnabled()) {
            videoUrl = video.videoUrls.highRes;
        } else {
            videoUrl = video.videoUrls.mediumRes;
        }
        Intent videoIntent = new Intent(this, LearnMoreVideoActivity.class);
        videoIntent.putExtra("treehouse.video_path", videoUrl);
        startActivity(videoIntent);
    }

    @Override
    public void onBackPressed() {
        // Each fragment add is one back stack entry. After one answer there are two, so back pops
        // to the first question. With one entry or none, back finishes the activity instead of
        // leaving an empty container.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            super.onBackPressed();
        } else { //skip the survey, nothing to show them if they're on first page
            finish();
        }
    }

    @Override
    protected boolean shouldDisplayActionBar() { return true; }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_onboarding_survey;
    }

    @Override
    public String metricsScreenName() {
        return "View Onboarding Survey";
    }

    /**
     * Result of one chain step, where type says which fields are set; a VIDEO action, for example,
     * has only video set and the other fields stay null.
     */
    static class Action {
        /**
         * handleNextAction compares type with these by ==, so each value must be distinct.
         */
        static int SKIP = 1;
        static int COMPLETE = 2;
        static int QUESTION = 3;
        static int VIDEO = 4;

        int type;
        SurveyQuestion question;
        SurveyResponse response;
        SurveyOutcome outcome;
        Video video;

        /**
         * Each factory maps onto one constructor below, and the overload chosen sets type.
         */
        static Action skip(SurveyResponse response) {
            return new Action(response);
        }
        static Action complete(SurveyResponse response, SurveyOutcome outcome) {
            return new Action(response, outcome);
        }
        static Action question(SurveyQuestion question) {
            return new Action(question);
        }
        static Action video(Video video) { return new Action(video); }

        Action(SurveyResponse response) {
            this.type = SKIP;
            this.response = response;
        }
        Action(SurveyResponse response, SurveyOutcome outcome) {
            this.type = COMPLETE;
            this.response = response;
            this.outcome = outcome;
        }
        Action(SurveyQuestion question) {
            this.type = QUESTION;
            this.question = question;
        }
        Action(Video video) {
            this.type = VIDEO;
            this.video = video;
        }
    }
}
