/*
 * Declares the user actions an activation screen forwards to its presenter.
 */
package app.activation;

import app.base2.Presenter;

public interface ActivationPresenter extends Presenter {
    void onPrimaryAction();
    void onDismissed();
    void onRetry();
    void onActivateClicked();
    void onSkipClicked();
}
