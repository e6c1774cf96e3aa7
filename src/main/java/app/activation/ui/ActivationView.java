/*
 * Declares the display and navigation calls the activation presenter makes on its screen, from the
 * QR code and loading states to the error variants.
 */
package app.activation.ui;

import app.base2.PresenterView;

public interface ActivationView extends PresenterView
{
    void showQrCode(String obnezaId);
    void showRetry();
    void showError(Throwable error);
    void showAuthError(Throwable error);
    void setButtonEnabled(boolean enabled);
    void navigateBack();
    void showProgress();
    void hideProgress();
}
