/*
 * Calls the activation presenter makes on its screen: token fields, switch state, dialogs,
 * loading, app settings, permission prompt and finish.
 */
package app.activation4;

import app.base2.PresenterView;

public interface ActivationView extends PresenterView {
    void setTokenId(String tokenId);
    void setTokenName(String tokenName);
    void finishActivation();
    void showRetryDialog();
    void openTutorial();
    void showError(Throwable e);
    void enableSwitch();
    void disableSwitch();
    void openAppSettings();
    void requestCameraPermission();
    void showLoading3();
}
