package com.galvalin.android.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.galvalin.android.R;
import com.galvalin.android.Treehouse;
import com.galvalin.android.ui.main.MainActivity;
import com.galvalin.android.util.Metrics;

import java.util.Map;

import javax.inject.Inject;

public class MyFcmListenerService extends FirebaseMessagingService {

    private static final String TAG = "FcmListener";

    public static final String MESSAGE = "message";
    public static final String TITLE = "title";
    public static final String URL = "link";
    public static final String IAP = "iap";
    public static final String TH_URL = "treehouse://";
    /**
     * This is a negative value, so it never matches a DrawerView ordinal, which Java numbers from
     * 0 up.
     */
    public static final int ACCOUNT_NAV = -1;

    @Inject Metrics metrics;

    /**
     * notify() with the same id replaces the current notification instead of adding a second one.
     */
    public static final int NOTIFICATION_ID = 1;

    @Override
    public void onCreate() {
        super.onCreate();
        // This must run before onMessageReceived, because that method calls metrics.track.
        Treehouse.component(this).inject(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        // A missing key becomes "", so addUrlNav can call toLowerCase on url without a null check
        // when the message has no link.
        String message = (data.containsKey(MESSAGE)) ? data.get(MESSAGE) : "";
        String title = (data.containsKey(TITLE)) ? data.get(TITLE) : "";
        String url = (data.containsKey(URL)) ? data.get(URL) : "";

        Log.d(TAG, "From: " + remoteMessage.getFrom());
        Log.d(TAG, "Message: " + message);
        Log.d(TAG, "Url: " + url);

        // The metrics event is recorded before the notification is shown, including for messages
        // whose title and message are empty.
        metrics.track("Event", "Built Notification", "Title: " + title + " Message: " + message);
        sendNotification(title, message, url);
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param message FCM message received.
     */
    private void sendNotification(String title, String message, String url) {
        Intent intent = new Intent(this, MainActivity.class);
        // With CLEAR_TOP, if MainActivity is already in the task, the activities above it are
        // closed and the existing instance receives this intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        addUrlNav(url, intent);

        // FLAG_ONE_SHOT lets this PendingIntent be sent only once; FLAG_UPDATE_CURRENT gives it
        // this message's link even when an earlier notification's intent is still pending.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        // When the title is empty, the message is passed as notificationNoMsg's title argument.
        // The message text then shows as the content title, and no content text is set.
        Notification notification = TextUtils.isEmpty(title) ?
                notificationNoMsg(message, pendingIntent) :
                notification(title, message, pendingIntent);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(NOTIFICATION_ID, notification);
    }

    /**
     * BigTextStyle repeats the message so that long text can be expanded in full rather than cut
     * off at one line.
     */
    private Notification notification(String title, String message,
            PendingIntent pendingIntent) {
        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        return new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(message))
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)
                .build();
    }

    /**
     * sendNotification passes the message text into the title parameter, so this variant shows a
     * single line.
     */
    private Notification notificationNoMsg(String title, PendingIntent pendingIntent) {
        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        return new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.launcher)
                .setContentTitle(title)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)
                .build();
    }

    @SuppressWarnings("ConstantConditions")
    private void addUrlNav(String url, Intent intent) {
        if (!url.toLowerCase().contains(TH_URL)) {
            return;
        }
        String destStr = url.replace(TH_URL, "");
        // A null lookup result means no drawer destination matched the text after the scheme.
        MainActivity.DrawerView destination = MainActivity.DrawerView.lookup(destStr);
        boolean hasValidUrl = !TextUtils.isEmpty(url)
                && destination != null;
        if (hasValidUrl) {
            // The extra holds the enum ordinal, so reordering the DrawerView constants changes
            // which screen a given notification opens.
            intent.putExtra("main_activity_nav", destination.ordinal());
        } else if (!TextUtils.isEmpty(url) && destStr.equalsIgnoreCase(IAP)) {
            // An "iap" link, in any letter case, asks MainActivity for the account screen through
            // ACCOUNT_NAV instead of a drawer ordinal.
            intent.putExtra("main_activity_nav", ACCOUNT_NAV);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Queued metrics events are flushed when the service stops, so events tracked during
        // message handling are sent.
        metrics.flush();
    }
}
