/*
 * Flag set when cancel() stops a prompt; each authentication start clears it.
 */
package biometric;

class AuthState {

    private boolean inProgress;

    boolean isInProgress() {
        return inProgress;
    }

    void reset() {
        inProgress = false;
    }

    void begin() {
        inProgress = true;
    }
}
