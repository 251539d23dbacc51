/*
 * Lists survey answers: the base adapter calls newView to inflate one row layout per position, and
 * bindView to put an answer's text into that row. Items appear as the base adapter holds them.
 */
package com.galvalin.android.ui.onboardingSurvey;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvalin.android.R;
import com.galvalin.android.data.models.survey.SurveyAnswer;
import com.galvalin.android.ui.base.adapters.BindableListAdapter;

/**
 * The answers of a survey question, one row each, in the question's order.
 */
public class SurveyAnswerAdapter extends BindableListAdapter<SurveyAnswer> {

    public SurveyAnswerAdapter(Context context) {
        super(context);
    }

    @Override
    public View newView(LayoutInflater inflater, int position, ViewGroup container) {
        // false keeps the row out of container, which the list adds it to itself; container still
        // supplies the layout params.
        return inflater.inflate(R.layout.membership_row_survey_answer, container, false);
    }

    @Override
    public void bindView(SurveyAnswer item, int position, View view) {
        ((TextView) view.findViewById(R.id.membership_answer_text)).setText(item.text);
    }
}
