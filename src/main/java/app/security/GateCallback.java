package app.security;

import app.logging.Logger;

import auth.attestation.AttestationException;

/**
 * Outcome of one pass through the security gate. Errors are logged here; a screen adds its own
 * handling on top.
 */
public abstract class GateCallback {

    public abstract void onAuthenticated();

    /**
     * The user left the prompt, or chose the alternative button.
     */
    public void onCancelled() {
    }

    /**
     * One attempt was not recognised; the prompt stays open.
     */
    public void onFailed() {
    }

    public void onError(int errorCode, String errorMessage) {
        Logger.log("security gate error %d: %s", errorCode, errorMessage);
    }

    /**
     * The prompt could not be started.
     */
    public void onAttestationError(AttestationException exception) {
        Logger.log(exception, "security gate could not start (%d)", exception.getErrorCode());
    }
}
