/*
 * Robolectric tests of the Home tab, run against a backend that setUp starts and logs Ada into
 * before each test. They check the header card and the track's activity cards, the intents those
 * cards start, how the local store links a workshop's progress, and joining a track from the
 * toolbar's track list. Most tests change the server's account, sync it into the app, and only
 * then build MainActivity, so Home loads the changed state. Each step waits with TestApp.await for
 * the view or dialog it needs before reading it.
 */
package com.galvalin.android.ui.home;

import android.app.DialogFragment;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galvalin.android.R;
import com.galvalin.android.TestApp;
import com.galvalin.android.data.db.rx.SaveModelsAction;
import com.galvalin.android.data.models.core.InProgressSyllabus;
import com.galvalin.android.data.models.core.Track;
import com.galvalin.android.data.models.core.TrackActivityModel;
import com.galvalin.android.data.models.core.Workshop;
import com.galvalin.android.ui.dialogs.ChangeTrackDialog;
import com.galvalin.android.ui.main.MainActivity;
import com.galvalin.android.ui.views.ChangeTrackView;
import com.galvalin.android.ui.views.TrackActivityCardView;
import com.galvalin.android.ui.workshop.WorkshopActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.ApiServer;
import backend.State;
import net.evnelor.ply.Ply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Home tab (a tall screen, so every row of its list is laid out) and the track switch from its
 * toolbar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class HomeFragmentTest {
    /**
     * Backend for the current test; tests edit its state() to set up the account and read it back
     * to check what the app sent.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        server = TestApp.start();
        // Every test relies on this account: its name, track and progress.
        TestApp.login("ada@example.com", "lovelace1");
    }

    @After
    public void tearDown() {
        // Runs after each test, whether it passed or failed, so the next test starts its own
        // server.
        server.stop();
    }

    private static MainActivity openHome() {
        // setup() takes the activity through create, start and resume, as a launch would.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Checks for null first, since the card is not in the tree until Home has loaded; the &&
        // stops isShown() being called on null.
        TestApp.await(() -> main.findViewById(R.id.home_current_track_card) != null
                && main.findViewById(R.id.home_current_track_card).isShown());
        return main;
    }

    /** The titles of the cards of a list, in order. */
    private static <T extends View> List<String> titles(ViewGroup list, Class<T> card) {
        // getChildCount counts only rows the list has laid out, which is why the class asks for a
        // tall screen.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows of any other class, such as a header, are skipped, so only cards of the given
            // type add a title.
            if (card.isInstance(list.getChildAt(i))) {
                titles.add(text(list.getChildAt(i), R.id.content_title));
            }
        }
        return titles;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void homeListsTheTrackByLevelAndTheHeaderNamesTheNextStep() {
        MainActivity main = openHome();
        View header = main.findViewById(R.id.home_current_track_card);
        // The header names the track's first unfinished activity and, below it, the next step
        // inside it.
        assertEquals("HTML Basics", text(header, R.id.content_title));
        assertEquals("HTML Tags Quiz", text(header, R.id.content_next_step));
        ViewGroup list = (ViewGroup) main.findViewById(android.R.id.list);
        // Cards follow track level order, first to last.
        assertEquals(Arrays.asList("HTML Basics", "CSS Basics", "Build a Portfolio Site"),
                titles(list, TrackActivityCardView.class));

        // Moves past any rows before the first card to find that card's index.
        int first = 0;
        while (!(list.getChildAt(first) instanceof TrackActivityCardView)) first++;
        list.getChildAt(first).performClick();
        // Robolectric records started activities rather than launching them; this takes the one
        // the click started.
        Intent syllabus = shadowOf(main).getNextStartedActivity();
        // A default of 0 makes a missing extra fail instead of passing by chance.
        assertEquals(10, syllabus.getLongExtra("treehouse.syllabus_id", 0));
        assertEquals("#39add1", syllabus.getStringExtra("treehouse.topic_color"));
    }

    @Test
    public void aWorkshopWithACoursesIdLeavesTheCourseItsProgress() {
        openHome();
        // A copy of workshop 40, saved as a new row with course 10's id, joined to Ada's track.
        Workshop workshop = Ply.find(Workshop.class, 40);
        // With _id at -1 the save inserts a new row; remoteId 10 gives it the same id as course
        // 10.
        workshop._id = -1;
        workshop.remoteId = 10;
        // Joins the new workshop (type "Workshop", id 10) to track 1 at level 4, after the three
        // existing activities.
        TrackActivityModel join = new TrackActivityModel();
        join.remoteId = 1204;
        join.activityType = "Workshop";
        join.activityId = 10;
        join.trackId = 1;
        join.trackLevel = 4;
        join.trackVersionId = 12;
        // Saves the workshop and its join row in one call.
        new SaveModelsAction().call(Arrays.asList(workshop, join));
        // get(0) fails if course 10 has no progress row, so the test needs Ada to have started
        // that course.
        InProgressSyllabus progress = Ply.queryFor(InProgressSyllabus.class).eql("syllabus_id", 10).find().get(0);

        // Home's load, and the track list's.
        Track track = TestApp.component().store().loadTrack(1).toBlocking().first();
        // Four activities: the three existing ones plus the workshop added at level 4.
        assertEquals(4, track.trackActivities.size());
        // The course at index 0 keeps its progress; the workshop at index 3 shares id 10 but must
        // not pick it up.
        assertEquals(progress.remoteId, track.trackActivities.get(0).syllabus.inProgress.remoteId);
        assertNull(track.trackActivities.get(3).inProgressSyllabus);
        // The same check through the track list's load, which carries progress on
        // inProgressSyllabus rather than on the syllabus.
        Track listed = TestApp.component().store().loadTracks().toBlocking().first().get(0);
        assertEquals(progress.remoteId, listed.trackActivities.get(0).inProgressSyllabus.remoteId);
        assertNull(listed.trackActivities.get(3).inProgressSyllabus);
    }

    @Test
    public void whenOnlyAWorkshopIsLeftTheHeaderContinuesItsNextVideo() {
        // Moves Ada to track 2, version 21, with three items done, so only the workshop remains
        // unfinished.
        State.Account ada = server.state().user("ada@example.com");
        ada.trackId = 2L;
        ada.trackVersionId = 21;
        ada.completed.addAll(Arrays.asList("Video:105", "CodeChallenge:302", "Quiz:203"));
        // last() blocks until the whole sync has finished, so Home reads the changed account.
        TestApp.component().store().syncUser().toBlocking().last();
        MainActivity main = openHome();
        View header = main.findViewById(R.id.home_current_track_card);
        assertEquals("Build a Portfolio Site", text(header, R.id.content_title));
        assertEquals("Portfolio Workshop: Planning", text(header, R.id.content_next_step));

        header.findViewById(R.id.btn_continue).performClick();
        Intent workshop = shadowOf(main).getNextStartedActivity();
        assertEquals(WorkshopActivity.class.getName(), workshop.getComponent().getClassName());
        // Continue opens workshop 40 at video 111 rather than at its start.
        assertEquals(40, workshop.getLongExtra("treehouse.workshop_id", 0));
        assertEquals(111, workshop.getLongExtra("treehouse.video_id", 0));
    }

    /** Opens the track list from the Home toolbar and joins the track at that position. */
    private static void joinFromToolbar(MainActivity main, int position) {
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_view_tracks, 0);
        // Waits until both track rows are laid out; counting them alone would pass while the grid
        // is still missing.
        TestApp.await(() -> main.findViewById(R.id.grid) != null && ((ViewGroup) main.findViewById(R.id.grid)).getChildCount() == 2);
        ListView tracks = (ListView) main.findViewById(R.id.grid);
        assertEquals(Arrays.asList("Web Design", "Beginning JavaScript"), titles(tracks, ChangeTrackView.class));

        // position is an index into the laid-out rows: 0 is Web Design and 1 is Beginning
        // JavaScript.
        tracks.getChildAt(position).performClick();
        TestApp.await(() -> main.getFragmentManager().findFragmentByTag(ChangeTrackDialog.DIALOG_TAG) != null);
        DialogFragment dialog = (DialogFragment) main.getFragmentManager().findFragmentByTag(ChangeTrackDialog.DIALOG_TAG);
        // Enrolling from the dialog is what joins the track.
        dialog.getView().findViewById(R.id.btn_enroll).performClick();
    }

    @Test
    public void anAccountWithNoTrackJoinsOneAndHomeShowsIt() {
        // Clears Ada's track on the server, then syncs so the app also sees no track.
        server.state().user("ada@example.com").trackId = null;
        TestApp.component().store().syncUser().toBlocking().last();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no track, Home shows its empty container and not the list.
        TestApp.await(() -> main.findViewById(R.id.container_empty_home).isShown());

        joinFromToolbar(main, 0);
        TestApp.await(() -> main.findViewById(R.id.home_current_track_card) != null
                && main.findViewById(R.id.home_current_track_card).isShown());
        // Joining must swap the empty container for the list.
        assertEquals(View.GONE, main.findViewById(R.id.container_empty_home).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(android.R.id.list).getVisibility());
    }

    @Test
    public void switchingTrackJoinsItAndReloadsHome() {
        MainActivity main = openHome();
        joinFromToolbar(main, 1);

        TestApp.await(() -> "JavaScript Basics".equals(text(main.findViewById(R.id.home_current_track_card), R.id.content_title)));
        // The join reached the server: Beginning JavaScript is track 2.
        assertEquals(2L, (long) server.state().user("ada@example.com").trackId);
        assertEquals("Variables in JavaScript", text(main.findViewById(R.id.home_current_track_card), R.id.content_next_step));
        assertEquals(Arrays.asList("JavaScript Basics", "Build a Portfolio Site"),
                titles((ViewGroup) main.findViewById(android.R.id.list), TrackActivityCardView.class));
        // The track list is gone from the tree once the join is done.
        assertNull(main.findViewById(R.id.grid));
    }
}
