/*
 * Translates BiometricPrompt callbacks into AttestationListener calls with fixed result codes,
 * sharing the AuthState that BiometricAuthenticator passes in so an app-requested cancel can be
 * told apart from other cancels.
 */
package biometric;

import auth.attestation.AttestationListener;

public class BiometricCallback extends androidx.biometric.BiometricPrompt.AuthenticationCallback {

    private final AttestationListener listener;
    private final String text;
    private final AuthState state;

    BiometricCallback(AttestationListener listener, String text, AuthState state) {
        this.listener = listener;
        this.text = text;
        this.state = state;
    }

    @Override
    public void onAuthenticationError(int errCode, CharSequence errString) {
        String message = errString.toString();
        switch (errCode) {
            case 5: // canceled
                // Code 5 counts as a cancel only when cancel() set the flag first; clearing it
                // here makes a later code 5 report warning -5216 instead.
                if (state.isInProgress()) {
                    state.reset();
                    listener.onCancelled();
                } else
                    listener.onWarning(-5216, message);
                break;
            case 10: // canceled by the user
                listener.onCancelled();
                break;
            case 7: // lockout
            case 9: // permanent lockout
                listener.onWarning(-5212, message);
                break;
            case 3: // timeout
                listener.onWarning(-5215, message);
                break;
            case 13: // negative button
                listener.onNegativeButton();
                break;
            default:
                listener.onWarning(-5216, message);
        }
    }

    @Override
    public void onAuthenticationFailed() {
        // A rejected attempt reports -5214 with the text given at construction, which
        // BiometricAuthenticator fills from the config's getLocale().
        listener.onFailure(-5214, text);
    }

    @Override
    public void onAuthenticationSucceeded(androidx.biometric.BiometricPrompt.AuthenticationResult result) {
        // Only success reaches onFinished, called after onSuccess; no error or failure path calls
        // it.
        listener.onSuccess();
        listener.onFinished();
    }

    static class CallbackFactory {
        BiometricCallback create(AttestationListener listener, String text, AuthState state) {
            return new BiometricCallback(listener, text, state);
        }
    }
}
