/*
 * Checks how the main screen picks the fragment in its content frame: from an int extra naming a
 * tab by its DrawerView ordinal, from a navigation event posted on the app's bus, and from a tab
 * tap. It also checks that a TrialBar shows above the content. Each test signs in on a fresh local
 * server first.
 */
package com.galvalin.android.ui.main;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.ViewGroup;

import com.galvalin.android.R;
import com.galvalin.android.TestApp;
import com.galvalin.android.data.models.events.MainActivityNavigationRequestEvent;
import com.galvalin.android.ui.bookmarks.BookmarkFragment;
import com.galvalin.android.ui.home.HomeFragment;
import com.galvalin.android.ui.library.LibraryFragment;
import com.galvalin.android.ui.settings.SettingsFragment;
import com.galvalin.android.ui.widgets.TrialBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.ApiServer;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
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
    public void tabsLinksAndEventsChooseTheScreenAndTheTrialBarShows() {
        // The extra holds the tab's ordinal, so its meaning follows the order of the DrawerView
        // constants.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("main_activity_nav", MainActivity.DrawerView.Library.ordinal());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TestApp.await(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof LibraryFragment);

        // Posting the event on the app's bus switches the screen with no tap at all.
        TestApp.component().bus().post(new MainActivityNavigationRequestEvent(MainActivity.DrawerView.Settings));
        TestApp.await(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof SettingsFragment);

        ((TabLayout) main.findViewById(R.id.tab_bar)).getTabAt(MainActivity.DrawerView.Bookmarks.ordinal()).select();
        TestApp.await(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof BookmarkFragment);

        ViewGroup wrapper = (ViewGroup) main.findViewById(R.id.content_frame_wrapper);
        // The trial bar is expected as the wrapper's first child, above the content frame, once it
        // has been added.
        TestApp.await(() -> wrapper.getChildAt(0) instanceof TrialBar);
        assertTrue(wrapper.getChildAt(0).isShown());
    }

    @Test
    public void aLinkToNoTabLeavesTheScreenOnHome() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("main_activity_nav", MainActivity.DrawerView.values().length);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TestApp.await(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof HomeFragment);
    }
}
