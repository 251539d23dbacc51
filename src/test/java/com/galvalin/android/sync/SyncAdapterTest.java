/*
 * Calls SyncAdapter.onPerformSync directly against the backend and checks three outcomes. A full
 * sync fills the local tables and posts a SyncFinishedEvent. A sync right after login stores
 * nothing. A sync with the server down logs a failure and posts no event. The test registers
 * itself on the app's bus, so onSyncFinished collects events that the tests poll with
 * TestApp.await.
 */
package com.galvalin.android.sync;

import android.accounts.Account;
import android.content.SyncResult;
import android.os.Bundle;

import com.galvalin.android.TestApp;
import com.galvalin.android.data.db.TreehouseProvider;
import com.galvalin.android.data.models.core.CodeChallenge;
import com.galvalin.android.data.models.core.Quiz;
import com.galvalin.android.data.models.core.Syllabus;
import com.galvalin.android.data.models.core.Topic;
import com.galvalin.android.data.models.core.Track;
import com.galvalin.android.data.models.core.TrackActivityModel;
import com.galvalin.android.data.models.core.Video;
import com.galvalin.android.data.models.events.SyncFinishedEvent;
import com.squareup.otto.Subscribe;

import net.evnelor.ply.Ply;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import backend.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SyncAdapterTest {
    private ApiServer server;
    /**
     * Filled by onSyncFinished; staying empty means no screen was told the sync finished.
     */
    private final List<SyncFinishedEvent> finished = new ArrayList<>();

    @Before
    public void setUp() {
        server = TestApp.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Otto calls this for each SyncFinishedEvent posted while the test is registered.
     */
    @Subscribe
    public void onSyncFinished(SyncFinishedEvent event) {
        finished.add(event);
    }

    @Test
    public void aFullSyncSavesTheContentAndTellsTheScreens() {
        // A valid token in prefs lets the sync's API calls through.
        TestApp.component().prefs().setToken(server.state().tokenFor("ada@example.com"));
        // The test registers before the sync, so an event posted during it is not missed.
        TestApp.component().bus().register(this);

        // Called on the test thread rather than through the sync framework, with an empty Bundle
        // and no provider client.
        new SyncAdapter(RuntimeEnvironment.getApplication(), true).onPerformSync(
                new Account("ada@example.com", "com.galvalin.android"), new Bundle(),
                TreehouseProvider.AUTHORITY, null, new SyncResult());
        TestApp.await(() -> !finished.isEmpty());

        // These counts are those of the backend's content for this account, so they change with
        // it.
        assertEquals(2, Ply.find(Topic.class).size());
        assertEquals(2, Ply.find(Track.class).size());
        assertEquals(3, Ply.find(Syllabus.class).size());
        assertEquals(3, Ply.find(Quiz.class).size());
        assertEquals(2, Ply.find(CodeChallenge.class).size());
        // Only videos with a stage count here.
        assertEquals(5, Ply.queryFor(Video.class).where("stage_id>0").find().size());
        // Counts activities for one track and one version through the builder's AND-ed eql
        // clauses.
        assertEquals(3, Ply.queryFor(TrackActivityModel.class).eql("track_id", 1).eql("track_version_id", 12).find().size());
    }

    @Test
    public void aSyncRightAfterLoginIsSkipped() {
        TestApp.component().prefs().setToken(server.state().tokenFor("ada@example.com"));
        // A login recorded just now makes the sync skip.
        TestApp.component().prefs().setLastLoggedInNow();
        TestApp.component().bus().register(this);

        new SyncAdapter(RuntimeEnvironment.getApplication(), true).onPerformSync(
                new Account("ada@example.com", "com.galvalin.android"), new Bundle(),
                TreehouseProvider.AUTHORITY, null, new SyncResult());
        // No event is expected, so the wait cannot key on one; it just drains the main looper
        // once.
        TestApp.await(() -> true);

        assertEquals(0, Ply.find(Topic.class).size());
    }

    @Test
    public void aSyncThatCannotReachTheServerIsLoggedAndTellsNoScreen() {
        TestApp.component().prefs().setToken(server.state().tokenFor("ada@example.com"));
        TestApp.component().bus().register(this);
        // With the server stopped before the sync, every request fails to connect.
        server.stop();

        new SyncAdapter(RuntimeEnvironment.getApplication(), true).onPerformSync(
                new Account("ada@example.com", "com.galvalin.android"), new Bundle(),
                TreehouseProvider.AUTHORITY, null, new SyncResult());
        // ShadowLog captures log calls, and the wait ends when the sync's failure message appears.
        TestApp.await(() -> ShadowLog.getLogs().stream().anyMatch(log -> "Automatic sync failed".equals(log.msg)));

        // A failed sync must not post SyncFinishedEvent.
        assertTrue(finished.isEmpty());
    }
}
