/*
 * Actions the activation screen forwards to its presenter: switch toggle, continue, home and
 * retry.
 */
package app.activation4;

import app.base2.Presenter;

public interface ActivationPresenter extends Presenter {

    void onTokenSwitchChanged(boolean checked);
    void onContinue();
    void onOpenHome();
    void onRetry();
}
