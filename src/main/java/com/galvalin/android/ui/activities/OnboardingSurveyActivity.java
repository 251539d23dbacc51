/*
 * Runs the onboarding survey as chains of network calls whose results become Action values, which
 * handleNextAction dispatches. getSurvey starts the survey only when no survey fragment was
 * restored. If a prior response was skipped or completed, it goes straight to MainActivity;
 * otherwise it shows the entry question. Each answer from SurveyQuestionFragment is saved and its
 * outcome fetched; the outcome then leads to another question, to a help video, or to a completed
 * response being submitted before the completion fragment appears. Network work runs on the io
 * scheduler, results arrive on the main thread, and any error is logged and launches the app.
 */
package com.galvalin.android.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import com.galvalin.android.R;
import com.galvalin.android.data.api.requests.SurveyQuestionRequest;
import com.galvalin.android.data.models.core.Video;
import com.galvalin.android.data.models.survey.OnboardingSurvey;
import com.galvalin.android.data.models.survey.SurveyOutcome;
import com.galvalin.android.data.models.survey.SurveyQuestion;
import com.galvalin.android.data.models.survey.SurveyQuestionResponse;
import com.galvalin.android.data.models.survey.SurveyResponse;
import com.galvalin.android.ui.activities.base.SimpleVideoActivity;
import com.galvalin.android.ui.activities.base.THActivity;
import com.galvalin.android.ui.dialogs.NetworkErrorDialog;
import com.galvalin.android.ui.fragments.SurveyCompletionFragment;
import com.galvalin.android.ui.fragments.SurveyQuestionFragment;
import com.galvalin.android.util.NetworkUtil;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class OnboardingSurveyActivity extends THActivity implements SurveyQuestionFragment.OnSurveyQuestionListener {

    /**
     * Tagged result of one survey step: type says which fields are set and the others stay null,
     * so a VIDEO action carries only video.
     */
    static class Action {
        /**
         * Tag values that handleNextAction compares; they are plain static ints, not an enum.
         */
        static int SKIP = 1;
        static int COMPLETE = 2;
        static int QUESTION = 3;
        static int VIDEO = 4;

        SurveyResponse response;
        SurveyOutcome outcome;
        SurveyQuestion question;
        Video video;
        int type;

        static Action skip(SurveyResponse response) {
            return new Action(response);
        }

        static Action complete(SurveyResponse response, SurveyOutcome outcome) {
            return new Action(response, outcome);
        }

        static Action question(SurveyQuestion question) {
            return new Action(question);
        }

        static Action video(Video video) {
            return new Action(video);
        }

        Action(SurveyResponse response) {
            type = SKIP;
            this.response = response;
        }

        Action(SurveyResponse response, SurveyOutcome outcome) {
            type = COMPLETE;
            this.response = response;
            this.outcome = outcome;
        }

        Action(SurveyQuestion question) {
            type = QUESTION;
            this.question = question;
        }

        Action(Video video) {
            type = VIDEO;
            this.video = video;
        }
    }

    /**
     * Outcome kinds, matched case-insensitively against SurveyOutcome.leadsTo; any other leadsTo,
     * including track, ends the survey.
     */
    final static String QUESTION_OUTCOME = "question";
    final static String VIDEO_OUTCOME = "help";
    final static String TRACK_OUTCOME = "track";
    /**
     * Runs on the main thread for each emitted Action; any type other than SKIP, COMPLETE or VIDEO
     * is handled as a question.
     */
    private final Action1<Action> handleNextAction = new Action1<Action>() {
        @Override
        public void call(Action action) {
            if (action.type == Action.SKIP) {
                launchApp();
            } else if (action.type == Action.COMPLETE) {
                setSurveyCompleteFragment(action.response, action.outcome);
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
        // Fragments tagged survey_q_frag or survey_outcome_frag survive recreation, so the survey
        // is fetched only when neither exists, and a rotation adds no second entry question.
        if(getSupportFragmentManager().findFragmentByTag("survey_q_frag") == null &&
                getSupportFragmentManager().findFragmentByTag("survey_outcome_frag") == null) {
            getSurvey();
        }
    }

    private void getSurvey() {
        // When offline, only the error dialog shows, and nothing here retries the fetch.
        if(!NetworkUtil.isConnected(this)){
            NetworkErrorDialog.newConnectionErrorDialog(this).show();
        } else {
            subscription.add(api.onboardingSurveyResponse()
                    .flatMap(new Func1<SurveyResponse, Observable<Action>>() {
                        @Override
                        public Observable<Action> call(SurveyResponse surveyResponse) {

                            // A response already skipped or completed bypasses the survey and
                            // leads to launchApp.
                            if (surveyResponse.skipped || surveyResponse.completed) {
                                return Observable.just(Action.skip(surveyResponse));
                            }

                            // Otherwise fetches the survey definition, then its entry question,
                            // and wraps that question as a QUESTION action.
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
                            // Any failure in the chain sends the user on to the app instead of
                            // leaving them on the survey.
                            launchApp();
                        }
                    }));
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_onboarding_survey;
    }

    private void setNewQuestionFragment(SurveyQuestion question) {
        // Adds the question fragment instead of replacing, and records it on the back stack, so
        // each earlier question stays underneath and back pops to it.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragmentContainer, SurveyQuestionFragment.newInstance(question), "survey_q_frag")
                .addToBackStack(null)
                .commit();
    }

    private void setSurveyCompleteFragment(SurveyResponse response, SurveyOutcome outcome) {
        // Stacks the completion fragment the same way, passing the locally built response and the
        // outcome.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragmentContainer, SurveyCompletionFragment.newInstance(outcome, response), "survey_outcome_frag")
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onAnswerSubmitted(final int questionId, final int answerId) {
        // When offline, the answer is not sent and the current question stays on screen.
        if (!NetworkUtil.isConnected(this)) {
            NetworkErrorDialog.newConnectionErrorDialog(this).show();
        } else {
            // Saves the answer, then fetches the outcome of answerId; the save result itself is
            // not used.
            subscription.add(api.saveQuestionResponse(questionId, new SurveyQuestionRequest(answerId))
                    .flatMap(new Func1<SurveyQuestionResponse, Observable<SurveyOutcome>>() {
                        @Override
                        public Observable<SurveyOutcome> call(SurveyQuestionResponse surveyQuestionResponse) {
                            return api.surveySurveyOutcome(answerId);
                        }
                    })
                    .flatMap(new Func1<SurveyOutcome, Observable<Action>>() {
                        @Override
                        public Observable<Action> call(final SurveyOutcome surveyOutcome) {
                            final Observable<Action> nextAction;
                            // leadsTo must be non-null; a null throws inside flatMap and reaches
                            // the error handler, which launches the app.
                            if (surveyOutcome.leadsTo.equalsIgnoreCase(QUESTION_OUTCOME)) {
                                // The next question is fetched by relatedId and emitted as a
                                // QUESTION action.
                                nextAction = api.surveyQuestion(surveyOutcome.relatedId)
                                        .flatMap(new Func1<SurveyQuestion, Observable<Action>>() {
                                            @Override
                                            public Observable<Action> call(SurveyQuestion surveyQuestion) {
                                                return Observable.just(Action.question(surveyQuestion));
                                            }
                                        });
                            } else if (surveyOutcome.leadsTo.equalsIgnoreCase(VIDEO_OUTCOME)) {
                                // For a help outcome, relatedId is the video id; the video plays
                                // over the survey and no fragment is added, so the answered
                                // question is still there when the video closes.
                                long videoId = surveyOutcome.relatedId;
                                nextAction = api.video(videoId)
                                        .flatMap(new Func1<Video, Observable<Action>>() {
                                            @Override
                                            public Observable<Action> call(Video video) {
                                                return Observable.just(Action.video(video));
                                            }
                                        });
                            }
                            else {
                                // Survey was completed, so submit the answer and change screen
                                final SurveyResponse response = new SurveyResponse();
                                response.completed = true;
                                response.skipped = false;
                                // Any leadsTo other than question or help, such as track, is
                                // recorded here as the action to take.
                                response.actionToTake = surveyOutcome.leadsTo;
                                if (surveyOutcome.leadsTo.equalsIgnoreCase(TRACK_OUTCOME)) {
                                    // They were navigated to a track
                                    response.trackToJoin = surveyOutcome.relatedId;
                                    // The suggested track id is stored in prefs before the submit
                                    // call, so it is kept even if submission fails.
                                    prefs.setSuggestedTrackId(response.trackToJoin);
                                }

                                // After submission the action carries this local response and the
                                // outcome; the SurveyResponse the server returns is ignored.
                                nextAction = api.submitSurveyResponse(response)
                                        .flatMap(new Func1<SurveyResponse, Observable<Action>>() {
                                            @Override
                                            public Observable<Action> call(SurveyResponse surveyResponse) {
                                                return Observable.just(Action.complete(response, surveyOutcome));
                                            }
                                        });
                            }

                            return nextAction;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(handleNextAction, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Logs both ids for the failed answer and, as with a fetch failure,
                            // leaves the survey for the app.
                            Timber.e(throwable, "Uh oh, something went wrong when answering the survey: questionId - %d, answerId - %d",
                                    questionId,
                                    answerId);
                            launchApp();
                        }
                    }));
        }
    }

    /**
     * Starts MainActivity with FLAG_ACTIVITY_NEW_TASK and finishes this activity, so back does not
     * return to the survey.
     */
    private void launchApp() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    private void launchVideo(Video video) {
        String videoPath = null;

        // The HD preference picks the high-resolution url; otherwise the medium one is used.
        if (prefs.videoHDEnabled()) {
            videoPath = video.videoUrls.highRes;
        } else {
            videoPath = video.videoUrls.mediumRes;
        }

        Intent launchIntent = new Intent(this, SimpleVideoActivity.class);
        // SimpleVideoActivity reads the path from this extra; this activity is not finished, so
        // the survey resumes after the video.
        launchIntent.putExtra("treehouse.video_path", videoPath);
        startActivity(launchIntent);
    }

    @Override
    public void onBackPressed() {
        // Go back to an earlier question, or leave the survey from the first one
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            super.onBackPressed();
        } else {
            finish();
        }
    }

    @Override
    protected boolean shouldDisplayActionBar() {
        return true;
    }

    @Override
    public String metricsScreenName() {
        return "View Onboarding Survey";
    }
}
