/*
 * Shared setup for the Robolectric tests, where start() comes first in each test. It points the
 * endpoint properties at a new backend, installs the content provider, and clears stored data and
 * the cached user. login() then drives the app's own API, prefs, account and sync objects from the
 * component graph. await() lets a test wait for asynchronous results by draining the main looper
 * again and again.
 */
package com.galvalin.android;

import android.os.Looper;

import com.galvalin.android.data.db.TreehouseProvider;
import com.galvalin.android.data.models.User;
import com.galvalin.android.data.api.requests.SessionRequest;
import com.galvalin.android.sync.SyncAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import backend.ApiServer;
import butterknife.internal.DebouncingOnClickListener;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the app's host part (the content provider, the backend replacement the
 * app is pointed at by its endpoint settings), a login through the app's own chain, and waiting
 * for work that runs off the main thread.
 */
public final class TestApp {

    private TestApp() {
    }

    /**
     * Starts a fresh backend, points the app at it, and gives the app an empty database.
     */
    public static ApiServer start() {
        ApiServer server = ApiServer.start(0);
        System.setProperty("galvalin.api.endpoint", server.url());
        System.setProperty("galvalin.web.endpoint", server.url());
        Robolectric.setupContentProvider(TreehouseProvider.class, TreehouseProvider.AUTHORITY);
        // Clears all stored rows, so the counts a test asserts come only from its own work.
        TreehouseProvider.deleteAllData();
        // Drops the user held in a static field, which would otherwise outlive the database wipe.
        Treehouse.user = null;
        enableClicks();
        return server;
    }

    /**
     * Butterknife's click listeners share one switch, turned off by a click and on again by a task
     * on the main looper; a test that ends before that task runs would leave later tests' clicks
     * ignored.
     */
    private static void enableClicks() {
        try {
            // The field is static, so setting it with a null target turns clicks back on for every
            // listener at once.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field fails the test at once instead of leaving clicks
            // blocked.
            throw new AssertionError(e);
        }
    }

    /**
     * Logs in as login does: token, account, essential sync, user.
     */
    public static User login(String email, String password) {
        AppComponent component = component();
        // toBlocking().first() waits on the calling thread for the first session. A failed login
        // rethrows its error here.
        String token = component.api().auth(new SessionRequest(email, password)).toBlocking().first().accessToken;
        // The login time is recorded before the sync, the same state SyncAdapterTest uses to make
        // a sync skip.
        component.prefs().setLastLoggedInNow();
        component.accountHelper().addAccount(email, token);
        // lastOrDefault(0) waits for the essential sync to complete and also accepts a sync that
        // emits nothing.
        SyncAdapter.syncEssentialObservable(component.api(), component.prefs()).toBlocking().lastOrDefault(0);
        return component.store().syncUser().toBlocking().last();
    }

    public static AppComponent component() {
        return Treehouse.component(RuntimeEnvironment.getApplication());
    }

    /**
     * Runs the main looper until the condition holds, for up to ten seconds.
     * A condition that throws counts as not met yet; the last such exception is the timeout's cause.
     */
    public static void await(Callable<Boolean> condition) {
        // The deadline uses the wall clock. The condition is checked before the deadline, so a
        // condition that is already true never times out.
        long end = System.currentTimeMillis() + 10000;
        Exception failure = null;
        while (true) {
            try {
                if (condition.call()) {
                    break;
                }
            } catch (Exception e) {
                // Only the latest exception is kept; a later false result does not clear it.
                failure = e;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting", failure);
            }
            // Runs tasks posted to the main thread, so callbacks from background work can land
            // before the next check.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // A short sleep gives background threads time to post their results.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more drain after success runs any work queued by whatever made the condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
