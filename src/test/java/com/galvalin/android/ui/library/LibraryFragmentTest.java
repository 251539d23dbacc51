/*
 * Drives the Library and Bookmarks tabs of the main screen against a local API server, reading and
 * writing topics in the local Ply database. openTab builds the main screen, selects a tab and
 * waits until its grid holds cards. settle and awaitShown run main-looper frames between checks,
 * so posted layout and adapter work happen. touch sends synthetic events through the same
 * settling. The helpers are public and static, so tests outside this class can call them as well.
 */
package com.galvalin.android.ui.library;

import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvalin.android.R;
import com.galvalin.android.TestApp;
import com.galvalin.android.data.models.core.HomeContent;
import com.galvalin.android.data.models.core.Topic;
import com.galvalin.android.data.models.events.SyncFinishedEvent;
import com.galvalin.android.ui.main.MainActivity;
import com.woxthebox.draglistview.DragListView;

import net.evnelor.ply.Ply;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import backend.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LibraryFragmentTest {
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

    /** A new main screen on the given tab, once it is attached and laid out. */
    public static MainActivity openTab(MainActivity.DrawerView tab) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tab_bar)).getTabAt(tab.ordinal()).select();
        // Each poll settles first, so the grid is checked only after frames have run.
        awaitShown(() -> {
            View grid = main.findViewById(R.id.grid);
            // The Library grid is a DragListView whose rows live in an inner RecyclerView, while
            // other tabs use a plain ViewGroup, so what gets counted depends on which one the id
            // resolves to.
            ViewGroup cards = grid instanceof DragListView ? ((DragListView) grid).getRecyclerView() : (ViewGroup) grid;
            return cards != null && cards.getChildCount() > 0;
        });
        return main;
    }

    /**
     * Runs the main looper for a moment, frames included, so posted work, layout and attaching
     * happen as they would before a person could tap.
     */
    public static void settle() {
        // idleFor moves the looper's clock on by 100 ms and runs everything that falls due in that
        // span, unlike a plain idle that only runs what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Waits for what the screen shows, letting frames run in between. */
    public static void awaitShown(Callable<Boolean> condition) {
        // The condition is checked right after settling, and TestApp.await repeats the pair until
        // it returns true.
        TestApp.await(() -> {
            settle();
            return condition.call();
        });
    }

    public static DragListView openLibrary() {
        return (DragListView) openTab(MainActivity.DrawerView.Library).findViewById(R.id.grid);
    }

    /** The topic names as the cards show them, top to bottom. */
    public static List<String> names(DragListView grid) {
        // Only the RecyclerView's attached children are read, so cards scrolled out of view are
        // not listed.
        RecyclerView cards = grid.getRecyclerView();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < cards.getChildCount(); i++) {
            names.add(((TextView) cards.getChildAt(i).findViewById(R.id.topic_name)).getText().toString());
        }
        return names;
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are both now; the event is recycled after dispatch, and settle
        // lets the drag view react before the next event is sent.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        settle();
    }

    @Test
    public void theLibraryListsTheTopicsAndADragSavesTheirOrder() {
        DragListView grid = openLibrary();
        assertEquals(Arrays.asList("HTML and CSS", "JavaScript"), names(grid));

        // Press the second card's handle and move it above the first card.
        View handle = grid.getRecyclerView().getChildAt(1).findViewById(R.id.handle_container);
        // Starts at the handle's centre in its own coordinates and adds each ancestor's left and
        // top up to the grid, giving grid coordinates; a 40 by 40 handle at left 300, top 20
        // inside a card at left 0, top 120 gives (320, 160).
        float x = handle.getWidth() / 2f, y = handle.getHeight() / 2f;
        for (View v = handle; v != grid; v = (View) v.getParent()) {
            x += v.getLeft();
            y += v.getTop();
        }
        touch(grid, MotionEvent.ACTION_DOWN, x, y);
        // Ten moves of 10 pixels each carry the finger 100 pixels up, ending where ACTION_UP is
        // sent, so the drag view follows a path instead of a single jump.
        for (int step = 1; step <= 10; step++) {
            touch(grid, MotionEvent.ACTION_MOVE, x, y - step * 10);
        }
        touch(grid, MotionEvent.ACTION_UP, x, y - 100);
        settle();

        // The drop is saved on the topics in the local database: topic 2 now has index 0 and topic
        // 1 index 1.
        assertEquals(0, Ply.find(Topic.class, 2).orderIndex);
        assertEquals(1, Ply.find(Topic.class, 1).orderIndex);
        // A freshly opened Library reads the saved order back, so the moved topic comes first.
        assertEquals(Arrays.asList("JavaScript", "HTML and CSS"), names(openLibrary()));
    }

    @Test
    public void theEndOfASyncReloadsTheLibraryAndTheBookmarks() {
        DragListView library = openLibrary();
        Topic javaScript = Ply.find(Topic.class, 2);
        // Changing the order in the database shows nothing by itself; the SyncFinishedEvent posted
        // next is what makes the open Library reload.
        javaScript.orderIndex = 0;
        javaScript.save();
        TestApp.component().bus().post(new SyncFinishedEvent());
        settle();
        assertEquals(Arrays.asList("JavaScript", "HTML and CSS"), names(library));

        ViewGroup bookmarks = (ViewGroup) openTab(MainActivity.DrawerView.Bookmarks).findViewById(R.id.grid);
        // A saved item is written locally for the signed-in user, and after the next sync event
        // the Bookmarks grid is expected to hold two children.
        HomeContent saved = new HomeContent();
        saved.remoteId = 99;
        saved.userId = 1;
        saved.syllabusId = 10;
        saved.save();
        TestApp.component().bus().post(new SyncFinishedEvent());
        awaitShown(() -> bookmarks.getChildCount() == 2);
    }

    @Test
    public void aLibraryWithNoTopicsShowsAnEmptyList() {
        // With every topic row deleted, the adapter has no items, so the wait below is for the
        // adapter to exist rather than for cards, which openTab's wait would never see.
        Ply.db().delete(Ply.tableFor(Topic.class), null, null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tab_bar)).getTabAt(MainActivity.DrawerView.Library.ordinal()).select();
        awaitShown(() -> main.findViewById(R.id.grid) instanceof DragListView
                && ((DragListView) main.findViewById(R.id.grid)).getAdapter() != null);
        assertEquals(0, ((DragListView) main.findViewById(R.id.grid)).getAdapter().getItemCount());
    }
}
