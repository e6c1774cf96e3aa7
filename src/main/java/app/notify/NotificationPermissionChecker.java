/*
 * Reports whether the user currently allows this app's notifications, using the compat manager
 * obtained for the given context.
 */
package app.notify;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public final class NotificationPermissionChecker {
	private final NotificationManagerCompat notificationManager;

	public NotificationPermissionChecker(Context context) {
		this.notificationManager = NotificationManagerCompat.from(context);
	}

	public final boolean areNotificationsEnabled() {
		return notificationManager.areNotificationsEnabled();
	}
}
