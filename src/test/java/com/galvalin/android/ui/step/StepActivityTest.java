/*
 * Tests video steps in StepActivity: playback and its settings, moving between steps, downloading
 * for members and showing the cast button. open starts a step the way its syllabus card does, and
 * the static click, open and settings helpers are shared with other step tests. surface waits
 * until the player's platform VideoView has a URI matching the expected media, and the Robolectric
 * shadows then fire the prepared and completed callbacks by hand. enroll makes Ada a paying member
 * through the real request path, which the download test needs and the trial test leaves out.
 */
package com.galvalin.android.ui.step;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braintreepayments.api.Braintree;
import com.galvalin.android.AppComponent;
import com.galvalin.android.R;
import com.galvalin.android.TestApp;
import com.galvalin.android.data.api.payment.BraintreeNonceProvider;
import com.galvalin.android.data.api.payment.CreditCard;
import com.galvalin.android.data.api.payment.CreditCardNonceHandler;
import com.galvalin.android.data.api.requests.EnrollAccountNonceRequest;
import com.galvalin.android.data.models.core.DownloadedVideo;
import com.galvalin.android.ui.dialogs.DownloadVideosDialog;
import com.galvalin.android.ui.views.video.VideoView;
import com.google.android.gms.cast.framework.CastContext;

import net.evnelor.ply.Ply;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StepActivityTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = TestApp.start();
        TestApp.login("ada@example.com", "lovelace1");
    }

    @After
    public void tearDown() {
        // Cast availability is static, so it is reset to keep a device from showing in later
        // tests.
        CastContext.setDeviceAvailable(false);
        server.stop();
    }

    /** Opens a step as its card in the syllabus does. */
    static StepActivity open(long stageId, long stepId, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StepActivity.class)
                .putExtra("treehouse.stage_id", stageId)
                .putExtra("treehouse.step_id", stepId)
                .putExtra("treehouse.step_type", type);
        // setup() runs the activity through create, start and resume, so the step begins loading
        // at once.
        return Robolectric.buildActivity(StepActivity.class, intent).setup().get();
    }

    static String title(StepActivity activity) {
        return ((TextView) activity.findViewById(R.id.navbar_title)).getText().toString();
    }

    /** The platform surface of the shown video, once it has a video to play. */
    private static android.widget.VideoView surface(StepActivity activity, String videoPath) {
        TestApp.await(() -> {
            View videoView = activity.findViewById(R.id.video_view);
            // The video view may not be inflated yet, so a null view counts as not ready.
            String uri = videoView == null ? null : shadowOf((android.widget.VideoView) videoView.findViewById(R.id.steps_surface)).getVideoURIString();
            return uri != null && uri.contains(videoPath);
        });
        return (android.widget.VideoView) activity.findViewById(R.id.video_view).findViewById(R.id.steps_surface);
    }

    /** Clicks a view and lets the click's debounce and any work it posted run. */
    public static void click(View view) {
        // Asserting the return value fails the test when the view has no click listener, instead
        // of silently doing nothing.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the player's settings with the button in its controller bar. */
    public static View settings(View root) {
        // The first action in the controller bar is the settings button, and it must make the
        // settings panel visible.
        click(((ViewGroup) root.findViewById(R.id.video_controller_actions)).getChildAt(0));
        View settings = root.findViewById(R.id.video_settings);
        assertEquals(View.VISIBLE, settings.getVisibility());
        return settings;
    }

    @Test
    public void aVideoStepPlaysWithItsSettingsAndItsEndOpensTheNextStep() {
        StepActivity activity = open(21, 104, "Video");
        android.widget.VideoView surface = surface(activity, "/media/104-high.mp4");
        assertEquals("CSS Selectors", title(activity));
        ViewGroup notes = (ViewGroup) activity.findViewById(R.id.video_notes_container);
        assertEquals("Selectors pick elements by tag, class or id.", ((TextView) notes.getChildAt(0)).getText().toString().trim());
        // Step 104 is the first step, so Prev starts disabled.
        assertFalse(activity.findViewById(R.id.btn_prev).isEnabled());
        assertTrue(activity.findViewById(R.id.btn_next).isEnabled());

        // Robolectric never prepares media by itself; firing the listener shows that playback
        // starts once the video is ready.
        shadowOf(surface).getOnPreparedListener().onPrepared(null);
        assertTrue(surface.isPlaying());
        click(activity.findViewById(R.id.btn_play_pause));
        assertFalse(surface.isPlaying());

        // Choosing SD turns off the HD preference and reloads the video from its medium-quality
        // file.
        click(settings(activity.findViewById(R.id.video_view)).findViewById(R.id.video_settings_sd_option));
        assertFalse(TestApp.component().prefs().videoHDEnabled());
        surface = surface(activity, "/media/104-medium.mp4");

        // Finishing the video moves the activity to the next step, the quiz, and marks video 104
        // watched on the backend.
        shadowOf(surface).getOnCompletionListener().onCompletion(null);
        TestApp.await(() -> "CSS Selectors Quiz".equals(title(activity)));
        TestApp.await(() -> server.state().user("ada@example.com").watched(104));
        assertNotNull(activity.findViewById(R.id.multiple_choice_answers));
        assertTrue(activity.findViewById(R.id.btn_prev).isEnabled());
        assertFalse(activity.findViewById(R.id.btn_next).isEnabled());
        // The result intent names the step shown when finishing, quiz 202.
        activity.finish();
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(202, result.getLongExtra("treehouse.step_id", 0));
        assertEquals("Quiz", result.getStringExtra("treehouse.step_type"));

        click(activity.findViewById(R.id.btn_prev));
        TestApp.await(() -> "CSS Selectors".equals(title(activity)));
        // Going back keeps the SD choice, so the video loads the medium file again.
        surface(activity, "/media/104-medium.mp4");
    }

    /** Enrolls the logged-in person as the payment screen does, with the card approved. */
    private static void enroll() {
        // Card approval is switched on only while enrolling and switched off at the end, so other
        // tests run with approval off.
        Braintree.setApproving(true);
        AppComponent app = TestApp.component();
        CreditCard card = new CreditCard.Builder().number("4111111111111111").cvv("123").month("12").year("2030").postal("12345").build();
        EnrollAccountNonceRequest request = new EnrollAccountNonceRequest();
        request.planId = 1;
        request.billingPeriod = "monthly";
        request.paymentMethodNonce = new CreditCardNonceHandler(RuntimeEnvironment.getApplication(), app.api(),
                new BraintreeNonceProvider()).obtainNonce(card).toBlocking().first();
        app.api().enrollAccount(request).toBlocking().first();
        // The user is synced so the app sees the new membership before any step opens.
        app.store().syncUser().toBlocking().last();
        Braintree.setApproving(false);
    }

    @Test
    public void aMemberDownloadsAVideoAndTheStepThenPlaysTheFile() {
        enroll();
        StepActivity activity = open(11, 101, "Video");
        surface(activity, "/media/101-high.mp4");
        click(settings(activity.findViewById(R.id.video_view)).findViewById(R.id.video_settings_download_option));
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        TestApp.await(() -> shadowOf(downloads).getRequestCount() == 1);
        Cursor cursor = downloads.query(new DownloadManager.Query());
        assertTrue(cursor.moveToFirst());
        long id = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
        DownloadManager.Request request = shadowOf(downloads).getRequest(id);
        // The download fetches the medium file even though the stream played the high one.
        assertTrue(shadowOf(request).getUri().toString().endsWith("/media/101-medium.mp4"));

        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The test marks the request successful and sends the completion broadcast itself, as the
        // system would.
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // A finished download is saved as a DownloadedVideo keyed by the step id.
        TestApp.await(() -> Ply.find(DownloadedVideo.class, 101) != null);
        String file = Ply.find(DownloadedVideo.class, 101).downloadLocation;
        assertEquals(shadowOf(request).getDestination().toString(), file);

        StepActivity again = open(11, 101, "Video");
        // Reopening the step plays the stored file path instead of streaming.
        assertEquals(file, shadowOf(surface(again, file)).getVideoURIString());
    }

    @Test
    public void aTrialMemberWithoutPaymentIsOfferedTheMembershipInsteadOfADownload() {
        // Without enroll, Ada is a trial member with no payment, so the download option shows the
        // membership dialog and queues no download.
        StepActivity activity = open(11, 101, "Video");
        surface(activity, "/media/101-high.mp4");
        click(settings(activity.findViewById(R.id.video_view)).findViewById(R.id.video_settings_download_option));
        TestApp.await(() -> activity.getFragmentManager().findFragmentByTag(DownloadVideosDialog.DIALOG_TAG) != null);
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(0, shadowOf(downloads).getRequestCount());
    }

    @Test
    public void theCastButtonShowsWithACastDeviceAndTheVideoThenWaits() {
        // With no cast device, the cast button stays hidden.
        assertEquals(View.GONE, open(11, 101, "Video").findViewById(R.id.btn_cast).getVisibility());

        CastContext.setDeviceAvailable(true);
        StepActivity activity = open(11, 101, "Video");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_cast).getVisibility());
        android.widget.VideoView surface = surface(activity, "/media/101-high.mp4");
        assertEquals("HTML Basics: What is HTML?", ((VideoView) activity.findViewById(R.id.video_view)).getMediaInfo().getTitle());
        shadowOf(surface).getOnPreparedListener().onPrepared(null);
        // With a cast device present, the video is prepared but does not start playing locally.
        assertFalse(surface.isPlaying());
    }
}
