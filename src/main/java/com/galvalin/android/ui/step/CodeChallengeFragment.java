/*
 * Shows a coding exercise from the API in a tabbed editor with an objectives pane, submits the
 * learner's code for checking and reacts to results pushed back on a PubnubHelper channel.
 * onResume loads the challenge once; on later resumes it re-subscribes to the channel and rebinds
 * a rebuilt view. Each submission shows a loading dialog and starts a 30 second timer. Channel
 * messages cancel that timer, update the submit button and preview, and either advance
 * currentTaskNumber or, after the last task, report the pass to the API. A layout listener shows
 * the shortcut keyboard only while the soft keyboard appears open.
 */
package com.galvalin.android.ui.step;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.galvalin.android.R;
import com.galvalin.android.data.api.requests.CodeChallengeRequest;
import com.galvalin.android.data.api.requests.CodeChallengeResponse;
import com.galvalin.android.data.models.core.CodeChallenge;
import com.galvalin.android.data.models.events.BadgeEarnedEvent;
import com.galvalin.android.data.models.events.NextStepEvent;
import com.galvalin.android.data.models.misc.CodeFile;
import com.galvalin.android.rx.AuthorizedAction;
import com.galvalin.android.rx.AuthorizedSubscriber;
import com.galvalin.android.rx.ObservableDelay;
import com.galvalin.android.ui.dialogs.LoadingDialog;
import com.galvalin.android.ui.dialogs.THAlertDialog;
import com.galvalin.android.ui.views.code.Editor;
import com.galvalin.android.ui.views.code.EditorTabs;
import com.galvalin.android.ui.views.code.Preview;
import com.galvalin.android.ui.widgets.code.SyntaxDefinition;
import com.galvalin.android.util.PubnubHelper;
import com.galvalin.android.util.SoundHelper;
import com.galvalin.android.ui.base.StepItemFragment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit.client.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Handles job giving code challenges
 */
public class CodeChallengeFragment extends StepItemFragment {

    // Map of keyboard layouts and file extensions
    static Map<String, Integer> keyboardLayoutMap;

    static {
        // Maps a file extension from SyntaxDefinition.getExtension to the XML keyboard layout
        // shown above the editor. The three Objective-C extensions share one layout, and a file
        // with any other extension gets no shortcut keyboard.
        keyboardLayoutMap = new HashMap<>();
        keyboardLayoutMap.put("rb", R.xml.ruby_keyboard);
        keyboardLayoutMap.put("erb", R.xml.erb_keyboard);
        keyboardLayoutMap.put("html", R.xml.html_keyboard);
        keyboardLayoutMap.put("js", R.xml.js_keyboard);
        keyboardLayoutMap.put("sql", R.xml.sql_keyboard);
        keyboardLayoutMap.put("php", R.xml.php_keyboard);
        keyboardLayoutMap.put("css", R.xml.css_keyboard);
        keyboardLayoutMap.put("h", R.xml.objectivec_keyboard);
        keyboardLayoutMap.put("m", R.xml.objectivec_keyboard);
        keyboardLayoutMap.put("mm", R.xml.objectivec_keyboard);
        keyboardLayoutMap.put("java", R.xml.java_keyboard);
    }

    private CodeChallenge challenge;
    /**
     * One-based number of the task on screen. It is 0 while no task is set, and loadChallenge
     * moves it to 1 through incrementTask.
     */
    private int currentTaskNumber = 0;
    /**
     * Sequence number sent with each submission. It rises only when the API answers a submission
     * with status 200.
     */
    private int submissionCounter = 1;
    /**
     * Pane state read by the caret click to decide whether to collapse or expand.
     */
    private boolean objectivesExpanded = true;

    /**
     * One helper per fragment: onResume connects it and onPause disconnects it.
     */
    private PubnubHelper pubnub = new PubnubHelper();
    private Subscription channelSubscription;
    /**
     * Loading dialog for the current submission. It is replaced on each submit and closed by
     * dismissChallengeLoadingDialog.
     */
    private LoadingDialog challengeDialog;
    /**
     * The pending 30 second timeout for the current submission, or null when no timer is running.
     */
    private Subscription timeoutSubscription;

    @InjectView(R.id.editor_tabs)
    EditorTabs tabs;
    @InjectView(R.id.editor)
    Editor editor;
    @InjectView(R.id.editor_preview)
    Preview preview;
    @InjectView(R.id.code_challenge_objectives_pane)
    LinearLayout objectivesPane;
    @InjectView(R.id.code_challenge_objectives_pane_pullout)
    FrameLayout objectivesPanePullout;
    @InjectView(R.id.code_challenge_objectives_pane_pullout_caret)
    ImageButton objectivesPanePulloutCaret;
    @InjectView(R.id.code_challenge_objective_header)
    TextView objectiveHeader;
    @InjectView(R.id.code_challenge_objective_text)
    TextView objectiveText;
    @InjectView(R.id.btn_submit)
    Button submitBtn;
    @InjectView(R.id.editor_keyboard_shortcuts)
    KeyboardView keyboardView;

    @Override
    public void onViewInjected(View root) {

        super.onViewInjected(root);

        // get padding dimension
        panePadding = getResources().getDimensionPixelSize(R.dimen.text_margin);

        // Get nav toolbar height
        navHeight = getResources().getDimensionPixelSize(R.dimen.nav_toolbar_height);
        // Get status bar height
        Rect rectangle = new Rect();
        root.getWindowVisibleDisplayFrame(rectangle);
        // The top of the visible display frame is taken as the status bar height. It is measured
        // once here and used by layoutListener on every layout pass.
        statusBarHeight = rectangle.top;
        keyboardView.setPreviewEnabled(false);
        // The shortcut keyboard starts disabled and hidden from input until an opened file or the
        // layout listener turns it on.
        keyboardView.setEnabled(false);
        // Key presses on the shortcut keyboard go straight to the editor, which acts as its action
        // listener.
        keyboardView.setOnKeyboardActionListener(editor);

        // Set editor listeners
        editor.setOnFileOpenedListener(fileOpenedListener);
        tabs.setPreviewOpenedListener(previewOpenedListener);

        // Listen for resize for keyboard input
        root.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // If we don't have a challenge loaded then load one
        if (challenge == null) {
            loadChallenge();
        } else {
            // Every resume after the first load subscribes again; subscribeToChallengeChannel
            // drops any earlier channel subscription first.
            subscribeToChallengeChannel();
            // A rebuilt view has an empty editor; the challenge already held is bound to it.
            if (editor.activePane == null) {
                bindView();
            }
        }
        // Paired with the disconnect in onPause.
        pubnub.connect();
    }

    @Override
    public void onPause() {
        super.onPause();
        pubnub.disconnect();
        // Cancels any pending timeout, closes the loading dialog and re-enables the submit button,
        // so a submission interrupted by a pause does not leave the button stuck disabled.
        resetSubmissionState();
    }

    /**
     * Loads a challenge from the API to populate the view
     */
    private void loadChallenge() {
        final LoadingDialog dialog = LoadingDialog.show(getActivity());

        subscription
                .add(api.codeChallenge(stepId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AuthorizedAction<CodeChallenge>(getActivity(), dialog) {
                            @Override
                            public void call(CodeChallenge codeChallenge) {
                                // Load the challenge
                                challenge = codeChallenge;
                                // Set the first task
                                currentTaskNumber = 0;
                                // Resetting to 0 and then incrementing selects task 1;
                                // incrementTask also shows that task's objective text.
                                incrementTask();
                                // Subscribe to challenge channel for updates
                                if (challenge.data.uuid != null) {
                                    // Challenges without a uuid get no channel, and results for
                                    // their submissions come only through that channel.
                                    subscribeToChallengeChannel();
                                }
                                bindView();
                            }
                        }));
    }

    /**
     * Binds challenge to the view
     */
    private void bindView() {
        // Reset
        challenge.files.clear();

        // Clearing the list first lets bindView run again on a rebuilt view without duplicating
        // files. A command-based challenge gets one file with source "command" and isCommand set,
        // instead of the challenge's own files.
        if(challenge.isCommandBased) {
            CodeFile codeFile = new CodeFile();
            codeFile.source = "command";
            codeFile.isCommand = true;
            challenge.files.add(codeFile);
        }else{
            // Set code files
            challenge.files.addAll(challenge.data.files);
        }

        // Bind to tabs
        tabs.setTabs(challenge.files, editor);
        // Set objectives
        setCurrentObjectives();
    }

    /**
     * Set's the current task objectives
     */
    private void setCurrentObjectives() {
        // Shows "Objective N of M" using the one-based number; for example, task 2 of 3 reads
        // tasks.get(1). Nothing changes when tasks is null or empty or when no task is set, and
        // each update slides the pane open.
        if (challenge.data.tasks != null && challenge.data.tasks.size() > 0 && currentTaskNumber >= 1) {
            objectiveHeader.setText("Objective " + currentTaskNumber + " of " + challenge.data.tasks.size());
            objectiveText.setText(challenge.data.tasks.get(currentTaskNumber - 1).body);
            expandObjectives();
        }
    }

    private void incrementTask() {
        // Point to the next task
        currentTaskNumber++;
        // Set objectives
        setCurrentObjectives();
    }

    /**
     * Submits a code solution for the challenge
     */
    private void submitChallenge() {
        submitChallenge(false);
    }

    /**
     * Preview submissions send task number 0 instead of the current task, and their results arrive
     * through the same channel as graded ones.
     */
    private void submitChallenge(boolean forPreview) {
        // Does nothing before a challenge has loaded.
        if (challenge != null) {
            // Get the task number
            int taskNumber = forPreview ? 0 : currentTaskNumber;
            // Build request
            CodeChallengeRequest request = new CodeChallengeRequest(submissionCounter, taskNumber, challenge,forPreview);

            // Dismiss any previous loading dialog
            dismissChallengeLoadingDialog();

            // Show the loading dialog for 30 seconds so we're aren't waiting for too long
            challengeDialog = LoadingDialog.show(getActivity(), getString(R.string.working));
            // If no channel message cancels this timer within 30 seconds, codeChallengeTimeout
            // runs; the timer is also kept in subscription with the fragment's other Rx work.
            timeoutSubscription = ObservableDelay.after(30L, TimeUnit.SECONDS, codeChallengeTimeout).subscribe();
            subscription.add(timeoutSubscription);

            subscription
                    .add(api.submitCodeChallenge(challenge.remoteId, request)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new AuthorizedAction<Response>(getActivity()) {

                                @Override
                                public void call(Response response) {
                                    // Increment submission count
                                    if (response.getStatus() == 200) {
                                        // Only a 200 answer raises the counter, so a failed
                                        // submission reuses the same number next time.
                                        submissionCounter++;
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    // A failed request is handled like a timeout: the pending
                                    // timer is cleared, the error shows and the button comes back
                                    // without waiting 30 seconds.
                                    codeChallengeTimeout.call();
                                }
                            }));
        }
    }

    private void collapseObjectives() {
        objectivesExpanded = false;
        objectivesPanePulloutCaret.setRotation(getResources().getInteger(R.integer.caret_left_rotation));
        // Slides the pane right by the drawer width to hide it; expandObjectives moves it back to
        // 0.
        objectivesPane.animate().translationX(getResources().getDimensionPixelSize(R.dimen.drawer_width)).start();
    }

    private void expandObjectives() {
        objectivesExpanded = true;
        objectivesPanePulloutCaret.setRotation(getResources().getInteger(R.integer.caret_right_rotation));
        objectivesPane.animate().translationX(0).start();
    }

    @OnClick(R.id.code_challenge_objectives_pane_pullout_caret)
    public void onObjectivesPulloutClicked() {
        if (objectivesExpanded) {
            collapseObjectives();
        } else {
            expandObjectives();
        }
    }

    @OnClick(R.id.btn_submit)
    public void onSubmitClicked() {
        // The button stays disabled until an event message, an engine error, the end of the
        // channel stream, a timeout, a failed request or onPause re-enables it.
        submitBtn.setText(getString(R.string.submitting));
        submitBtn.setEnabled(false);
        submitChallenge();
    }

    private void subscribeToChallengeChannel() {
        // Cancel any open request
        if (channelSubscription != null) {
            // Dropping the old subscription first keeps a single channel listener, so each message
            // is handled once.
            channelSubscription.unsubscribe();
        }
        // Build the channel and subscribe
        channelSubscription = pubnub.channel(challenge.data.uuid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthorizedSubscriber<PubnubHelper.CallbackResponse>(getActivity()) {
                    // Every message, even a progress update, cancels the timeout and closes the
                    // loading dialog.
                    @Override
                    public void onNext(PubnubHelper.CallbackResponse response) {
                        // Clear timeout
                        clearTimeout();
                        // Hide progress dialog
                        dismissChallengeLoadingDialog();

                        // Get the event name
                        String messageType = response.data.optString(NAME);
                        // Get the message
                        JSONObject data = response.data.optJSONObject(DATA);

                        // Monitor engine updates
                        if (messageType.equals(ENGINE_UPDATE) && data.has(TEXT)) {
                            // Progress text from the engine replaces the button label while the
                            // button stays disabled.
                            submitBtn.setText(data.optString(TEXT));
                        } else if (messageType.equals(ENGINE_ERROR)) {
                            // Monitor engine errors
                            if (data.has(MESSAGE)) {
                                showChallengeError(data.optString(MESSAGE));
                            } else {
                                showChallengeError(getString(R.string.code_challenge_communication_error_msg));
                            }
                            // Reset the state
                            resetSubmissionState();
                        } else if (messageType.equals(EVENT)) {
                            // An event message ends the submission, so the button is re-enabled
                            // before any result is shown.
                            resetSubmitBtn();
                            // Get the target
                            String target = data.optString(TARGET);
                            // Get the URL of the preview app
                            if(data.has(PREVIEW_URLS)) {
                                JSONArray previews = data.optJSONArray(PREVIEW_URLS);
                                if (previews != null && previews.length() > 0) {
                                    // Only the first preview URL is loaded; an event without the
                                    // preview_urls key shows a "No Preview" page instead.
                                    String previewUrl = previews.optString(0);
                                    preview.setLoading();
                                    preview.load(previewUrl);
                                }
                            }else{
                                preview.setHtml("No Preview");
                            }

                            // Only events whose target is test are graded; other events only
                            // update the preview.
                            if (target != null && target.equals(TEST)) {
                                String feedback = data.optString(FEEDBACK);
                                // Did the solution pass?
                                if (data.optBoolean(PASS, false)) {
                                    //Wipe file content if command
                                    if(challenge.isCommandBased){
                                        // After a pass, a command-based challenge empties its
                                        // single command pane, both the file content and the text
                                        // shown.
                                        editor.activePane.getFile().content="";
                                        editor.activePane.setText("");
                                    }

                                    // Was this the last task?
                                    if (challenge.data.tasks != null && currentTaskNumber == challenge.data.tasks.size()) {
                                        // Passing the last task, for example currentTaskNumber 3
                                        // with 3 tasks, reports completion and replaces the submit
                                        // handler, so further taps only reopen the completion
                                        // dialog.
                                        completeChallenge();
                                        // Set button to indicate the challenge is done
                                        submitBtn.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                showCompletedDialog();
                                            }
                                        });
                                    } else {
                                        // Move onto the next task
                                        incrementTask();
                                        setCurrentObjectives();
                                        showCorrectDialog(feedback);
                                    }
                                } else {
                                    // On a failed check the task number stays the same, so the
                                    // learner retries the same objective.
                                    showIncorrectDialog(feedback);
                                }
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Reset the state
                        resetSubmissionState();
                    }
                });
        // onCompleted resets the submission state if the channel stream ends.
        subscription.add(channelSubscription);
    }

    /**
     * Shared by the 30 second timer and by failed submit requests. It shows the communication
     * error, resets the button and replaces the channel subscription with a fresh one.
     */
    private Action0 codeChallengeTimeout = new Action0() {
        @Override
        public void call() {
            showChallengeError(getString(R.string.code_challenge_communication_error_msg));
            resetSubmissionState();
            // force subscribe
            subscribeToChallengeChannel();
        }
    };

    private void resetSubmitBtn() {
        submitBtn.setEnabled(true);
        submitBtn.setText(getString(R.string.submit_label));
    }

    /**
     * Notifies the API that code challenge has been completed
     */
    private void completeChallenge() {
        final LoadingDialog loadingDialog = LoadingDialog.show(getActivity(), "Completing...");
        // When a badge is earned, only a BadgeEarnedEvent is posted and no completion dialog is
        // shown here; otherwise the completion dialog opens at once.
        api.passCodeChallenge(challenge.remoteId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthorizedAction<CodeChallengeResponse>(getActivity(), loadingDialog) {
                    @Override
                    public void call(CodeChallengeResponse response) {
                        // Notify user
                        if (response != null && response.badgeEarned) {
                            // Earned a badge
                            bus.post(new BadgeEarnedEvent());
                        } else {
                            showCompletedDialog();
                        }
                    }
                });
    }

    private void showIncorrectDialog(String feedback) {
        new THAlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.code_challenge_incorrect_title))
                .setMessage(feedback)
                .setNegativeButton(getString(R.string.try_again_label), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();

        SoundHelper.playFailure(getActivity());
    }

    private void showCorrectDialog(String feedback) {
        new THAlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.code_challenge_correct_title))
                .setMessage(feedback)
                .setPositiveButton(getString(R.string.keep_going_label), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
        SoundHelper.playSuccess(getActivity());
    }

    private void showCompletedDialog() {
        new THAlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.congratulations_title))
                .setMessage(getString(R.string.code_challenge_complete_msg))
                .setPositiveButton(getString(R.string.keep_going_label), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // "Keep going" posts NextStepEvent to move on. The user sync below starts
                        // as soon as the dialog opens, not when the button is clicked.
                        bus.post(new NextStepEvent());
                        dialog.dismiss();
                    }
                })
                .show();
        SoundHelper.playSuccess(getActivity());
        // Update user data
        store.performSyncUserInBackground();
    }

    private void showChallengeError(String message) {
        new THAlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.code_challenge_error_title))
                .setMessage(message)
                .setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();

        SoundHelper.playError(getActivity());
    }

    private void dismissChallengeLoadingDialog() {
        if (challengeDialog != null) {
            challengeDialog.dismiss();
        }
    }

    private void clearTimeout() {
        if (timeoutSubscription != null) {
            timeoutSubscription.unsubscribe();
            // Set to null so a later clear does nothing and the field shows that no timer is
            // pending.
            timeoutSubscription = null;
        }
    }

    /**
     * Returns the UI to idle, whichever way a submission ended.
     */
    private void resetSubmissionState() {
        clearTimeout();
        dismissChallengeLoadingDialog();
        resetSubmitBtn();
    }

    @Override
    public String metricsScreenName() {
        return "Viewed CodeChallenge";
    }

    /**
     * Pixel sizes filled in by onViewInjected; layoutListener and the padding in
     * showKeyboardShortcuts and hideKeyboardShortcuts read them.
     */
    private int panePadding = 0;
    private int navHeight = 0;
    private int statusBarHeight = 0;

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            View root = getView();
            // Runs on every layout pass; getView returns null when the fragment has no view, and
            // the listener then does nothing.
            if (root != null) {
                // Calculate vertical space available in the root view
                int heightDiff = root
                        .getRootView()
                        .getHeight() - (statusBarHeight + navHeight + root.getHeight());

                // Convert 100dp to pixels
                float heightDiffDp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());

                // If the difference is gt 100dp then we can show keyboard shortcuts
                if (heightDiff > heightDiffDp && keyboardView.getKeyboard() != null) {
                    // Shortcuts show only when the unexplained gap exceeds 100dp and
                    // fileOpenedListener has set a layout. For example, heights of 1920, 75, 168
                    // and 1100 px leave a 577 px gap, above the 300 px that 100dp equals at
                    // density 3.
                    showKeyboardShortcuts();
                } else {
                    hideKeyboardShortcuts();
                }

            }
        }

    };

    private Editor.OnFileOpenedListener fileOpenedListener = new Editor.OnFileOpenedListener() {
        @Override
        public void onFileOpened(CodeFile file) {
            // reset the preview
            preview.setHtml("");
            // Opening any file clears and hides the preview. An extension of rb selects the Ruby
            // layout; an extension missing from keyboardLayoutMap hides the shortcut bar.
            preview.setVisibility(View.GONE);
            // get the extension
            String extension = SyntaxDefinition.getExtension(file.source);
            // Change the keyboard
            if (keyboardLayoutMap.containsKey(extension)) {
                keyboardView.setKeyboard(new Keyboard(getActivity(), keyboardLayoutMap.get(extension)));
                showKeyboardShortcuts();
            } else {
                hideKeyboardShortcuts();
            }
        }
    };

    private EditorTabs.OnPreviewOpenedListener previewOpenedListener = new EditorTabs.OnPreviewOpenedListener() {
        @Override
        public void onPreviewOpened() {
            // Show the preview
            preview.setVisibility(View.VISIBLE);
            preview.setLoading();
            // Opening the preview tab sends a preview submission, and the resulting URL is loaded
            // from the channel's event message.
            submitChallenge(true);
        }
    };

    public void showKeyboardShortcuts() {
        keyboardView.setEnabled(true);
        keyboardView.setVisibility(View.VISIBLE);
        // Bottom padding grows by the keyboard's height so the last editor lines are not covered
        // by the shortcut bar.
        editor.setPadding(panePadding, panePadding, panePadding, panePadding + keyboardView.getHeight());
    }

    public void hideKeyboardShortcuts() {
        keyboardView.setEnabled(false);
        keyboardView.setVisibility(View.GONE);
        // Restores equal padding on all sides once the bar is gone.
        editor.setPadding(panePadding, panePadding, panePadding, panePadding);
    }

    @Override
    public int getLayoutResource() {
        // The base fragment inflates this layout, and it must contain every view id the injector
        // requires.
        return R.layout.fragment_code_challenge;
    }

    /**
     * Keys and values read from channel messages in onNext: the name and data fields, their inner
     * fields, and the event names compared against name.
     */
    public static final String TEXT = "text";
    public static final String EVENT = "event";
    public static final String NAME = "name";
    public static final String MESSAGE = "message";
    public static final String DATA = "data";
    public static final String TARGET = "target";
    public static final String TEST = "test";
    public static final String FEEDBACK = "feedback";
    public static final String PASS = "pass";
    public static final String ENGINE_UPDATE = "engine_update";
    public static final String ENGINE_ERROR = "engine_error";

    public static final String PREVIEW_URLS = "preview_urls";
}
