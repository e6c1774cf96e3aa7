/*
 * Builds a q_2 object from permission names, sorting them into a normal and a special set by
 * membership in F2.a_2.a() and by device and target SDK levels.
 */
package app.permission;

import B5.l_2;

import G2.q_2;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import strings.StringTable;

public final class PermissionRequest {

    private Fragment fragment;
    private FragmentActivity host;

    public PermissionRequest(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, StringTable.get(103));
        this.fragment = fragment;
    }

    /**
     * The varargs form copies the array, passes the copy through l_2.i and delegates to
     * createRequest, so both entry points share the same sorting.
     */
    public final q_2 createRequestFor(String... permission) {
        Intrinsics.checkNotNullParameter(permission, StringTable.get(105));
        return createRequest(l_2.i(Arrays.copyOf(permission, permission.length)));
    }

    public final q_2 createRequest(List permissions) {
        Intrinsics.checkNotNullParameter(permissions, StringTable.get(104));
        // LinkedHashSet drops duplicates and keeps first-seen order, so ["a", "b", "a"] becomes
        // [a, b].
        LinkedHashSet normalPermissions = new LinkedHashSet();
        LinkedHashSet specialPermissions = new LinkedHashSet();
        // deviceSdk is the running OS level and targetSdk the app's declared target; the two moves
        // below depend on both.
        int deviceSdk = android.os.Build.VERSION.SDK_INT;
        int targetSdk;
        // The target SDK comes from host when set, otherwise from the fragment's requireContext() context.
        if (host != null) {
            Intrinsics.checkNotNull(host);
            targetSdk = host.getApplicationInfo().targetSdkVersion;
        } else {
            Intrinsics.checkNotNull(fragment);
            targetSdk = fragment.requireContext().getApplicationInfo().targetSdkVersion;
        }
        // Only names listed by F2.a_2.a() start out special; every other name goes to the normal
        // set.
        for (String permission : (List<String>) permissions) {
            if (F2.a_2.a().contains(permission)) {
                specialPermissions.add(permission);
            } else {
                normalPermissions.add(permission);
            }
        }
        // Background location moves to the normal set on device API 29, or on API 30 when the
        // target is below 30. For example, device 30 with target 29 moves it. Device 30 with
        // target 30, or device 31, leaves it special.
        if (specialPermissions.contains("android.permission.ACCESS_BACKGROUND_LOCATION")
                && (deviceSdk == 29 || (deviceSdk == 30 && targetSdk < 30))) {
            specialPermissions.remove("android.permission.ACCESS_BACKGROUND_LOCATION");
            normalPermissions.add("android.permission.ACCESS_BACKGROUND_LOCATION");
        }
        // Notifications move only when device and target are both 33 or higher; device 33 with
        // target 32 keeps it special.
        if (specialPermissions.contains("android.permission.POST_NOTIFICATIONS")
                && deviceSdk >= 33 && targetSdk >= 33) {
            specialPermissions.remove("android.permission.POST_NOTIFICATIONS");
            normalPermissions.add("android.permission.POST_NOTIFICATIONS");
        }
        // A moved permission is appended after the names already in the normal set, since removal
        // and re-adding go through insertion order.
        return new q_2(host, fragment, normalPermissions, specialPermissions);
    }
}
