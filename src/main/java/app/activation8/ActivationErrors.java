/*
 * Display operations for activation dialogs, license and generic errors, and progress.
 */
package app.activation8;

public interface ActivationErrors {

    void showStartDialog();

    void showLicenseError();

    void showRetryDialog();

    void hideProgress();

    void showProgress();

    void showGenericError();
}
