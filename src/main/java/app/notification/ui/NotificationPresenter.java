/*
 * Extends the transaction presenter contract with a callback for dismissing the screen.
 */
package app.notification.ui;

import app.transaction.ui.TransactionPresenter;

public interface NotificationPresenter extends TransactionPresenter {

  void onDismiss();
}
