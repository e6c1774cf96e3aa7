package auth.attestation;

import biometric.BiometricAuthenticator;
import biometric.BiometricChecks;
import biometric.BiometricStatus;

import android.content.Context;

import androidx.fragment.app.f_2;
import androidx.fragment.app.k_2;

public abstract class SecurityCheckFacade {
    public static boolean checkAvailable(Context context) {return BiometricStatus.canAuthenticate(context);}

    public static boolean checkDevice(Context context) throws AttestationException {
        return BiometricStatus.isHardwareReady(context);
    }

    /**
     * Cancels whatever the shared authenticator is running.
     */
    public static void release() {BiometricAuthenticator.getInstance().cancel();}

    public static void startInFragment(AttestationListener listener, f_2 activity, AttestationConfig config) throws AttestationException {
        // The host check runs first; if it throws, authentication never starts.
        BiometricChecks.checkActivity(listener, activity);
        BiometricAuthenticator.getInstance().authenticateActivity(listener, activity, config);
    }

    public static void startInActivity(AttestationListener listener, k_2 fragment, AttestationConfig config) throws AttestationException {
        BiometricChecks.checkFragment(listener, fragment);
        BiometricAuthenticator.getInstance().authenticateFragment(listener, fragment, config);
    }
}
