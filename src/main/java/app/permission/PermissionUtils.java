package app.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.o_2;
import androidx.fragment.app.f_2;

public abstract class PermissionUtils {

    /**
     * Each call returns a new request bound to the given fragment.
     */
    public static PermissionRequest permissionRequestFor(f_2 fragment) {
        return new PermissionRequest(fragment);
    }

    public static boolean hasNotificationPermission(Context ctx) {
        o_2 manager = o_2.b(ctx);
        return manager.a();
    }

    public static boolean isPermissionGranted(Context ctx, String permission) {
        // True only for PERMISSION_GRANTED; every other result counts as not granted.
        return androidx.core.content.a_2.a(ctx, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
