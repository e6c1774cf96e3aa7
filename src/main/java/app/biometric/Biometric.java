package app.biometric;

import android.content.Context;

import auth.attestation.AttestationException;

import biometric.BiometricStatus;

/**
 * The device's biometric sensor as the main screen sees it: present, and with at least one
 * biometric enrolled.
 */
public class Biometric {

    private final Context context;

    public Biometric(Context context) {
        this.context = context;
    }

    /**
     * canAuthenticate raises AttestationException without declaring it when the check cannot run
     * (for example without the biometric permission); that counts as not available.
     */
    public boolean isAvailable() {
        try {
            return BiometricStatus.canAuthenticate(context);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isEnrolled() {
        try {
            return BiometricStatus.isHardwareReady(context);
        } catch (AttestationException e) {
            return false;
        }
    }
}
