package app.login;

import app.base2.Presenter;

/**
 * Presenter contract for the login screen; the view calls each method with the current text of its
 * input fields.
 */
public interface LoginActions extends Presenter {
    /**
     * Handles user request to submit login input.
     *
     * @param userName       User name.
     * @param credential     Credential.
     * @param activationInfo Credential entered again.
     */
    void submitLogin(String userName, String credential, String activationInfo);

    /**
     * Handles delayed confirmation of input fields value.
     *
     * @param value Confirmed value.
     */
    void confirmValue(String value);

    /**
     * Handles second field confirmation.
     *
     * @param value Field value.
     */
    void requestValue(String value);
}
