/*
 * Calls the transaction view makes into its presenter: root check, broadcast events, notification
 * handling, state clearing and transaction acceptance.
 */
package app.transaction.ui;

import app.base2.Presenter;

import com.aldano.photoTan.network.notification.model.NotificationTransaction;

public interface TransactionPresenter extends Presenter {
    void checkRootDetection();

    void onActivationRemoved();

    void onTransactionNotification(NotificationTransaction notification);

    void onAuthorizationTokenReceived(String authorizationToken);

    void clearObnezaState();

    void onTransactionAccepted(NotificationTransaction notification);
}
