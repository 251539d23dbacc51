/*
 * Checks the login screen against a local API server. A correct password finishes the login
 * activity, stores a token and leads to the main screen. A wrong password shows an error dialog
 * and stores nothing. setUp does not log in, so each test starts signed out. logIn opens the intro
 * pager's page that holds the form, fills it in and taps the button without waiting for the reply.
 */
package com.galvalin.android.ui.login;

import android.app.Fragment;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import com.galvalin.android.R;
import com.galvalin.android.TestApp;
import com.galvalin.android.ui.dialogs.THAlertDialog;
import com.galvalin.android.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = TestApp.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private LoginActivity logIn(String email, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        // Jumping to this page with no smooth scroll brings the form up, and the await below
        // covers its views being created.
        pager.setCurrentItem(IntroTourPagerAdapter.PAGE_FIVE, false);
        TestApp.await(() -> activity.findViewById(R.id.btn_login) != null);
        ((EditText) activity.findViewById(R.id.email_field)).setText(email);
        ((EditText) activity.findViewById(R.id.password_field)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    @Test
    public void loggingInOpensTheMainScreenWithItsTabs() {
        LoginActivity login = logIn("ada@example.com", "lovelace1");
        // The login reply is asynchronous, and the activity finishing marks that it has handed
        // over to the next screen.
        TestApp.await(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(TestApp.component().prefs().token());

        // The intent the login started is fed into a new MainActivity, so the main screen is built
        // the way the login would launch it.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        TabLayout tabs = (TabLayout) main.get().findViewById(R.id.tab_bar);
        assertEquals(4, tabs.getTabCount());
        assertTrue(main.get().findViewById(R.id.content_frame).isShown());
    }

    @Test
    public void aWrongPasswordStaysOnTheLoginScreenWithAnError() {
        LoginActivity login = logIn("ada@example.com", "wrong-password");
        // The error dialog appears only after the server's reply, so the test waits for its tag
        // before reading the message.
        TestApp.await(() -> login.getFragmentManager().findFragmentByTag(THAlertDialog.DIALOG_TAG) != null);
        Fragment dialog = login.getFragmentManager().findFragmentByTag(THAlertDialog.DIALOG_TAG);
        assertEquals(login.getString(R.string.login_failed_msg),
                ((TextView) dialog.getView().findViewById(R.id.message)).getText().toString());
        // A failed attempt leaves the screen open and no token saved, so the app stays signed out.
        assertTrue(!login.isFinishing());
        assertNull(TestApp.component().prefs().token());
    }
}
