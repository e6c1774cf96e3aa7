/*
 * Calls the activation presenter makes on its screen for navigation, loading hooks and error
 * display.
 */
package app.activation2;

import app.base2.PresenterView;

public interface ActivationScreen extends PresenterView {

    void navigateToNext();
    void showErrorMessage(int errorMessage);
    void showConfirmDialog();
    void showErrorDialog(Throwable throwable);

    void showLoading2();
    void hideLoading2();
    void showGenericError();
}
