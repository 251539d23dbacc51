/*
 * Shows one multiple-choice quiz question. bindTo fills a media area with a streamed video or an
 * image, renders the question text, and adds one tappable row per answer. Tapping a row disables
 * every row and submits the answer. On the main thread, the response marks the row passed or
 * failed, then either arms a next-question event or posts a quiz passed or failed event on the
 * bus. All requests share one CompositeSubscription that the hosting fragment's pause clears. The
 * injected api and bus and the inflated views must be set before bindTo runs.
 */
package com.galvalin.android.ui.views.quiz;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;
import com.galvalin.android.R;
import com.galvalin.android.Treehouse;
import com.galvalin.android.data.api.ApiDelegate;
import com.galvalin.android.data.api.requests.QuizAnswerRequest;
import com.galvalin.android.data.api.requests.QuizAnswerResponse;
import com.galvalin.android.data.models.core.Video;
import com.galvalin.android.data.models.events.NextQuestionEvent;
import com.galvalin.android.data.models.events.QuizFailedEvent;
import com.galvalin.android.data.models.events.QuizPassedEvent;
import com.galvalin.android.data.models.misc.Answer;
import com.galvalin.android.data.models.misc.Question;
import com.galvalin.android.data.models.video.Subtitle;
import com.galvalin.android.rx.AuthorizedAction;
import com.galvalin.android.ui.dialogs.LoadingDialog;
import com.galvalin.android.ui.dialogs.THAlertDialog;
import com.galvalin.android.ui.step.QuizFragment;
import com.galvalin.android.ui.views.video.VideoView;
import com.galvalin.android.util.HtmlHelper;
import com.galvalin.android.util.SoundHelper;

import java.util.List;

import javax.inject.Inject;

import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * Single quiz page view
 */
public class MultipleChoiceQuizView extends LinearLayout implements QuizFragment.LifecycleListener {

    @Inject ApiDelegate api;
    @Inject Bus bus;

    @InjectView(R.id.quiz_media_container) LinearLayout mediaContainer;
    @InjectView(R.id.quiz_question) TextView questionText;
    @InjectView(R.id.multiple_choice_answers) LinearLayout answers;

    private Question question;
    /**
     * renderAnswer indexes this by answer position, so labels exist only for positions 0 through
     * 9; for example, the third answer (idx 2) is labelled C.
     */
    private String[] options = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J"};

    /**
     * Set only when a question has a video. A later image question leaves it pointing at the old
     * view, which the cleanup and relayout calls still act on.
     */
    private VideoView quizVideoView;
    private ImageView quizImage;

    /**
     * Holds every API subscription, so that onPause can cancel all pending requests together.
     */
    private CompositeSubscription subscription = new CompositeSubscription();

    public MultipleChoiceQuizView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // api and bus are injected at construction, before inflation completes.
        Treehouse.component(context).inject(this);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        // Binds mediaContainer, questionText and answers once the children exist; bindTo
        // dereferences all three.
        ButterKnife.inject(this);
    }

    public void bindTo(Question question) {
        this.question = question;

        // Saves and releases the previous question's video before the media area is rebuilt.
        cleanupQuizVideoView();

        // If there's a videoID then set it as the focus, if not - use an image.
        mediaContainer.removeAllViews();
        // The media area stays hidden unless a loader shows it, so a question with questionVideoId
        // 0 and a null url2 shows text only.
        mediaContainer.setVisibility(GONE);
        if (question.questionVideoId > 0) {
            loadQuestionVideo();
        } else if (question.imageUrls.url2 != null) {
            loadQuestionImage();
        }

        questionText.setText(HtmlHelper.fromHtml(getContext(), question.question));

        // Drops the old rows so that rebinding replaces the answers instead of appending to them.
        answers.removeAllViews();
        for (int i = 0; i < question.answers.size(); i++) {
            renderAnswer(question.answers.get(i), i);
        }
    }

    private void loadQuestionImage() {
        mediaContainer.setVisibility(VISIBLE);
        final ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // Weight 1.0 lets the image take the container's remaining space.
        final LinearLayout.LayoutParams videoLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1.0f);
        mediaContainer.addView(image, videoLayoutParams);

        Picasso.with(getContext())
                .load(question.imageUrls.url2)
                .into(image);
    }

    @Override protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the video needs a relayout after a configuration change; an image keeps its layout
        // params.
        if (quizVideoView != null) {
            quizVideoView.updateLayout();
        }
    }

    private void loadQuestionVideo() {
        mediaContainer.setVisibility(VISIBLE);
        quizVideoView = new VideoView(getContext());
        // Gives the video the container's horizontal padding to subtract, e.g. 16 + 16 = 32.
        quizVideoView.setSidePadding(mediaContainer.getPaddingLeft() + mediaContainer.getPaddingRight());
        quizVideoView.setReduceHeightInLandscape(true);
        quizVideoView.setShowNextOnComplete(false);

        final LinearLayout.LayoutParams videoLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mediaContainer.addView(quizVideoView, videoLayoutParams);
        quizVideoView.updateLayout();

        // Get Video and bind
        subscription.add(api.video(question.questionVideoId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthorizedAction<Video>(getContext()) {
                    @Override public void call(Video video) {
                        quizVideoView.setId(R.id.video_view);
                        quizVideoView.bindTo(video);
                    }
                }));
        // Get Captions and set them
        subscription.add(api.videoCaptions(question.questionVideoId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthorizedAction<Response>(getContext()) {
                    @Override public void call(Response response) {
                        try {
                            // Any non-TypedByteArray body, decoding error or parse failure lands
                            // in the catch, and the video then plays without subtitles.
                            byte[] bytes = ((TypedByteArray) response.getBody()).getBytes();
                            final List<Subtitle> subtitles = Video.parseSubtitles(new String(bytes, "utf-8"));
                            quizVideoView.setSubtitles(subtitles);
                        } catch (Exception e) {
                            // Logs with the video id only when a question is bound.
                            if (question != null) {
                                Timber.e(e, "Failed to bind video %d captions", question.questionVideoId);
                            }
                            e.printStackTrace();
                        }
                    }
                }));
    }

    private void cleanupQuizVideoView() {
        if (quizVideoView != null) {
            quizVideoView.saveStateAndCleanup();
        }
    }

    private void renderAnswer(final Answer answer, int idx) {
        final MultipleChoiceAnswerView view =
                (MultipleChoiceAnswerView) View.inflate(getContext(),
                        R.layout.view_multiple_choice_answer, null);
        view.bindTo(answer, options[idx]);
        // Hide dividers on last row
        if (idx == question.answers.size() - 1) {
            view.divider.setVisibility(GONE);
        }
        view.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                // Submit & mark as answered
                final QuizAnswerRequest request = new QuizAnswerRequest(question,
                        answer.hash, null);
                // nevermind all others
                disableAnswers();
                final LoadingDialog dialog = LoadingDialog.show(getContext(), "Submitting...");
                subscription.add(api.answerQuiz(question.quizId, request)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AuthorizedAction<QuizAnswerResponse>(getContext(), dialog) {
                            @Override
                            public void call(QuizAnswerResponse response) {
                                // Carry the quiz and quiz ID over to the returned question.
                                if (response.question != null) {
                                    // The returned question takes over the current quiz and quizId
                                    // before replacing question, so next-question events and later
                                    // submissions carry them.
                                    response.question.quiz = question.quiz;
                                    response.question.quizId = question.quizId;
                                    question = response.question;
                                }

                                view.setAnsweredState(response.answerPassed);

                                // "unfinished" waits for Next and then posts NextQuestionEvent.
                                // "passed" and any other status, which is treated as failed, post
                                // their event immediately and again on Next.
                                if (response.quiz_status.equals("unfinished")) {
                                    // Keep going!
                                    view.setNextBtnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Reads question at tap time, so it posts the returned
                                            // question whenever the response carried one.
                                            bus.post(new NextQuestionEvent(question));
                                        }
                                    });

                                    if (response.answerPassed) {
                                        SoundHelper.playSuccess(getContext());
                                    } else {
                                        SoundHelper.playFailure(getContext());
                                    }
                                } else if (response.quiz_status.equals("passed")) {
                                    view.setNextBtnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            bus.post(new QuizPassedEvent(question.quiz, response.badgeEarned));
                                        }
                                    });
                                    // Post the result immediately as well.
                                    bus.post(new QuizPassedEvent(question.quiz, response.badgeEarned));
                                } else {
                                    // Failed it :(
                                    view.setNextBtnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            bus.post(new QuizFailedEvent(question.quiz));
                                        }
                                    });
                                    // Post the result immediately as well.
                                    bus.post(new QuizFailedEvent(question.quiz));
                                }

                            }
                            @Override public void onError(Throwable e) {
                                dialog.dismiss();

                                // Render the answers again so they can be tapped once more.
                                answers.removeAllViews();
                                for (int i = 0; i < question.answers.size(); i++) {
                                    renderAnswer(question.answers.get(i), i);
                                }

                                // Show an alert
                                final Context ctx = getContext();
                                // Plays the error sound, then shows an alert whose only button
                                // closes it.
                                SoundHelper.playError(ctx);
                                new THAlertDialog.Builder(ctx)
                                        .setTitle(ctx.getString(R.string.submission_error_title))
                                        .setMessage(ctx.getString(R.string.submission_error_msg))
                                        .setNegativeButton(getContext().getString(R.string.ok),
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                })
                                        .show();
                            }
                        }));
            }
        });
        // The new row is appended, so the rows keep answer order because indices run upward.
        answers.addView(view);
    }

    private void disableAnswers() {
        for (int i = 0; i < answers.getChildCount(); i++) {
            answers.getChildAt(i).setOnClickListener(null);
        }
    }

    @Override public void onPause() {
        // clear() unsubscribes and drops the pending requests but leaves the composite open, so
        // the same one accepts new requests after resume.
        subscription.clear();
        // Also saves and releases the video when the fragment pauses.
        cleanupQuizVideoView();
    }

    @Override public void onResume() {
        // Replaces the composite only once it is unsubscribed, since an unsubscribed composite
        // would immediately unsubscribe anything added to it.
        if (subscription.isUnsubscribed()) {
            subscription = new CompositeSubscription();
        }
    }
}
