/*
 * Callbacks the pending-transaction presenter uses to drive its screen: show a list, show the
 * empty state, or open one transaction's details.
 */
package app.comparators;

import app.base2.PresenterView;

import com.aldano.photoTan.network.notification.model.NotificationTransaction;

import java.util.List;

public interface PendingTransactionView extends PresenterView {

    void showTransactions(List<NotificationTransaction> transactions);

    void showEmptyState();

    void openTransactionDetails(NotificationTransaction transaction);

}
