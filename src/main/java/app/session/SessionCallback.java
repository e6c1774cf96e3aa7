package app.session;

/**
 * The answer to the offer to unlock with biometrics from now on.
 */
public interface SessionCallback {

    void onAccepted();

    void onDeclined();
}
