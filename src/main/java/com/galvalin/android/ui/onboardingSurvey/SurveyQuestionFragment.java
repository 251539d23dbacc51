/*
 * Shows one survey question with its answers in a list and reports the chosen answer to the
 * hosting activity, which must implement OnSurveyQuestionListener. newInstance stores the question
 * in the arguments, onCreate reads it back, and onViewInjected installs a SurveyAnswerAdapter that
 * bindView then fills with the question's answers. Tapping an answer passes the question and
 * answer ids to the listener. The remove button instead either shows a connection error dialog
 * when offline, or submits a skipped, completed response and opens MainActivity whether the
 * request succeeds or fails.
 */
package com.galvalin.android.ui.onboardingSurvey;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.galvalin.android.R;
import com.galvalin.android.data.models.survey.SurveyQuestion;
import com.galvalin.android.data.models.survey.SurveyResponse;
import com.galvalin.android.ui.base.THFragment;
import com.galvalin.android.ui.dialogs.NetworkErrorDialog;
import com.galvalin.android.ui.main.MainActivity;
import com.galvalin.android.util.NetworkUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * A simple {@link THFragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link OnSurveyQuestionListener} interface
 * to handle interaction events.
 * Use the {@link SurveyQuestionFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SurveyQuestionFragment extends THFragment
        implements AdapterView.OnItemClickListener {
    private static final String ARG_QUESTION = "question";
    public static final String TAG = "survey_q_frag";

    @InjectView(R.id.title)
    TextView questionTitle;
    @InjectView(R.id.list)
    ListView answerList;

    /**
     * Set in onAttach and cleared in onDetach, so it is null while the fragment is detached;
     * onItemClick checks it for that reason.
     */
    private OnSurveyQuestionListener mListener;
    private SurveyQuestion question;

    public static SurveyQuestionFragment newInstance(SurveyQuestion question) {
        SurveyQuestionFragment fragment = new SurveyQuestionFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_QUESTION, question);
        fragment.setArguments(args);
        return fragment;
    }

    public SurveyQuestionFragment() {
        // Required empty public constructor
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            question = getArguments().getParcelable(ARG_QUESTION);
        }
    }

    @Override public int getLayoutResource() {
        return R.layout.fragment_survey_question;
    }

    @Override public void onViewInjected(View view) {
        // The adapter must be set before bindView runs, because bindView casts the list's adapter
        // to SurveyAnswerAdapter.
        answerList.setAdapter(new SurveyAnswerAdapter(getActivity()));
        answerList.setOnItemClickListener(this);
        super.onViewInjected(view);
        bindView();
    }

    private void bindView() {
        // With no question in the arguments, the title and the list stay empty.
        if (question != null) {
            questionTitle.setText(question.text);
            ((SurveyAnswerAdapter) answerList.getAdapter()).replaceWith(question.answers);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host activity that does not implement the interface fails here with a
            // ClassCastException naming the activity, rather than later on the first click.
            mListener = (OnSurveyQuestionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnSurveyQuestionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position is used as an index into question.answers, the same list that bindView gave the
        // adapter.
        int questionId = question.surveyQuestionId;
        int answerId = question.answers.get(position).surveyAnswerId;

        if (mListener != null) {
            mListener.onAnswerSubmitted(questionId, answerId);
        }
    }

    @OnClick(R.id.btn_remove)
    public void skipSurvey() {
        // When offline, only the error dialog is shown and nothing is submitted.
        if (!NetworkUtil.isConnected(getActivity())) {
            NetworkErrorDialog.newConnectionErrorDialog(getActivity()).show();
        } else {
            // A skip is sent as a response marked both completed and skipped, with an empty action
            // and no track to join.
            SurveyResponse response = new SurveyResponse();
            response.completed = true;
            response.skipped = true;
            response.actionToTake = "";
            response.trackToJoin = null;
            // The request runs on the io scheduler, and its results are delivered on the main
            // thread so that launchApp can start an activity.
            subscription.add(
            api.submitSurveyResponse(response)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<SurveyResponse>() {
                        @Override
                        public void call(SurveyResponse surveyResponse) {
                            launchApp();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // As everywhere in the survey, a failure opens the app.
                            launchApp();
                        }
                    }));
        }
    }

    private void launchApp() {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        // Unlike startApp on the completion screen, this intent adds FLAG_ACTIVITY_NEW_TASK; the
        // current activity is still finished afterwards.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        getActivity().finish();
    }

    public interface OnSurveyQuestionListener {
        /**
         * Receives the question's surveyQuestionId and the tapped answer's surveyAnswerId.
         */
        public void onAnswerSubmitted(int questionId, int answerId);
    }
}
