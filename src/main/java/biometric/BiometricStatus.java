/*
 * Queries BiometricManager after null and permission checks and turns the status into booleans,
 * letting checked AttestationExceptions escape undeclared through sneakyThrow.
 */
package biometric;

import android.content.Context;

import androidx.biometric.BiometricManager;

import auth.attestation.AttestationException;

public abstract class BiometricStatus {

    private static int getStatus(Context context) {
        try {
            try {
                BiometricChecks.requireNonNull(context, -5217);
                BiometricChecks.checkPermissionGranted(context);
                return BiometricManager.from(context).canAuthenticate(255);
            } catch (AttestationException e) {
                // AttestationExceptions from the checks keep their own code; anything else is
                // wrapped as -5200.
                throw e;
            } catch (Exception e) {
                throw new AttestationException(-5200, e);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * True for every status but 12, including 11 or other non-ready states; a null context or
     * missing permission throws instead of returning.
     */
    public static boolean canAuthenticate(Context context) {
        // 12: no biometric hardware
        return getStatus(context) != 12;
    }

    public static boolean isHardwareReady(Context context) throws AttestationException {
        int status = getStatus(context);
        // 11: no biometrics enrolled
        if (status == 11)
            throw new AttestationException(-5221);
        // Status 0 gives true; any status other than 0 and 11 gives false.
        return status == 0;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
