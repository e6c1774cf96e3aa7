/*
 * Screen contract for a notification: show a loaded transaction, show a load error, and close
 * itself through finish2.
 */
package app.notification.ui;

import app.transaction.ui.TransactionView;

import com.aldano.photoTan.network.notification.model.NotificationTransaction;

public interface NotificationView extends TransactionView {

  void showTransaction(NotificationTransaction notificationTransaction);

  void showError(Throwable throwable);

  void finish2();
}
