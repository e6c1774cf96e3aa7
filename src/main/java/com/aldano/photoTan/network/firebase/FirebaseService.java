/*
 * Receives push messages and either hands their payload straight to the running app or keeps it
 * behind a notification. onCreate prepares the framework, push settings, notification manager and
 * message store that the message path relies on. When push is enabled, dispatchMessage checks
 * whether the app is in the foreground. If it is, the payload goes out as a local broadcast; if
 * not, the payload is stored under a new notification id and a notification is shown whose tap
 * opens SplashActivity with the same payload. New device tokens are logged and passed to
 * KeyGenerator.
 */
package com.aldano.photoTan.network.firebase;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import config.ConfigLoader;

import obneza.ObnezaInitializer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import keygen.KeyGenerator;
import mapper.TransactionMapper;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.aldano.photoTan.Application;
import com.aldano.photoTan.R;
import com.aldano.photoTan.mvp.activities.splash.SplashActivity;

import strings.StringTable;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;

import app.logging.Logger;

public class FirebaseService extends FirebaseMessagingService {
    private ConfigLoader pushSettings;
    private NotificationManager notificationManager;
    private TransactionMapper messageStore;

    /**
     * Milliseconds modulo one billion stay below Integer.MAX_VALUE, so the cast never overflows.
     * For example, 1,700,000,123,456 ms gives 123,456. Two messages in the same millisecond get
     * the same id, and ids repeat after one billion milliseconds.
     */
    private int generateNotificationId() {
        return (int)(System.currentTimeMillis() % 1_000_000_000L);
    }

    /**
     * In the foreground, nothing is stored or shown. In the background, one id keys both the
     * stored payload and the notification.
     */
    private void dispatchMessage(RemoteMessage message) {
        String data = getMessageData(message);
        if (((Application) getApplication()).isForeground())
            broadcastAuthorizationToken(data);
        else {
            int id = generateNotificationId();
            storeMessage(id, data);
            showNotification(id, message);
        }
    }

    /**
     * A framework start-up failure is logged and swallowed, so onCreate goes on and the service
     * still handles messages.
     */
    private void initObnezaFramework() {
        try {
            new ObnezaInitializer(this).initialize();
        } catch (DPAPPSFrameworkException e) {
            Logger.error(e, StringTable.get(1138));
        }
    }

    private void storeMessage(int notificationId, String data) {
        messageStore.put(notificationId, data);
    }

    private void showNotification(int notificationId, RemoteMessage message) {
        Notification notification = buildNotification(notificationId, message);
        notificationManager.notify(notificationId, notification);
    }

    /**
     * LocalBroadcastManager delivers only to receivers registered in this process for that action.
     */
    private void broadcastAuthorizationToken(String authorizationToken) {
        Intent intent = new Intent(StringTable.get(1321));
        intent.putExtra("authorization_token", authorizationToken);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private Notification buildNotification(int notificationId, RemoteMessage message) {
        Intent intent = new Intent(this, SplashActivity.class);
        // NEW_TASK together with CLEAR_TASK starts SplashActivity in a fresh task and clears any
        // activities already in it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The payload is read from the message a second time here rather than passed in from
        // dispatchMessage.
        intent.putExtra(StringTable.get(3401), getMessageData(message));

        // The notification id as request code keeps one PendingIntent, with its own extras, per
        // notification.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Title and body come from the data map, so a message without them gives a notification
        // with a null title or text.
        String title = message.getData().get("title");
        String body = message.getData().get("body");

        return new NotificationCompat.Builder(this, getString(R.string.channel_id))
            .setSmallIcon(R.drawable.ic_logo)
            .setContentTitle(title)
            .setContentText(body)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build();
    }

    /**
     * The builder posts to the channel id from R.string.channel_id, so this channel has to exist
     * before a notification is shown.
     */
    public static void createNotificationChannel2(Context context) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        NotificationChannel channel = new NotificationChannel(
            context.getString(R.string.channel_id),
            context.getString(R.string.channel_name),
            NotificationManager.IMPORTANCE_DEFAULT
        );
        manager.createNotificationChannel(channel);
    }

    /**
     * This returns null when the data map lacks the key, and that null then reaches the broadcast,
     * the store and the notification extra alike.
     */
    private String getMessageData(RemoteMessage message) {
        return message.getData().get(StringTable.get(1141));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // onMessageReceived uses pushSettings, messageStore and notificationManager, so they must
        // all be assigned here before a message is handled.
        initObnezaFramework();
        pushSettings = new ConfigLoader(this);
        notificationManager = getSystemService(NotificationManager.class);
        messageStore = new TransactionMapper(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        // When push is disabled, the message is dropped: nothing is broadcast, stored or shown.
        if (pushSettings.isEnabled())
            dispatchMessage(message);
    }

    @Override
    public void onNewToken(String deviceToken) {
        super.onNewToken(deviceToken);
        // A new token is only logged and kept; nothing here registers it.
        Logger.debug(StringTable.get(1142), deviceToken);
        KeyGenerator.onNewToken(this, deviceToken);
    }
}
