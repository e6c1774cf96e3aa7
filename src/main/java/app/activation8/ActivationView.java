package app.activation8;

import app.base2.PresenterView;

/**
 * setSubmitEnabled toggles the input field; setButtonEnabled toggles the footer button.
 */
public interface ActivationView extends ActivationErrors, PresenterView {

    void setSubmitEnabled(boolean enabled);

    void setButtonEnabled(boolean enabled);

    void navigateBack();

    void hideKeyboard();

    void showMessage(String msg);

}
