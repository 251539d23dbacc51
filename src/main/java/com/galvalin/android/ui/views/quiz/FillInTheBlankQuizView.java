/*
 * Shows one fill-in-the-blank quiz question by drawing the question text with long underscore runs
 * and laying an editable single-line field over each run. bindTo normalizes the blanks and sets
 * the text, and populateBlanks creates one field per blank. A one-shot pre-draw listener positions
 * those fields once the text has a Layout, and it runs again after each configuration change.
 * Submitting sends the typed answers through the injected api, colors the result and posts next,
 * passed or failed events on the injected bus, with pending requests held in a
 * CompositeSubscription that is cleared on detach.
 */
package com.galvalin.android.ui.views.quiz;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Layout;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Bus;
import com.galvalin.android.R;
import com.galvalin.android.Treehouse;
import com.galvalin.android.data.api.ApiDelegate;
import com.galvalin.android.data.api.requests.QuizAnswerRequest;
import com.galvalin.android.data.api.requests.QuizAnswerResponse;
import com.galvalin.android.data.models.events.NextQuestionEvent;
import com.galvalin.android.data.models.events.QuizFailedEvent;
import com.galvalin.android.data.models.events.QuizPassedEvent;
import com.galvalin.android.data.models.misc.Question;
import com.galvalin.android.rx.AuthorizedAction;
import com.galvalin.android.ui.dialogs.LoadingDialog;
import com.galvalin.android.ui.widgets.THEditText;
import com.galvalin.android.util.HtmlHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class FillInTheBlankQuizView extends LinearLayout {
    /**
     * Every blank in the question is widened to this fixed run, so each field gets the same width
     * to cover.
     */
    private static final String blankFieldText = "_________________";
    /**
     * Two or more underscores make a blank; a single underscore stays ordinary text.
     */
    private static final Pattern blankFieldPattern =
            Pattern.compile("__+", Pattern.CASE_INSENSITIVE);

    @InjectView(R.id.quiz_question_text)               TextView questionText;
    @InjectView(R.id.quiz_question_text_wrapper)       FrameLayout questionWrapper;
    @InjectView(R.id.btn_submit)                       Button submitBtn;
    @InjectView(R.id.btn_next)                         Button nextBtn;

    @Inject ApiDelegate api;
    @Inject Bus bus;

    /**
     * One entry per blank in text order; answers are sent in this same order.
     */
    private List<QuestionBlank> blanks = new ArrayList<>();
    private Question question;
    /**
     * Reassigned in onAttachedToWindow if it has been unsubscribed, so the view can add requests
     * again after being reattached.
     */
    private CompositeSubscription subscription = new CompositeSubscription();

    public FillInTheBlankQuizView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injection happens in the constructor so that api and bus are set before any bind or
        // click.
        Treehouse.component(context).inject(this);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
        nextBtn.setVisibility(GONE);
    }

    public void bindTo(Question question) {
        this.question = question;
        submitBtn.setVisibility(VISIBLE);
        submitBtn.setText(getResources().getString(R.string.submit_label));
        submitBtn.setEnabled(true);
        nextBtn.setVisibility(GONE);
        nextBtn.setBackgroundResource(R.drawable.btn_ok_bg);
        // For example, "Set x to __ or ____" becomes "Set x to _________________ or
        // _________________" before the HTML is converted.
        String questionWithBlanks = question.question.replaceAll(blankFieldPattern.pattern(), blankFieldText);
        setQuestionText(HtmlHelper.fromHtml(getContext(), questionWithBlanks));
    }

    /**
     * The fields are created before setText, and the listener is added so that they are positioned
     * at the next draw, once the new text has been laid out.
     */
    private void setQuestionText(Spanned text) {
        populateBlanks(text);
        questionText.getViewTreeObserver().addOnPreDrawListener(questionWrapperLayoutListener);
        questionText.setText(text);
    }

    /**
     * A new configuration can rewrap the text, so the blanks are positioned again before the next
     * draw.
     */
    @Override protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        questionText.getViewTreeObserver().addOnPreDrawListener(questionWrapperLayoutListener);
    }

    private ViewTreeObserver.OnPreDrawListener questionWrapperLayoutListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override public boolean onPreDraw() {
            // The listener removes itself so that layout runs once per request and not on every
            // frame; returning true lets that draw continue.
            questionText.getViewTreeObserver().removeOnPreDrawListener(this);
            layoutBlanks();
            return true;
        }
    };

    private void layoutBlanks() {
        for (QuestionBlank blank : blanks) {
            blank.layout(questionText);
        }
    }

    @OnClick(R.id.btn_submit)
    public void onSubmitClicked() {
        // Each field is disabled while the request is in flight; onError enables it again.
        List<String> answers = new ArrayList<>();
        for (QuestionBlank blank : blanks) {
            answers.add(blank.field.getText().toString());
            blank.field.setEnabled(false);
        }
        QuizAnswerRequest request = new QuizAnswerRequest(question, null, answers);
        submitBtn.setText(getResources().getString(R.string.submitting));
        submitBtn.setEnabled(false);
        LoadingDialog dialog = LoadingDialog.show(getContext(), "Submitting...");
        // Results are observed on the main thread because the callback changes views and posts to
        // the bus.
        subscription.add(api.answerQuiz(question.quizId, request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthorizedAction<QuizAnswerResponse>(getContext(), dialog) {
                    @Override public void call(final QuizAnswerResponse response) {
                        // The follow-up question lacks quiz details, so they are copied from the
                        // current question before it replaces that question, which keeps later
                        // events tied to the same quiz.
                        if (response.question != null) {
                            response.question.quiz = question.quiz;
                            response.question.quizId = question.quizId;
                            question = response.question;
                        }
                        if (response.answerPassed) {
                            nextBtn.setBackgroundResource(R.drawable.btn_ok_bg);
                            questionText.setTextColor(getResources().getColor(R.color.quiz_answer_correct_bg));
                        } else {
                            nextBtn.setBackgroundResource(R.drawable.btn_error_bg);
                            questionText.setTextColor(getResources().getColor(R.color.quiz_answer_incorrect_bg));
                        }
                        submitBtn.setVisibility(GONE);
                        nextBtn.setVisibility(VISIBLE);
                        // "unfinished" waits for a next click; "passed" and any other status post
                        // the final event at once and post it again on each next click.
                        if (response.quiz_status.equals("unfinished")) {
                            nextBtn.setOnClickListener(new OnClickListener() {
                                @Override public void onClick(View v) {
                                    bus.post(new NextQuestionEvent(response.question));
                                }
                            });
                        } else if (response.quiz_status.equals("passed")) {
                            bus.post(new QuizPassedEvent(question.quiz, response.badgeEarned));
                            nextBtn.setOnClickListener(new OnClickListener() {
                                @Override public void onClick(View v) {
                                    bus.post(new QuizPassedEvent(question.quiz, response.badgeEarned));
                                }
                            });
                        } else {
                            bus.post(new QuizFailedEvent(question.quiz));
                            nextBtn.setOnClickListener(new OnClickListener() {
                                @Override public void onClick(View v) {
                                    bus.post(new QuizFailedEvent(question.quiz));
                                }
                            });
                        }
                    }

                    // After AuthorizedAction's own error handling, the fields and the submit
                    // button are enabled again so the same answers can be retried.
                    @Override public void onError(Throwable e) {
                        super.onError(e);
                        for (QuestionBlank blank : blanks) {
                            blank.field.setEnabled(true);
                        }
                        submitBtn.setText(getResources().getString(R.string.submit_label));
                        submitBtn.setEnabled(true);
                    }
                }));
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // clear() in onDetachedFromWindow keeps the composite usable, so a new one is made only
        // after a full unsubscribe.
        if (subscription.isUnsubscribed()) {
            subscription = new CompositeSubscription();
        }
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This cancels an in-flight answer request so that its callback does not touch a detached
        // view.
        subscription.clear();
    }

    /**
     * Old fields are removed from the wrapper before the list is cleared, or they would stay on
     * screen after a rebind. Text with no blanks leaves the list empty, and an empty answer list
     * is then submitted.
     */
    private void populateBlanks(Spanned text) {
        for (QuestionBlank blank : blanks) {
            questionWrapper.removeView(blank.field);
        }
        blanks.clear();
        Matcher matcher = blankFieldPattern.matcher(text);
        while (matcher.find()) {
            QuestionBlank blank = new QuestionBlank(getContext());
            blank.field.setTextSize(questionText.getTextSize());
            blank.field.setEnabled(true);
            // The character offsets of the run in the displayed text; layout turns them into pixel
            // positions.
            blank.position[0] = matcher.start();
            blank.position[1] = matcher.end();
            questionWrapper.addView(blank.field);
            blanks.add(blank);
        }
    }

    /**
     * Pairs one overlay field with the character range of the blank it covers.
     */
    private static class QuestionBlank {
        private Rect layoutRect = new Rect();
        private THEditText field;
        private int[] position = new int[2];

        private QuestionBlank(Context context) {
            field = new THEditText(context);
            int padding = context.getResources().getDimensionPixelSize(R.dimen.text_margin);
            field.setPadding(padding, padding, padding, padding);
            field.setFont(2);
            field.setBackgroundColor(Color.TRANSPARENT);
            field.setMaxLines(1);
            field.setLines(1);
            field.setSingleLine(true);
            // The field stays hidden until layout has computed its position, so it never flashes
            // at the origin.
            field.setVisibility(GONE);
        }

        private void layout(TextView questionView) {
            Layout layout = questionView.getLayout();
            double startX = layout.getPrimaryHorizontal(position[0]);
            double endX = layout.getPrimaryHorizontal(position[1]);
            int line = layout.getLineForOffset(position[0]);
            // getLineBounds returns the baseline of the line; layoutRect only receives its bounds
            // and is otherwise unused.
            double startY = questionView.getLineBounds(line, layoutRect);
            // Place the field over the blank, compensating for the paddings of both views
            int offsetLeft = (int) startX + questionView.getPaddingLeft() - field.getPaddingLeft();
            int offsetTop = (int) startY - questionView.getPaddingTop() - field.getPaddingTop();
            // For example, a blank from x=40 to x=200 with a field padding of 8 gives a width of
            // 160 + 16 = 176, so the field's text area spans exactly the underscores.
            int editTextWidth = (int) (endX - startX) + field.getPaddingLeft() + field.getPaddingRight();

            field.setLayoutParams(new FrameLayout.LayoutParams(editTextWidth, FrameLayout.LayoutParams.WRAP_CONTENT));
            // The text size is set again in pixels so that the field's text matches the question
            // text exactly, whatever size populateBlanks gave it.
            field.setTextSize(TypedValue.COMPLEX_UNIT_PX, questionView.getTextSize());
            field.setX(offsetLeft);
            field.setY(offsetTop);
            field.setVisibility(VISIBLE);
            field.bringToFront();
        }
    }
}
