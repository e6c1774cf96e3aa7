package com.aldano.photoTan.network.firebase;

import static support.TestDevice.push;
import static support.TestDevice.settle;
import static support.TestDevice.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import app.comparators.PendingTransactionFragment;
import app.notification.NotificationTransactionStore;
import app.notification.ui.NotificationIntent;
import com.aldano.photoTan.R;
import com.aldano.photoTan.mvp.activities.main.MainActivity;
import com.aldano.photoTan.mvp.activities.splash.SplashActivity;
import com.aldano.photoTan.mvp.model.FreeTextModel;
import com.aldano.photoTan.network.notification.model.NotificationTransaction;
import mapper.TransactionMapper;
import storage.SecureStorage;
import support.TestDevice;

/** A push arrives in the background or the foreground; a tapped notification opens its transaction. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Rule public final TestDevice device = new TestDevice();

    @Before
    public void nothingStored() throws Exception {
        SecureStorage.getInstance().clear();
    }

    @Test
    public void backgroundPushPostsNotificationWhoseTapOpensSplashWithThatTransaction() throws Exception {
        MainActivity main = device.activate();
        NotificationManager manager = device.app.getSystemService(NotificationManager.class);
        push("token-0");
        assertEquals("push off: dropped", 0, manager.getActiveNotifications().length);

        device.pushOn(main);
        push("token-1");
        push("token-2");
        StatusBarNotification[] shown = manager.getActiveNotifications();
        assertEquals(2, shown.length);
        Set<String> opened = new HashSet<>();
        Intent tap = null;
        for (StatusBarNotification notification : shown) {
            assertEquals(device.app.getString(R.string.channel_id), notification.getNotification().getChannelId());
            notification.getNotification().contentIntent.send();
            tap = shadowOf(device.app).getNextStartedActivity();
            assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
            opened.add(new NotificationIntent(tap).getTransactionId());
        }
        assertEquals(Set.of("token-1", "token-2"), opened);
        Set<String> listed = new HashSet<>();
        new TransactionMapper(device.app).getTransactions().forEach(t -> listed.add(t.getAuthorizationToken()));
        assertEquals(opened, listed);

        // the splash fetches the secure message, decodes and stores it, then shows the confirm screen
        device.answer(200, device.secureMessage("000010", "Transfer 10.00 EUR"));
        Robolectric.buildActivity(SplashActivity.class, tap).setup();
        settle();
        assertTrue(device.lastRequest().getHeader("Authorization").endsWith(new NotificationIntent(tap).getTransactionId()));
        NotificationTransaction transaction = device.opened();
        assertEquals("Transfer 10.00 EUR", ((FreeTextModel) transaction.getTransactionModel()).getClearTextContent());
        assertTrue(transaction.getTransactionModel().isAskPin());
        assertTrue(new NotificationTransactionStore().load().contains(transaction));
    }

    @Test
    public void foregroundPushReachesTheShownPendingListWhichOpensIt() throws Exception {
        device.pushOn(device.activate());
        // the content provider that tells the foreground, which Android creates as the process starts
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            MainActivity main = controller.get();
            settle();
            assertTrue(shown(main) instanceof PendingTransactionFragment);
            device.answer(200, device.secureMessage("000000", "Transfer 10.00 EUR"));
            push("token-1");
            settle();
            assertEquals("no notification in the foreground", 0, device.app.getSystemService(NotificationManager.class).getActiveNotifications().length);
            assertEquals("token-1", device.opened().getAuthorizationToken());
        } finally {
            // the process-wide lifecycle outlives this test: leave the app in the background
            controller.pause().stop();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }
}
