/*
 * Actions the activation screen forwards to its presenter: credentials, the login check and dialog
 * buttons.
 */
package app.activation2;

import app.base2.Presenter;

public interface ActivationView extends Presenter {

    void onContinue();
    void onRetry();
    void onMessageScanned(String message);
    void onCredentialsSubmitted(String login, String password);
}
