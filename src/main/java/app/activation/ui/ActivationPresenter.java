/*
 * Declares the callbacks the activation screen's view forwards to its presenter.
 */
package app.activation.ui;

import app.base2.Presenter;

public interface ActivationPresenter extends Presenter
{
    void onSerialChanged(String code);
    void onRetry();
    void onDismiss();
    void onActivate();
}
