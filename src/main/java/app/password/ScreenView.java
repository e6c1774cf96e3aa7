/*
 * Operations the presenter drives on its screen: dialogs, the toggle state and clearing the typed
 * input.
 */
package app.password;

import app.base2.PresenterView;

public interface ScreenView extends PresenterView {
    void clearInput();

    void showErrorDialog(int titleRes, int messageRes, Runnable action);

    void closeDialog();

    void setCheckedOnStart(boolean checked);

    void setCheckedValue(boolean checked);

    void showErrorMessage(int messageRes);

    void showConnectionError();
}
