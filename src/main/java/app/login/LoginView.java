package app.login;

import androidx.annotation.StringRes;

import app.base2.PresenterView;

import app.dialog.DialogTexts;

/**
 * Login view interface used by {@link LoginActions login presenter}.
 */
public interface LoginView extends PresenterView {
    /**
     * Resets login input fields.
     */
    void resetForm();

    /**
     * Shows dialog with supplied text and dismiss listener.
     *
     * @param text      Text message.
     * @param onDismiss Dismiss listener.
     */
    void showDialog(String text, DialogTexts.OnDismissListener onDismiss);

    /**
     * Clears the second and the first input field.
     */
    void clearSecondField();

    /**
     * Leaves the login screen; the presenter uses it to close the dialogs for an already-used user
     * name and an unreachable server.
     */
    void navigateBack();

    /**
     * Shows error dialog with the text of a string resource.
     *
     * @param message   Message string resource.
     * @param onDismiss Callback to be notified when dialog closes.
     */
    void showErrorDialog(@StringRes int message, DialogTexts.OnDismissListener onDismiss);
}
