package app.security;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import auth.attestation.AttestationException;
import auth.attestation.AttestationListener;

import biometric.BiometricAuthenticator;

/**
 * The biometric check a screen puts in front of a protected step. The prompt is shown over the
 * screen's activity (or over the given activity) and its outcome is handed to the callback.
 */
public class SecurityGate {

    private final Fragment fragment;
    private final FragmentActivity activity;

    public SecurityGate(Fragment fragment) {
        this.fragment = fragment;
        this.activity = null;
    }

    public SecurityGate(FragmentActivity activity) {
        this.fragment = null;
        this.activity = activity;
    }

    public void authenticate(GateCallback callback) {
        try {
            if (fragment != null) {
                BiometricAuthenticator.getInstance().authenticateFragment(new Listener(callback), fragment, null);
            } else {
                BiometricAuthenticator.getInstance().authenticateActivity(new Listener(callback), activity, null);
            }
        } catch (AttestationException e) {
            callback.onAttestationError(e);
        }
    }

    public void cancel() {
        BiometricAuthenticator.getInstance().cancel();
    }

    private static final class Listener implements AttestationListener {

        private final GateCallback callback;

        Listener(GateCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onWarning(int errorCode, String error) {
            callback.onError(errorCode, error);
        }

        @Override
        public void onFailure(int errorCode, String error) {
            callback.onFailed();
        }

        @Override
        public void onSuccess() {
            callback.onAuthenticated();
        }

        @Override
        public void onCancelled() {
            callback.onCancelled();
        }

        @Override
        public void onFinished() {
            // the outcome was handed on by its own callback
        }

        @Override
        public void onNegativeButton() {
            callback.onCancelled();
        }
    }
}
