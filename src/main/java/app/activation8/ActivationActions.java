/*
 * Callbacks for the user's activation steps: start, cancel, submit a code, and code ready.
 */
package app.activation8;

public interface ActivationActions {

    void onStart();

    void onCancelled();

    void submitCode(String code);

    void onCodeReady();

}
