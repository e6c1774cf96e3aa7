/*
 * Calls the transaction presenter makes back into its screen: fatal exit, showing and opening
 * transactions, and returning to the main screen.
 */
package app.transaction.ui;

import app.base2.PresenterView;

import com.aldano.photoTan.network.notification.model.NotificationTransaction;

public interface TransactionView extends PresenterView {

    void showFatalErrorAndExit();

    void showTransactionNotification(NotificationTransaction notification);

    void showPendingTransactionDialog(NotificationTransaction notification);

    void openPendingTransaction(NotificationTransaction notification);

    void navigateToMain();
}
