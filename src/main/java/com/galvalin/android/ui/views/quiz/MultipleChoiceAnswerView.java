/*
 * Displays one multiple-choice answer row: an option label, the answer's HTML text, a background
 * that marks the answer right or wrong, and a next button that is shown only when a click listener
 * is given. Views are bound in onFinishInflate, so the methods below can be used only after
 * inflation.
 */
package com.galvalin.android.ui.views.quiz;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galvalin.android.R;
import com.galvalin.android.data.models.misc.Answer;
import com.galvalin.android.util.HtmlHelper;

public class MultipleChoiceAnswerView extends LinearLayout {
    @InjectView(R.id.multiple_choice_answer_wrapper)    LinearLayout answerWrapper;
    @InjectView(R.id.quiz_answer_option_indicator)      TextView optionIndicator;
    @InjectView(R.id.quiz_answer_text)                  TextView answerText;
    @InjectView(R.id.divider)                           public View divider;
    @InjectView(R.id.btn_next)                          public Button nextBtn;

    public MultipleChoiceAnswerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
    }

    public void bindTo(Answer answer, String option) {
        optionIndicator.setText(option);
        // A null answer updates the option label but leaves the previous answer text in place.
        if (answer != null) {
            answerText.setText(HtmlHelper.fromHtml(getContext(), answer.answer));
        }
    }

    public void setAnsweredState(boolean passed) {
        if (passed) {
            answerWrapper.setBackgroundResource(R.color.quiz_answer_correct_bg);
        } else {
            answerWrapper.setBackgroundResource(R.color.quiz_answer_incorrect_bg);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space in the row, so hiding it does not shift
     * the layout. A null listener also leaves any earlier listener attached.
     */
    public void setNextBtnClickListener(OnClickListener clickListener) {
        if (clickListener != null) {
            nextBtn.setVisibility(VISIBLE);
            nextBtn.setOnClickListener(clickListener);
        } else {
            nextBtn.setVisibility(INVISIBLE);
        }
    }

}
