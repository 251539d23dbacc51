/*
 * Drives push handling and device-token registration against the backend. notifiedIntent hands a
 * data message to MyFcmListenerService, then reads back the intent held by the posted
 * notification. The login test checks that logging in starts RegisterGCMService and that running
 * it uploads this device's token.
 */
package com.galvalin.android.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.galvalin.android.TestApp;
import com.galvalin.android.gcm.RegisterGCMService;
import com.galvalin.android.ui.main.MainActivity;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import backend.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = TestApp.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Intent notifiedIntent(String link) {
        Map<String, String> data = new HashMap<>();
        data.put("title", "New course");
        data.put("message", "CSS Basics is out");
        data.put("link", link);
        // A new service is built for each message. The notification is looked up by its fixed id,
        // so each call reads the newest one.
        Robolectric.buildService(MyFcmListenerService.class).create().get()
                .onMessageReceived(new RemoteMessage("push-service", data));
        NotificationManager manager = (NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(MyFcmListenerService.NOTIFICATION_ID);
        // The shadow keeps the intent the PendingIntent was built from, so its target and extras
        // can be checked without firing it.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void aLinkOpensTheMainScreenOnItsTabOrTheMembership() {
        Intent intent = notifiedIntent(MyFcmListenerService.TH_URL + "library");
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // -9 is returned only when the extra is absent, so a missing extra cannot match the tab's
        // ordinal.
        assertEquals(MainActivity.DrawerView.Library.ordinal(), intent.getIntExtra("main_activity_nav", -9));
        // An "iap" link gives ACCOUNT_NAV instead of a tab ordinal.
        assertEquals(MyFcmListenerService.ACCOUNT_NAV, notifiedIntent(MyFcmListenerService.TH_URL + "iap").getIntExtra("main_activity_nav", -9));
    }

    @Test
    public void loggingInRegistersTheDevicesPushToken() {
        TestApp.login("ada@example.com", "lovelace1");
        // Login must have queued the registration service; getNextStartedService returns it
        // without running it.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(RegisterGCMService.class.getName(), started.getComponent().getClassName());

        // The service is run by hand, with the intent it was started with.
        Robolectric.buildService(RegisterGCMService.class, started).create().startCommand(0, 1);
        String token = FirebaseInstanceId.getInstance().getToken();
        // Polls the backend until the account's device tokens include the one Firebase reports,
        // since the upload is asynchronous.
        TestApp.await(() -> server.state().user("ada@example.com").deviceTokens.contains(token));
    }
}
