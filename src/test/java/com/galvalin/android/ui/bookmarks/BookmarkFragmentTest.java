/*
 * Tests the Bookmarks tab after a login. The bookmarked course is listed by title, and tapping it
 * opens its syllabus. Its remove button asks for confirmation, and only a confirmed removal
 * changes the backend list and the local HomeContent rows. Screen helpers come from
 * LibraryFragmentTest and TopicActivityTest.
 */
package com.galvalin.android.ui.bookmarks;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.galvalin.android.R;
import com.galvalin.android.TestApp;
import com.galvalin.android.data.models.core.HomeContent;
import com.galvalin.android.ui.main.MainActivity;
import com.galvalin.android.ui.syllabus.SyllabusActivity;

import net.evnelor.ply.Ply;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import backend.ApiServer;

import static com.galvalin.android.ui.library.LibraryFragmentTest.awaitShown;
import static com.galvalin.android.ui.library.LibraryFragmentTest.openTab;
import static com.galvalin.android.ui.library.LibraryFragmentTest.settle;
import static com.galvalin.android.ui.topic.TopicActivityTest.dialog;
import static com.galvalin.android.ui.topic.TopicActivityTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookmarkFragmentTest {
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

    @Test
    public void aBookmarkOpensItsCourseAndIsRemovedOnlyAfterTheConfirmation() {
        MainActivity main = openTab(MainActivity.DrawerView.Bookmarks);
        ViewGroup grid = (ViewGroup) main.findViewById(R.id.grid);
        assertEquals(Collections.singletonList("CSS Basics"), titles(grid));

        grid.getChildAt(0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SyllabusActivity.class.getName(), next.getComponent().getClassName());
        // 20 is the syllabus id the intent carries, and the same id must appear in the server's
        // home list below.
        assertEquals(20, next.getLongExtra("treehouse.syllabus_id", 0));

        View remove = grid.getChildAt(0).findViewById(R.id.syllabus_remove_from_home_btn);
        // The remove button may appear after a delay, so the test waits until it is visible.
        awaitShown(() -> remove.getVisibility() == View.VISIBLE);
        remove.performClick();
        // The neutral button must leave the server's list and the grid unchanged; settle lets
        // pending work run first.
        dialog(main, R.string.remove_from_home_dialog_title).findViewById(R.id.btn_neutral).performClick();
        settle();
        assertEquals(Collections.singletonList(20L), server.state().user("ada@example.com").homeSyllabusIds());
        assertEquals(1, grid.getChildCount());

        // The same remove view is clicked again, since the grid still holds that item.
        remove.performClick();
        // Here the negative button is the one that confirms the removal.
        dialog(main, R.string.remove_from_home_dialog_title).findViewById(R.id.btn_negative).performClick();
        awaitShown(() -> grid.getChildCount() == 0);
        assertTrue(server.state().user("ada@example.com").homeSyllabusIds().isEmpty());
        // Removal must also reach the local database, not only the server.
        assertTrue(Ply.find(HomeContent.class).isEmpty());
    }
}
