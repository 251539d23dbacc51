/*
 * Drives the topic screen from the library. It opens "HTML and CSS" and checks its grid of one
 * workshop and two courses. A workshop card starts WorkshopActivity at once, while a course card
 * first shows the info dialog, whose positive button starts SyllabusActivity. The test then adds a
 * course to Home through a confirmation dialog and checks the server's home list and the local
 * HomeContent rows. Finally it checks that the main screen's Bookmarks tab shows both courses.
 * titles and dialog are public and static so other screen tests can reuse them.
 */
package com.galvalin.android.ui.topic;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvalin.android.R;
import com.galvalin.android.TestApp;
import com.galvalin.android.data.models.core.HomeContent;
import com.galvalin.android.ui.dialogs.ContentInfoDialog;
import com.galvalin.android.ui.main.MainActivity;
import com.galvalin.android.ui.syllabus.SyllabusActivity;
import com.galvalin.android.ui.workshop.WorkshopActivity;
import com.woxthebox.draglistview.DragListView;

import net.evnelor.ply.Ply;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.ApiServer;

import static com.galvalin.android.ui.library.LibraryFragmentTest.awaitShown;
import static com.galvalin.android.ui.library.LibraryFragmentTest.names;
import static com.galvalin.android.ui.library.LibraryFragmentTest.openLibrary;
import static com.galvalin.android.ui.library.LibraryFragmentTest.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TopicActivityTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = TestApp.start();
        TestApp.login("ada@example.com", "lovelace1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The content titles a grid shows, in order. */
    public static List<String> titles(ViewGroup grid) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Every child must hold a content_title TextView; otherwise this throws.
            titles.add(((TextView) grid.getChildAt(i).findViewById(R.id.content_title)).getText().toString());
        }
        return titles;
    }

    private static View card(ViewGroup grid, String title) {
        // For an absent title, indexOf gives -1 and getChildAt(-1) gives null, so the caller's
        // click fails with a NullPointerException.
        return grid.getChildAt(titles(grid).indexOf(title));
    }

    /** The view of the dialog with this title, once the activity shows it (the screen may show others). */
    public static View dialog(Activity activity, int titleId) {
        String title = activity.getString(titleId);
        // A one-element array lets the lambda store its result, since it can only capture
        // effectively final locals.
        View[] found = new View[1];
        TestApp.await(() -> {
            // The loop scans all fragments and keeps the last one whose title matches, because the
            // screen may show other dialogs at the same time.
            for (Fragment fragment : activity.getFragmentManager().getFragments()) {
                View view = fragment.getView();
                // Fragments without a view, or without a view with the title id, are skipped.
                TextView shown = view == null ? null : (TextView) view.findViewById(R.id.title);
                if (shown != null && title.equals(shown.getText().toString())) {
                    found[0] = view;
                }
            }
            return found[0] != null;
        });
        settle();
        return found[0];
    }

    @Test
    public void aTopicListsItsCoursesAndWorkshopsAndABookmarkedCourseShowsUnderBookmarks() {
        DragListView library = openLibrary();
        MainActivity main = (MainActivity) library.getContext();
        library.getRecyclerView().getChildAt(names(library).indexOf("HTML and CSS")).performClick();
        // Robolectric records started intents instead of launching them, so the topic activity is
        // built by hand from the intent the library click queued.
        TopicActivity topic = Robolectric.buildActivity(TopicActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ViewGroup grid = (ViewGroup) topic.findViewById(R.id.grid);
        // Three cards are expected: one workshop and two courses.
        awaitShown(() -> grid.getChildCount() == 3);
        assertEquals("HTML and CSS", ((TextView) topic.findViewById(R.id.navbar_title)).getText().toString());
        assertEquals(Arrays.asList("Build a Portfolio Site", "CSS Basics", "HTML Basics"), titles(grid));

        card(grid, "Build a Portfolio Site").performClick();
        // getNextStartedActivity removes the intent it returns, so the later call for the syllabus
        // sees only the intent started after this one.
        Intent next = shadowOf(topic).getNextStartedActivity();
        assertEquals(WorkshopActivity.class.getName(), next.getComponent().getClassName());
        // getLongExtra falls back to 0, so a missing extra fails as 0 rather than throwing.
        assertEquals(40, next.getLongExtra("treehouse.workshop_id", 0));

        // A course shows its info first; Start opens it.
        View html = card(grid, "HTML Basics");
        html.performClick();
        TestApp.await(() -> topic.getFragmentManager().findFragmentByTag(ContentInfoDialog.DIALOG_TAG) != null);
        // settle() runs before the click so the dialog has finished showing when its positive
        // button is pressed.
        settle();
        topic.getFragmentManager().findFragmentByTag(ContentInfoDialog.DIALOG_TAG).getView()
                .findViewById(R.id.btn_content_info_positive).performClick();
        settle();
        next = shadowOf(topic).getNextStartedActivity();
        assertEquals(SyllabusActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(10, next.getLongExtra("treehouse.syllabus_id", 0));

        // CSS Basics is saved already; HTML Basics is added after a confirmation.
        View add = html.findViewById(R.id.syllabus_add_to_home_btn);
        assertEquals(View.VISIBLE, add.getVisibility());
        // A saved course hides its button as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, card(grid, "CSS Basics").findViewById(R.id.syllabus_add_to_home_btn).getVisibility());
        add.performClick();
        dialog(topic, R.string.add_to_home_dialog_title).findViewById(R.id.btn_positive).performClick();
        // The button hides only after the confirmed add, so waiting on it orders the server check
        // after the request.
        TestApp.await(() -> add.getVisibility() == View.INVISIBLE);
        // 10 is HTML Basics' syllabus id, as the intent checked above shows; it comes after the id
        // already saved, so the new course is appended.
        assertEquals(Arrays.asList(20L, 10L), server.state().user("ada@example.com").homeSyllabusIds());
        // The local HomeContent table catches up separately from the server, so two local rows are
        // awaited on their own.
        TestApp.await(() -> Ply.find(HomeContent.class).size() == 2);

        topic.finish();
        ((TabLayout) main.findViewById(R.id.tab_bar)).getTabAt(MainActivity.DrawerView.Bookmarks.ordinal()).select();
        // The library grid shares the R.id.grid id, so the wait first requires that the
        // DragListView has been replaced before counting two cards.
        awaitShown(() -> !(main.findViewById(R.id.grid) instanceof DragListView)
                && ((ViewGroup) main.findViewById(R.id.grid)).getChildCount() == 2);
        assertEquals(Arrays.asList("CSS Basics", "HTML Basics"), titles((ViewGroup) main.findViewById(R.id.grid)));
    }
}
