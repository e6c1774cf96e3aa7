/*
 * Screen callbacks the activation presenter drives: outcomes, support, root warning, errors and
 * two permission requests.
 */
package app.activation;

import app.base2.PresenterView;

public interface ActivationView extends PresenterView {
    void onActivationFinished();
    void onActivationSucceeded();
    void showSupport();
    void showRootWarning();
    void showError(Throwable throwable);
    void requestLocationPermission();
    void requestPermissions();
}
