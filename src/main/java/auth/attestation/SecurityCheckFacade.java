/*
 * Static entry points over the biometric helpers. checkAvailable and checkDevice query capability.
 * The start methods first validate the listener and host, then start authentication on the shared
 * BiometricAuthenticator instance with the given config. release cancels on that same instance.
 */
package auth.attestation;

import biometric.BiometricAuthenticator;
import biometric.BiometricChecks;
import biometric.BiometricStatus;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public abstract class SecurityCheckFacade {
    public static boolean checkAvailable(Context context) {return BiometricStatus.canAuthenticate(context);}

    public static boolean checkDevice(Context context) throws AttestationException {
        return BiometricStatus.isHardwareReady(context);
    }

    public static void release() {BiometricAuthenticator.getInstance().cancel();}

    /**
     * Validation comes first, so invalid arguments fail before authentication begins; the activity
     * variant below does the same.
     */
    public static void startInFragment(AttestationListener listener, Fragment fragment, AttestationConfig config) throws AttestationException {
        BiometricChecks.checkFragment(listener, fragment);
        BiometricAuthenticator.getInstance().authenticateFragment(listener, fragment, config);
    }

    public static void startInActivity(AttestationListener listener, FragmentActivity activity, AttestationConfig config) throws AttestationException {
        BiometricChecks.checkActivity(listener, activity);
        BiometricAuthenticator.getInstance().authenticateActivity(listener, activity, config);
    }
}
