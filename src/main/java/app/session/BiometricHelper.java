package app.session;

import androidx.fragment.app.Fragment;

import app.biometric.Biometric;
import app.security.GateCallback;
import app.security.SecurityGate;

import auth.attestation.AttestationException;

/**
 * Offers biometric unlock during activation: the user confirms with a biometric, which accepts
 * the offer; leaving the prompt or an error declines it.
 */
public class BiometricHelper {

    private final Fragment fragment;

    public BiometricHelper(Fragment fragment) {
        this.fragment = fragment;
    }

    public boolean isAvailable() {
        return new Biometric(fragment.requireContext()).isAvailable();
    }

    /**
     * A biometric is enrolled on the device, so it can be taken into use.
     */
    public boolean canEnroll() {
        return new Biometric(fragment.requireContext()).isEnrolled();
    }

    public void enroll(SessionCallback callback) {
        new SecurityGate(fragment).authenticate(new GateCallback() {
            @Override
            public void onAuthenticated() {
                callback.onAccepted();
            }

            @Override
            public void onCancelled() {
                callback.onDeclined();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                super.onError(errorCode, errorMessage);
                callback.onDeclined();
            }

            @Override
            public void onAttestationError(AttestationException exception) {
                super.onAttestationError(exception);
                callback.onDeclined();
            }
        });
    }
}
