/*
 * Shows the end of the survey and sends the user on. newInstance packs the outcome and response as
 * arguments, and onCreate reads them back. The view text and the destination of the next button
 * both depend on the outcome's leadsTo value, compared without regard to case. The button always
 * opens MainActivity and finishes the current activity, selecting the library drawer entry only
 * for a library outcome.
 */
package com.galvalin.android.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.galvalin.android.R;
import com.galvalin.android.data.models.survey.SurveyOutcome;
import com.galvalin.android.data.models.survey.SurveyResponse;
import com.galvalin.android.ui.activities.MainActivity;

public class SurveyCompletionFragment extends THFragment {

	public static final String TAG = "survey_outcome_frag";
	private static final String ARG_OUTCOME = "outcome";
	private static final String ARG_RESPONSE = "response";

	public static final String TRACK = "track";
	public static final String LIBRARY = "library";

	@InjectView(R.id.title)
	TextView title;
	@InjectView(R.id.subTitleView)
	TextView subText;

	/**
	 * bindView and getStarted read outcome.leadsTo with no null check, so the fragment needs an
	 * outcome argument whose leadsTo is set.
	 */
	private SurveyOutcome outcome;
	private SurveyResponse response;

	public static SurveyCompletionFragment newInstance(SurveyOutcome outcome, SurveyResponse response) {
		SurveyCompletionFragment fragment = new SurveyCompletionFragment();

		Bundle args = new Bundle();
		args.putParcelable(ARG_OUTCOME, outcome);
		args.putParcelable(ARG_RESPONSE, response);
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			outcome = getArguments().getParcelable(ARG_OUTCOME);
			response = getArguments().getParcelable(ARG_RESPONSE);
		}
	}

	@Override
	public int getLayoutResource() {
		return R.layout.fragment_survey_completion;
	}

	@Override
	public void onViewInjected(View view) {
		super.onViewInjected(view);
		bindView(outcome);
	}

	private void bindView(SurveyOutcome outcome) {
		// "Track" matches TRACK because case is ignored. Any value other than track or library
		// gets the track title with the general subtitle.
		if (outcome.leadsTo.equalsIgnoreCase(TRACK)) {
			title.setText(R.string.completion_title_track);
			subText.setText(R.string.completion_subtitle_track);
		} else if (outcome.leadsTo.equalsIgnoreCase(LIBRARY)){
			title.setText(R.string.completion_title_library);
			subText.setText(R.string.completion_subtitle_library);
		} else {
			title.setText(R.string.completion_title_track);
			subText.setText(R.string.completion_subtitle_general);
		}
	}

	@OnClick(R.id.btn_next)
	public void getStarted(){
		// Only a library outcome opens the library. Track and any unknown value take the same
		// default path.
		if (outcome.leadsTo.equalsIgnoreCase(TRACK)) {
			startApp();
		} else if (outcome.leadsTo.equalsIgnoreCase(LIBRARY)){
			startLibrary();
		} else {
			startApp();
		}
	}

	private void startApp(){
		Intent getStarted = new Intent(getActivity(), MainActivity.class);
		startActivity(getStarted);
		// Finishing the current activity means pressing back in MainActivity does not return to
		// the survey.
		getActivity().finish();
	}

	private void startLibrary(){
		Intent getStarted = new Intent(getActivity(), MainActivity.class);
		// The extra carries the Library entry's ordinal, so reordering DrawerView changes the
		// number sent.
		getStarted.putExtra("main_activity_nav", MainActivity.DrawerView.Library.ordinal());
		startActivity(getStarted);
		getActivity().finish();
	}
}
