/*
 * Shows the last screen of the onboarding survey and, when the next button is pressed, sends the
 * user on according to the outcome's leadsTo value. newInstance packs the outcome, response and
 * track title into the arguments, and onCreate reads them back. onViewInjected then fills the
 * title and subtitle through bindView, and getStarted chooses between joining a track, opening the
 * Library drawer view, and a plain app start. Joining a track calls the API, records a metric and
 * syncs the user, then starts MainActivity whether or not the sync succeeds.
 */
package com.galvalin.android.ui.onboardingSurvey;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.galvalin.android.R;
import com.galvalin.android.data.api.ClientCallback;
import com.galvalin.android.data.models.User;
import com.galvalin.android.data.models.survey.SurveyOutcome;
import com.galvalin.android.data.models.survey.SurveyResponse;
import com.galvalin.android.ui.base.MetricsFragment;
import com.galvalin.android.ui.dialogs.LoadingDialog;
import com.galvalin.android.ui.main.MainActivity;

import retrofit.client.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SurveyCompletionFragment extends MetricsFragment {
    private static final String ARG_OUTCOME = "outcome";
    private static final String ARG_RESPONSE = "response";
    private static final String ARG_TITLE = "title";
    public static final String TAG = "survey_outcome_frag";
    /**
     * TRACK and LIBRARY are compared with outcome.leadsTo ignoring case, so "Track" or "LIBRARY"
     * also match.
     */
    public static final String TRACK = "track";
    public static final String LIBRARY = "library";

    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.content_description)
    TextView subText;

    private SurveyOutcome outcome;
    private SurveyResponse response;
    /**
     * Track name shown in the subtitle and sent with the enrolment metric; it may be null or
     * empty.
     */
    private String trackTitle;

    /**
     * The values go into the arguments Bundle so that the fragment can be recreated with them
     * later.
     */
    public static SurveyCompletionFragment newInstance(SurveyOutcome outcome, SurveyResponse response, String title) {
        SurveyCompletionFragment fragment = new SurveyCompletionFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_OUTCOME, outcome);
        args.putParcelable(ARG_RESPONSE, response);
        args.putString(ARG_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    public SurveyCompletionFragment() {
        // Required empty public constructor
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // outcome must be present in the arguments, because bindView and getStarted read
        // outcome.leadsTo without a null check.
        if (getArguments() != null) {
            outcome = getArguments().getParcelable(ARG_OUTCOME);
            response = getArguments().getParcelable(ARG_RESPONSE);
            trackTitle = getArguments().getString(ARG_TITLE);
        }
    }

    @Override public int getLayoutResource() {
        return R.layout.fragment_survey_completion;
    }

    @Override public void onViewInjected(View view) {
        super.onViewInjected(view);
        // This runs after view injection because bindView writes into title and subText.
        bindView(outcome);
    }

    private void bindView(SurveyOutcome outcome) {
        // With leadsTo "track" and trackTitle "Spanish", the subtitle is completion_subtitle_track
        // formatted with "Spanish"; a null or empty title selects the no-track subtitle. Any
        // leadsTo other than track or library falls to the last branch, which reuses the track
        // title with the general subtitle.
        if (outcome.leadsTo.equalsIgnoreCase(TRACK)) {
            title.setText(R.string.completion_title_track);
            if (TextUtils.isEmpty(trackTitle)) {
                subText.setText(R.string.completion_subtitle_no_track);
            } else {
                subText.setText(String.format(getString(R.string.completion_subtitle_track), trackTitle));
            }
        } else if (outcome.leadsTo.equalsIgnoreCase(LIBRARY)) {
            title.setText(R.string.completion_title_library);
            subText.setText(R.string.completion_subtitle_library);
        } else {
            title.setText(R.string.completion_title_track);
            subText.setText(R.string.completion_subtitle_general);
        }
    }

    @OnClick(R.id.btn_next)
    public void getStarted() {
        // Uses the same leadsTo test as bindView, so the button's action matches the text shown.
        if (outcome.leadsTo.equalsIgnoreCase(TRACK)) {
            // trackToJoin is passed into a long parameter, so it is unboxed here and must not be
            // null.
            joinTrack(response.trackToJoin, getActivity());
        } else if (outcome.leadsTo.equalsIgnoreCase(LIBRARY)) {
            startLibrary();
        } else {
            startApp();
        }
    }

    @Override public String metricsScreenName() {
        return null;
    }

    private void joinTrack(final long trackId, Activity activity) {
        LoadingDialog dialog = LoadingDialog.show(activity, getString(R.string.joining_label));
        api.joinTrack(trackId, new ClientCallback<Response>(activity, dialog) {
            @Override public void success(Response response, Response response2) {
                // The enrolment metric is recorded before the user sync starts, so it is sent even
                // if the sync later fails.
                metrics.track("Action", "Track Enrolled", trackTitle, trackId);
                // start the app once the user sync has finished
                store.syncUser()
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<User>() {
                            @Override
                            public void call(User user) {
                                // The synced user is saved before MainActivity is started.
                                user.save();
                                startApp();
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // The track is already joined, so the app still starts when
                                // the sync fails.
                                startApp();
                            }
                        });
            }
        });
    }

    private void startApp() {
        // The hosting activity is finished after MainActivity starts, so going back does not
        // return to the survey.
        Intent getStarted = new Intent(getActivity(), MainActivity.class);
        startActivity(getStarted);
        getActivity().finish();
    }

    private void startLibrary() {
        Intent getStarted = new Intent(getActivity(), MainActivity.class);
        // Sends the ordinal of the Library drawer entry under main_activity_nav, so reordering the
        // DrawerView enum changes the number sent.
        getStarted.putExtra("main_activity_nav", MainActivity.DrawerView.Library.ordinal());
        startActivity(getStarted);
        getActivity().finish();
    }
}
