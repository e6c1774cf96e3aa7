/*
 * Presenter contract for activation that adds retry and per-edit code updates.
 */
package app.activation8;

import app.base2.Presenter;

public interface ActivationPresenter extends Presenter, ActivationActions {

    void onRetry();

    void onCodeChanged(String code);

}
