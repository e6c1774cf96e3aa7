/*
 * Lists the user actions the confirmation view forwards to its presenter.
 */
package app.transaction.confirm;

import app.base2.Presenter;

public interface TransactionConfirmPresenter extends Presenter
{
    void onErrorDismissed();

    void onReject();

    void onConfirm();

    void onRetry();
}
