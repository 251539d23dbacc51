/*
 * Tests the workshop screen twice. Workshop 40 plays video 111 with its transcript and captions,
 * is seeked and marked watched, and then moves on to 112. A locally saved workshop with no videos
 * must sync once and then stay open with no loading dialog. The clock field replaces RxJava's
 * computation scheduler from setUp to tearDown, so delayed work runs only when the test advances
 * it. Playback events are fired by hand through Robolectric's VideoView shadow, since nothing
 * plays for real.
 */
package com.galvalin.android.ui.workshop;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galvalin.android.R;
import com.galvalin.android.TestApp;
import com.galvalin.android.data.models.core.Workshop;
import com.galvalin.android.ui.dialogs.LoadingDialog;
import com.galvalin.android.ui.library.LibraryFragmentTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.TimeUnit;

import backend.ApiServer;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static com.galvalin.android.ui.step.StepActivityTest.click;
import static com.galvalin.android.ui.step.StepActivityTest.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WorkshopActivityTest {
    private ApiServer server;
    /** Stands for the clock of delayed work, so the watched delay passes at once. */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() {
        server = TestApp.start();
        TestApp.login("ada@example.com", "lovelace1");
        // Every request for the computation scheduler gets this one clock, so all delayed work in
        // the app waits on the test.
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
    }

    @After
    public void tearDown() {
        // The hook is reset first, so the fake clock cannot leak into later tests even if stopping
        // the server fails.
        RxJavaHooks.reset();
        server.stop();
    }

    private static android.widget.VideoView surface(WorkshopActivity activity, String videoPath) {
        // The video view may not exist yet when this starts, hence the null check; the wait ends
        // only once the surface holds a URI ending in the wanted path.
        TestApp.await(() -> {
            View videoView = activity.findViewById(R.id.video_view);
            String uri = videoView == null ? null : shadowOf((android.widget.VideoView) videoView.findViewById(R.id.steps_surface)).getVideoURIString();
            return uri != null && uri.endsWith(videoPath);
        });
        return (android.widget.VideoView) activity.findViewById(R.id.video_view).findViewById(R.id.steps_surface);
    }

    private static String transcriptRow(ListView list, int position) {
        // Building the row through the adapter with no view to reuse works for rows that are not
        // on screen. The timestamp and the subtitle are joined with a space, as in "0:01 Welcome
        // to the portfolio workshop."
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.transcript_row_timestamp)).getText() + " "
                + ((TextView) row.findViewById(R.id.transcript_row_subtitle)).getText();
    }

    @Test
    public void aWorkshopPlaysItsVideosInTurnWithCaptionsAndMarksEachWatched() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkshopActivity.class)
                .putExtra("treehouse.workshop_id", 40L);
        WorkshopActivity activity = Robolectric.buildActivity(WorkshopActivity.class, intent).setup().get();
        android.widget.VideoView surface = surface(activity, "/media/111-high.mp4");
        assertEquals("Build a Portfolio Site", ((TextView) activity.findViewById(R.id.navbar_title)).getText().toString());

        ListView transcript = (ListView) activity.findViewById(R.id.video_extras_container);
        // With the notes at position 0, the captions fill positions 1 to 3, so positions 1 and 3
        // hold the first and last captions.
        TestApp.await(() -> transcript.getAdapter().getCount() == 5); // notes, three captions, footer
        assertEquals("0:01 Welcome to the portfolio workshop.", transcriptRow(transcript, 1));
        assertEquals("0:08 Then we'll sketch each one.", transcriptRow(transcript, 3));

        // The duration is 300 000 ms (300 s). It is set before onPrepared is fired, because the
        // shadow fires no prepare event itself.
        shadowOf(surface).setDuration(300000);
        shadowOf(surface).getOnPreparedListener().onPrepared(null);
        assertTrue(surface.isPlaying());
        SeekBar seekBar = (SeekBar) activity.findViewById(R.id.video_seek_bar);
        // The comment's 5.1 s is 17 thousandths of the 300 s duration. That time falls between the
        // captions at 0:01 and 0:08, so the middle caption is the one awaited below.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 17, true); // 5.1 s
        click(settings(activity.findViewById(R.id.video_view)).findViewById(R.id.video_settings_captions_enabled_option));
        // The captions option must switch the stored preference, not only the view.
        assertTrue(TestApp.component().prefs().captionsEnabled());
        TestApp.await(() -> "First we'll plan the pages we need.".equals(
                ((TextView) activity.findViewById(R.id.steps_subtitle_text)).getText().toString()));

        // The video is not yet watched before the clock moves, which shows that marking it waits
        // on the delay.
        assertFalse(server.state().user("ada@example.com").watched(111));
        // Advancing the fake clock runs every task due within those 10 s; the watched mark then
        // reaches the server over HTTP, so it is awaited.
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        TestApp.await(() -> server.state().user("ada@example.com").watched(111));

        // Firing completion by hand makes the activity load the next video, which is awaited on
        // the surface.
        shadowOf(surface).getOnCompletionListener().onCompletion(null);
        surface(activity, "/media/112-high.mp4");
        assertTrue(activity.findViewById(R.id.btn_prev).isEnabled());
        // Previous is enabled and next is disabled, so 112 is the last video and 111 comes before
        // it.
        assertFalse(activity.findViewById(R.id.btn_next).isEnabled());
        // The delay starts again for the new video, so the same clock must move again before 112
        // counts as watched.
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        TestApp.await(() -> server.state().user("ada@example.com").watched(112));
    }

    private static long syncsOfAnEmptyWorkshop() {
        // Counts log lines whose message is exactly this text, one per sync of a workshop without
        // videos.
        return ShadowLog.getLogs().stream().filter(log -> "Empty Workshop Videos".equals(log.msg)).count();
    }

    @Test
    public void aWorkshopWithNoVideosIsSyncedOnceAndThenShownEmpty() {
        // The workshop is saved locally with an id and a title but no videos before the activity
        // is built, so the screen starts from this empty record.
        Workshop empty = new Workshop();
        empty.remoteId = 41;
        empty.title = "Coming Soon";
        empty.save();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkshopActivity.class)
                .putExtra("treehouse.workshop_id", 41L);
        WorkshopActivity activity = Robolectric.buildActivity(WorkshopActivity.class, intent).setup().get();
        // Waiting for at least one sync and for the loading dialog to close ensures the first sync
        // has finished.
        TestApp.await(() -> syncsOfAnEmptyWorkshop() > 0
                && activity.getFragmentManager().findFragmentByTag(LoadingDialog.DIALOG_TAG) == null);
        // The count is taken before settle(), so any sync triggered by that first one would raise
        // it and fail the equality below.
        long syncs = syncsOfAnEmptyWorkshop();
        LibraryFragmentTest.settle();

        assertEquals(syncs, syncsOfAnEmptyWorkshop());
        assertNull(activity.getFragmentManager().findFragmentByTag(LoadingDialog.DIALOG_TAG));
        // An empty workshop must not close the screen.
        assertFalse(activity.isFinishing());
    }
}
