/*
 * Actions the list screen passes to its presenter: authorize a transaction, or open its details
 * directly.
 */
package app.comparators;

import app.base2.Presenter;

import com.aldano.photoTan.network.notification.model.NotificationTransaction;

public interface PendingTransactionPresenter extends Presenter {

    void authorizeTransaction(NotificationTransaction transaction);

    void openTransaction(NotificationTransaction transaction);

}
