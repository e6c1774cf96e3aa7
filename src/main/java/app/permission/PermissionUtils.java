/*
 * Static helpers for permission checks, plus a PermissionX request entry point built on a
 * fragment.
 */
package app.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.permissionx.guolindev.PermissionMediator;

public abstract class PermissionUtils {

    /**
     * Creates a new PermissionMediator on each call; nothing is cached between requests.
     */
    public static PermissionMediator permissionRequestFor(Fragment fragment) {
        return new PermissionMediator(fragment);
    }

    /**
     * Reports the app-level notification switch through NotificationManagerCompat rather than
     * checking a single runtime permission.
     */
    public static boolean hasNotificationPermission(Context ctx) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(ctx);
        return manager.areNotificationsEnabled();
    }

    /**
     * Returns true only for PERMISSION_GRANTED; a denied permission yields false.
     */
    public static boolean isPermissionGranted(Context ctx, String permission) {
        return ContextCompat.checkSelfPermission(ctx, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
