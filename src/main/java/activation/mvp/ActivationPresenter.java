/*
 * User actions the activation screen passes to its presenter, from confirm and cancel through
 * retry and reload.
 */
package activation.mvp;

import app.base2.Presenter;

public interface ActivationPresenter extends Presenter {
    void onConfirm();

    void onCancel();

    void onContinue();

    void onSkip();

    void onClose();

    void onReload();

    void onRetry();
}
