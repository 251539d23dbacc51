/*
 * Shows one quiz question for the current step inside a ScrollView, fetching the step's quiz from
 * the api when no question is held yet and then inflating a view that matches the question's type.
 * Bus events drive the flow after that: a next-question event either rebinds to the new question
 * or, when it carries the current question's remoteId again, posts NextStepEvent, while pass and
 * fail events show dialogs. The multiple-choice view is registered as the LifecycleListener and
 * receives the fragment's onResume and onPause. The listener is cleared on every rebind and when
 * the view is destroyed.
 */
package com.galvalin.android.ui.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.galvalin.android.R;
import com.galvalin.android.data.models.core.Quiz;
import com.galvalin.android.data.models.events.BadgeEarnedEvent;
import com.galvalin.android.data.models.events.NextQuestionEvent;
import com.galvalin.android.data.models.events.NextStepEvent;
import com.galvalin.android.data.models.events.QuizFailedEvent;
import com.galvalin.android.data.models.events.QuizPassedEvent;
import com.galvalin.android.data.models.misc.Question;
import com.galvalin.android.rx.AuthorizedAction;
import com.galvalin.android.ui.dialogs.LoadingDialog;
import com.galvalin.android.ui.dialogs.THAlertDialog;
import com.galvalin.android.ui.views.quiz.FillInTheBlankQuizView;
import com.galvalin.android.ui.views.quiz.MultipleChoiceQuizView;
import com.galvalin.android.util.SoundHelper;

import rx.android.schedulers.AndroidSchedulers;

public class QuizFragment extends StepItemFragment {

    private ScrollView root;
    public Question question;
    private LifecycleListener lifecycleListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the layout returned by the superclass to have a ScrollView at its
        // root. Binding here only happens when a question is already held, such as on a retained
        // instance, because the superclass sets setRetainInstance(true).
        root = (ScrollView) super.onCreateView(inflater, container, savedInstanceState);
        if(question != null) {
            bindView();
        }
        return root;
    }

    @Override
    public void onViewInjected(View view) {
        super.onViewInjected(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The quiz is fetched only while no question is held, so a question that is already loaded
        // survives pause and resume without a new request.
        if(question == null) {
            loadQuiz();
        }

        if(lifecycleListener != null) {
            lifecycleListener.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(lifecycleListener != null) {
            lifecycleListener.onPause();
        }
    }

    private void loadQuiz() {

        final LoadingDialog dialog = LoadingDialog.show(getActivity());

        // The request is added to the inherited subscription. Results are observed on the main
        // thread because bindView modifies views.
        subscription.add(api.quiz(stepId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthorizedAction<Quiz>(getActivity(), dialog) {
                    @Override
                    public void call(Quiz quiz) {
                        // The quiz's current question is preferred, and firstQuestion is used only
                        // when it is null.
                        if(quiz.question != null) {
                            question = quiz.question;
                        } else {
                            question = quiz.firstQuestion;
                        }
                        // Gives the question a reference back to its quiz, which the question
                        // views can use after bindTo.
                        question.quiz = quiz;
                        bindView();
                    }
                }));
    }

    public void bindView() {
        // Drops the previous question view and its listener first, so a view that is no longer
        // shown does not keep receiving lifecycle calls.
        root.removeAllViews();
        setLifecycleListener(null);

        // A null type and any unrecognised type both fall back to the same plain error TextView.
        if(question.type == null) {
            final TextView errorView = new TextView(getActivity());
            errorView.setText("Question type not supported");
            root.addView(errorView);
        } else if(question.type.equals("MultipleChoice") || question.type.equals("TrueFalse")) {
            final MultipleChoiceQuizView questionView = (MultipleChoiceQuizView) View.inflate(getActivity(), R.layout.view_multiple_choice_quiz, null);
            questionView.bindTo(question);
            setLifecycleListener(questionView);
            root.addView(questionView);
        } else if(question.type.equals("FillInTheBlank")) {
            FillInTheBlankQuizView questionView = (FillInTheBlankQuizView) View.inflate(getActivity(), R.layout.view_fill_in_the_blank_quiz, null);
            questionView.bindTo(question);
            root.addView(questionView);
        } else {
            final TextView errorView = new TextView(getActivity());
            errorView.setText("Question type not supported");
            root.addView(errorView);
        }

        // Scrolls back to the top so a new question does not open at the previous question's
        // scroll offset.
        root.setScrollY(0);
    }

    @Subscribe
    public void onQuizPassed(QuizPassedEvent event) {
        // When a badge is earned, only BadgeEarnedEvent is posted. The dialog, the sound and the
        // background user sync are skipped in that case.
        if(event.badgeEarned) {
            bus.post(new BadgeEarnedEvent());
        } else {
            new THAlertDialog.Builder(getActivity())
                    .setTitle("Booya!")
                    .setMessage("You passed! Nice job brushing up on your skills!")
                    .setPositiveButton("Keep Going", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            bus.post(new NextStepEvent());
                            dialog.dismiss();
                        }
                    })
                    .show();
            SoundHelper.playSuccess(getActivity());
            store.performSyncUserInBackground();
        }
    }

    @Subscribe
    public void onQuizFailed(QuizFailedEvent event) {
        new THAlertDialog.Builder(getActivity())
                .setTitle("Nice Try!")
                .setMessage("Unfortunately, you did not have enough correct answers to pass this quiz. Want to try again?")
                .setNegativeButton("Retake Quiz", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Retaking calls loadQuiz, which fetches the quiz again and replaces the
                        // question once the response arrives.
                        loadQuiz();
                        dialog.dismiss();
                    }
                })
                .setNeutralButton("No, thanks", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        bus.post(new NextStepEvent());
                        dialog.dismiss();
                    }
                })
                .show();
        SoundHelper.playFailure(getActivity());
    }

    @Subscribe
    public void onNextQuestion(NextQuestionEvent event) {
        // Equal ids mean the event repeats the shown question, so the fragment moves on to the
        // next step. For example, if the current remoteId is 7, an event with 7 posts
        // NextStepEvent, while an event with 8 rebinds to the new question.
        if(event.nextQuestion.remoteId == question.remoteId) {
            bus.post(new NextStepEvent());
        } else {
            question = event.nextQuestion;
            bindView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the listener so a destroyed question view is not called from later onResume or
        // onPause calls.
        setLifecycleListener(null);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_quiz;
    }

    public void setLifecycleListener(LifecycleListener lifecycleListener) {
        this.lifecycleListener = lifecycleListener;
    }

    @Override
    public String metricsScreenName() {
        return "Viewed Step Quiz";
    }

    /**
     * Receives the fragment's own onResume and onPause calls, forwarded after the superclass
     * calls.
     */
    public interface LifecycleListener {
        void onResume();
        void onPause();
    }
}
