/*
 * Precondition checks run before biometric authentication, each failing with an
 * AttestationException carrying its own code. checkActivity tests listener, activity, permission
 * and hardware in that order, so the first failing check decides the code; checkFragment adds a
 * fragment check and then delegates to it.
 */
package biometric;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import auth.attestation.AttestationException;
import auth.attestation.AttestationListener;

import strings.StringTable;

public abstract class BiometricChecks {

    public static void checkFragment(AttestationListener listener, Fragment fragment) throws AttestationException {
        requireNonNull(fragment, -5220);
        // getActivity() returns null for a detached fragment, which then fails as -5205.
        checkActivity(listener, fragment.getActivity());
    }

    public static void checkActivity(AttestationListener listener, FragmentActivity activity) throws AttestationException {
        requireNonNull(listener, -5206);
        requireNonNull(activity, -5205);
        checkPermissionGranted(activity);
        checkHardwareAvailable(activity);
    }

    static void requireNonNull(Object obj, int code) throws AttestationException {
        if (obj == null)
            throw new AttestationException(code);
    }

    public static void requireNonEmpty(String text, int code) throws AttestationException {
        // TextUtils.isEmpty treats null and a zero-length string alike.
        if (TextUtils.isEmpty(text))
            throw new AttestationException(code);
    }

    private static boolean isLegacyApi() {
        // True below API 28, where a different permission name from StringTable is checked.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.P;
    }

    private static boolean isBiometricPermissionMissing(Context context) {
        if (isLegacyApi())
            return isPermissionMissing(context, StringTable.get(238));
        return isPermissionMissing(context, "android.permission.USE_BIOMETRIC");
    }

    private static boolean isPermissionMissing(Context context, String name) {
        // The check runs on the application context rather than the context passed in.
        return ContextCompat.checkSelfPermission(context.getApplicationContext(), name) != PackageManager.PERMISSION_GRANTED;
    }

    static void checkPermissionGranted(Context context) throws AttestationException {
        if (isBiometricPermissionMissing(context))
            throw new AttestationException(-5219);
    }

    private static void checkHardwareAvailable(Context context) throws AttestationException {
        // isHardwareReady throws -5221 itself when no biometrics are enrolled, so only other
        // non-zero statuses end here as -5218.
        if (!BiometricStatus.isHardwareReady(context.getApplicationContext()))
            throw new AttestationException(-5218);
    }
}
