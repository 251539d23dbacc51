/*
 * Shows one survey question with its answers in a list, and reports the chosen answer to the host
 * activity. The question arrives as a fragment argument. Answer taps go through the
 * OnSurveyQuestionListener that onAttach takes from the activity. The skip button either shows a
 * connection error or posts a skipped, completed response. It then opens MainActivity whether or
 * not that request succeeds.
 */
package com.galvalin.android.ui.fragments;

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
import com.galvalin.android.adapters.SurveyAnswerAdapter;
import com.galvalin.android.data.models.survey.SurveyQuestion;
import com.galvalin.android.data.models.survey.SurveyResponse;
import com.galvalin.android.ui.activities.MainActivity;
import com.galvalin.android.ui.dialogs.NetworkErrorDialog;
import com.galvalin.android.util.NetworkUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SurveyQuestionFragment extends THFragment implements AdapterView.OnItemClickListener {

	public static final String TAG = "survey_q_frag";
	private static final String ARG_QUESTION = "question";

	@InjectView(R.id.title) TextView questionTitle;
	@InjectView(R.id.listview1) ListView answerList;

	private SurveyQuestion question;
	/**
	 * Set in onAttach and cleared in onDetach. onItemClick checks it for null before reporting.
	 */
	private OnSurveyQuestionListener mListener;

	public static SurveyQuestionFragment newInstance(SurveyQuestion question) {
		SurveyQuestionFragment fragment = new SurveyQuestionFragment();

		Bundle args = new Bundle();
		args.putParcelable(ARG_QUESTION, question);
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			question = getArguments().getParcelable(ARG_QUESTION);
		}
	}

	@Override
	public int getLayoutResource() {
		return R.layout.fragment_survey_question;
	}

	@Override
	public void onViewInjected(View view) {
		// The adapter is installed before bindView, which casts the list's adapter to
		// SurveyAnswerAdapter to fill it.
		answerList.setAdapter(new SurveyAnswerAdapter(getActivity()));
		answerList.setOnItemClickListener(this);
		super.onViewInjected(view);
		bindView();
	}

	private void bindView() {
		// With no question argument the title and list stay empty. onItemClick still reads
		// question without a check, though the list has no rows to tap.
		if (question != null) {
			questionTitle.setText(question.text);
			((SurveyAnswerAdapter)answerList.getAdapter()).replaceWith(question.answers);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The host activity must implement OnSurveyQuestionListener. Otherwise attaching fails
			// with a message naming the activity.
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
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int questionId = question.surveyQuestionId;
		// The tapped position indexes question.answers directly. That holds because the list has
		// no header and the adapter was filled from that same list.
		int answerId = question.answers.get(position).surveyAnswerId;
		if (null != mListener) {
			mListener.onAnswerSubmitted(questionId, answerId);
		}
	}

	@OnClick(R.id.btn_remove)
	public void skipSurvey() {
		// When offline only the dialog appears. Nothing is sent, and the user stays on the
		// question.
		if (!NetworkUtil.isConnected(getActivity())) {
			NetworkErrorDialog.newConnectionErrorDialog(getActivity()).show();
		} else {
			// A skip is recorded as completed and skipped, with an empty action and no track to
			// join.
			SurveyResponse response = new SurveyResponse();
			response.completed = true;
			response.skipped = true;
			response.actionToTake = "";
			response.trackToJoin = null;

			subscription.add(
					api.submitSurveyResponse(response)
							.subscribeOn(Schedulers.io())
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe(new Action1<SurveyResponse>() {
								@Override
								public void call(SurveyResponse response) {
								// Success opens the app, and so does the error handler below.
								launchApp();
								}
							}, new Action1<Throwable>() {
								@Override
								public void call(Throwable throwable) {
									// As everywhere in the survey, a failure opens the app.
									launchApp();
								}
							})
			);
		}
	}

	private void launchApp(){
		Intent intent = new Intent(getActivity(), MainActivity.class);
		// MainActivity starts in a new task, and the survey activity is finished after it.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		getActivity().finish();
	}


	/**
	 * The host activity implements this to receive the question and answer ids from each tap.
	 */
	public interface OnSurveyQuestionListener {
		public void onAnswerSubmitted(int questionId, int answerId);
	}
}
