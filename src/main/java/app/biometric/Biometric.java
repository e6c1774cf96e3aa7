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

    public boolean isAvailable() {
        return BiometricStatus.canAuthenticate(context);
    }

    public boolean isEnrolled() {
        try {
            return BiometricStatus.isHardwareReady(context);
        } catch (AttestationException e) {
            return false;
        }
    }
}
