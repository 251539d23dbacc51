/*
 * Shows one quiz question inside the ScrollView that the base fragment inflates, and replaces that
 * view as quiz events arrive. On resume it either fetches the quiz for the inherited step id or
 * rebuilds the view from the question it already holds. bindView clears the scroll view and picks
 * a view by question type. A multiple-choice view is registered as the LifecycleListener so it
 * gets resume and pause calls. Otto handlers for pass, fail and next-question events post
 * follow-up events, show dialogs or rebind. The public question field is shared by these handlers,
 * so bindView must not run before it is set.
 */
package com.galvalin.android.ui.step;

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
import com.galvalin.android.ui.base.StepItemFragment;
import com.galvalin.android.ui.dialogs.LoadingDialog;
import com.galvalin.android.ui.dialogs.THAlertDialog;
import com.galvalin.android.ui.views.quiz.FillInTheBlankQuizView;
import com.galvalin.android.ui.views.quiz.MultipleChoiceQuizView;
import com.galvalin.android.util.SoundHelper;

import rx.android.schedulers.AndroidSchedulers;

public class QuizFragment extends StepItemFragment {

    /**
     * Lets the hosted question view follow this fragment's resume and pause; bindView clears it
     * and re-registers only a multiple-choice view.
     */
    public interface LifecycleListener {
        void onResume();
        void onPause();
    }

    /**
     * Holds at most one question view, because bindView always empties it before adding.
     */
    private ScrollView root;
    /**
     * Stays null until the quiz fetch returns; onResume tests it to choose between fetching and
     * rebinding.
     */
    public Question question;
    private LifecycleListener lifecycleListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the layout from getLayoutResource to have a ScrollView at its root.
        root = (ScrollView) super.onCreateView(inflater,container,savedInstanceState);
        return root;
    }

    @Override
    public void onViewInjected(View v) {
        super.onViewInjected(v);
    }

    @Override
    public void onResume() {
        super.onResume();
        // No question yet means a network fetch; a kept question with an empty root (view
        // hierarchy recreated) is rebound without fetching; otherwise the existing view is left
        // alone.
        if (question == null) {
            loadQuiz();
        } else if (root.getChildCount() == 0) {
            bindView();
        }
        // Forwarded after super.onResume so the question view sees an already resumed fragment.
        if (lifecycleListener != null) {
            lifecycleListener.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (lifecycleListener != null) {
            lifecycleListener.onPause();
        }
    }

    /**
     * The loading dialog is handed to AuthorizedAction, and results are observed on the main
     * thread because bindView touches views; the request is added to the inherited subscription
     * container.
     */
    private void loadQuiz() {
        LoadingDialog dialog = LoadingDialog.show(getActivity());
        subscription.add(
                api.quiz(stepId)
                        .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthorizedAction<Quiz>(getActivity(),dialog) {
                    @Override
                    public void call(Quiz quiz) {
                        // The quiz's current question is preferred over its first one; either way
                        // the question gets a back-reference to its quiz before binding.
                        if (quiz.question != null){
                            question = quiz.question;
                        } else{
                            question = quiz.firstQuestion;
                        }
                        question.quiz = quiz;
                        bindView();
                    }
                }));
    }

    /**
     * Resetting the listener first stops a replaced view from receiving lifecycle calls; scrolling
     * to 0 makes each new question start at the top.
     */
    public void bindView() {
        root.removeAllViews();
        setLifecycleListener(null);
        if (question.type == null) {
            TextView tv = new TextView(getActivity());
            tv.setText("Question type not supported");
            root.addView(tv);
        }
        else if (question.type.equals("MultipleChoice") || question.type.equals("TrueFalse")) {
            MultipleChoiceQuizView tv = (MultipleChoiceQuizView) View.inflate(getActivity(), R.layout.view_multiple_choice_quiz,null);
            tv.bindTo(question);
            setLifecycleListener(tv);
            root.addView(tv);
        }
        else if (question.type.equals("FillInTheBlank")) {
            FillInTheBlankQuizView tv = (FillInTheBlankQuizView) View.inflate(getActivity(), R.layout.view_fill_in_the_blank_quiz,null);
            tv.bindTo(question);
            root.addView(tv);
        }
        else {
            TextView tv = new TextView(getActivity());
            tv.setText("Question type not supported");
            root.addView(tv);
        }
        root.setScrollY(0);
    }

    @Subscribe
    public void onQuizPassed(QuizPassedEvent e) {
        // With a badge, the dialog, sound and user sync are left to whoever handles
        // BadgeEarnedEvent.
        if (e.badgeEarned) {
            bus.post(new BadgeEarnedEvent());
        }
        else {
            new THAlertDialog.Builder(getActivity())
                    .setTitle("Booya!")
                    .setMessage("You passed! Nice job brushing up on your skills!")
                    .setPositiveButton("Keep Going", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            bus.post(new NextStepEvent());
                            dialogInterface.dismiss();
                        }
                    }).show();
            SoundHelper.playSuccess(getActivity());
            store.performSyncUserInBackground();
        }
    }

    @Subscribe
    public void onQuizFailed(QuizFailedEvent e) {
        // Retaking calls loadQuiz again, which refetches and rebinds whichever question the server
        // returns; declining moves on to the next step.
        new THAlertDialog.Builder(getActivity())
                .setTitle("Nice Try!")
                .setMessage("Unfortunately, you did not have enough correct " +
                        "answers to pass this quiz. Want to try again?")
                .setNegativeButton("Retake Quiz", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        QuizFragment.this.loadQuiz();
                        dialogInterface.dismiss();

                    }
                }).setNeutralButton("No, thanks", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                bus.post(new NextStepEvent());
                dialogInterface.dismiss();
            }
        }).show();

        SoundHelper.playFailure(getActivity());
    }

    @Subscribe
    public void onNextQuestion(NextQuestionEvent e) {
        // When the event carries the current question's own id, no new view is bound and the step
        // ends instead.
        if (e.nextQuestion.remoteId == question.remoteId) { // This is the last question in a quiz
            bus.post(new NextStepEvent());
        }
        else {
            question = e.nextQuestion;
            bindView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the listener so the fragment keeps no reference to a view from the destroyed
        // hierarchy.
        setLifecycleListener(null);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_quiz;
    }

    public void setLifecycleListener(LifecycleListener listener) {
        lifecycleListener = listener;
    }

    @Override
    public String metricsScreenName() {
        return "Viewed Step Quiz";
    }
}
