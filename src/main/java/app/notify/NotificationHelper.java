/*
 * Resets local notification state: it cancels every notification posted by the app and wipes three
 * backing stores. The two store singletons are fetched once at construction, and a ConfigLoader is
 * created for the given context. clearNotifications clears in a fixed order, and that order only
 * matters when something fails.
 */
package app.notify;

import storage.SecureStorage;
import config.ConfigLoader;
import store.LocalStore;

import android.app.NotificationManager;
import android.content.Context;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;

public class NotificationHelper {
	private final LocalStore primaryStore;
	private final SecureStorage secondaryStore;

	private final ConfigLoader dpHelper;
	private final NotificationManager notificationManager;

	public NotificationHelper(Context context) {
		primaryStore = LocalStore.getInstance();
		secondaryStore = SecureStorage.getInstance();

		dpHelper = new ConfigLoader(context);
		notificationManager = context.getSystemService(NotificationManager.class);
	}

	/**
	 * If dpHelper.clear throws, the notifications stay posted and neither store is cleared,
	 * because nothing here catches the exception.
	 */
	public void clearNotifications() throws DPAPPSFrameworkException {
		dpHelper.clear();
		notificationManager.cancelAll();

		primaryStore.clear();
		secondaryStore.clear();
	}
}
