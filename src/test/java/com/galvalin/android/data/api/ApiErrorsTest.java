/*
 * Checks how API errors are handled for a refused token and for no network. Each test stores a
 * token, requests the profile through an AuthorizedSubscriber tied to a bare activity, and waits
 * for onError to record the failure. The backend is started before each test and stopped after it.
 */
package com.galvalin.android.data.api;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.galvalin.android.TestApp;
import com.galvalin.android.data.models.User;
import com.galvalin.android.rx.AuthorizedSubscriber;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.ApiServer;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApiErrorsTest {
    private ApiServer server;
    /**
     * Holds each error the subscriber receives, in arrival order; tests wait for the first one.
     */
    private final List<Throwable> errors = new ArrayList<>();

    @Before
    public void setUp() {
        server = TestApp.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void loadProfile() {
        // A plain activity is enough for the subscriber's constructor; no app screen is involved.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        TestApp.component().api().profile().subscribe(new AuthorizedSubscriber<User>(screen) {
            @Override public void onNext(User user) {
            }

            @Override public void onError(Throwable e) {
                // super.onError runs before the error is recorded, so its work has finished by the
                // time the test's wait ends.
                super.onError(e);
                errors.add(e);
            }
        });
    }

    @Test
    public void aRevokedTokenEndsTheSession() {
        TestApp.component().prefs().setToken("revoked");
        loadProfile();
        TestApp.await(() -> !errors.isEmpty());
        assertTrue(errors.get(0) instanceof Errors.UnauthorizedException);
        // The session ends with the stored token cleared.
        assertNull(TestApp.component().prefs().token());
    }

    @Test
    public void withoutConnectivityNoRequestIsMade() {
        ConnectivityManager manager = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the shadowed ConnectivityManager report the device as
        // offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        // The token is valid, so the missing network is the only reason left to fail.
        TestApp.component().prefs().setToken(server.state().tokenFor("ada@example.com"));
        loadProfile();
        TestApp.await(() -> !errors.isEmpty());
        assertTrue(errors.get(0) instanceof Errors.NoConnectivityException);
    }
}
