/*
 * Wraps a PermissionX request for one permission at a time and maps its outcomes to three caller
 * callbacks: granted, denied, and denied permanently. The mediator and context are both taken from
 * a fragment at construction. Public methods supply the permission string, notifications or
 * camera. isGranted and isAndroid13OrNewer give synchronous checks without a request.
 */
package app.permission2;

import com.permissionx.guolindev.PermissionMediator;
import com.permissionx.guolindev.request.ForwardScope;

import app.permission.PermissionUtils;

import android.content.Context;
import android.os.Build;

import androidx.fragment.app.Fragment;

import functional.ValueProvider;

import java.util.List;

import strings.StringTable;

public final class PermissionHelper {

    private final PermissionMediator permissionManager;

    private final Context context;

    public PermissionHelper(Fragment fragment) {
        PermissionMediator permissionManager = PermissionUtils.permissionRequestFor(fragment);
        this.permissionManager = permissionManager;
        // requireContext throws unless the fragment is attached, so the helper must be built while
        // it is attached.
        Context requireContext = fragment.requireContext();
        this.context = requireContext;
    }

    /**
     * Registering onForwardToSettings routes permanently denied permissions to
     * handlePermanentDenial, and the request callback reports the overall result through
     * onPermissionResult.
     */
    private void requestPermission(String permission, ValueProvider onPermissionGranted, ValueProvider onPermissionDeniedOnce, ValueProvider onPermissionDeniedPermanently) {
        permissionManager
                .permissions(permission)
                .onForwardToSettings((grantedPermission, permissions) -> handlePermanentDenial(onPermissionDeniedPermanently, grantedPermission, permissions))
                .request((grantedPermission, permission2, permission3) -> onPermissionResult(onPermissionGranted, onPermissionDeniedOnce, grantedPermission, permission2, permission3));
    }

    /**
     * Only runs the permanent-denial callback; the ForwardScope and list are ignored, so this
     * helper shows no settings dialog.
     */
    private static void handlePermanentDenial(ValueProvider onPermissionDeniedPermanently, ForwardScope grantedPermission, List permissions) {
        onPermissionDeniedPermanently.get();
    }

    /**
     * Only the all-granted flag decides, and both lists are ignored, so any denial counts as a
     * one-time denial here.
     */
    private static void onPermissionResult(ValueProvider onPermissionGranted, ValueProvider onPermissionDeniedOnce, boolean granted, List deniedPermissions, List grantedPermission) {
        if (granted) {
            onPermissionGranted.get();
        } else {
            onPermissionDeniedOnce.get();
        }
    }

    public final boolean isGranted() {
        // The permission name comes from the string table by index, not from the literals used by
        // the request methods.
        return PermissionUtils.isPermissionGranted(context, StringTable.get(1166));
    }

    public final boolean isAndroid13OrNewer() {
        // TIRAMISU is API 33, the level that introduced the runtime POST_NOTIFICATIONS permission.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    public final void requestCamera(ValueProvider onPermissionGranted, ValueProvider onPermissionDeniedOnce, ValueProvider onPermissionDeniedPermanently) {
        requestPermission("android.permission.CAMERA", onPermissionGranted, onPermissionDeniedOnce, onPermissionDeniedPermanently);
    }

    public final void requestNotifications(ValueProvider onPermissionGranted, ValueProvider onPermissionDeniedOnce, ValueProvider onPermissionDeniedPermanently) {
        requestPermission("android.permission.POST_NOTIFICATIONS", onPermissionGranted, onPermissionDeniedOnce, onPermissionDeniedPermanently);
    }

}
