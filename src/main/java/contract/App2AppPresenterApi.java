package contract;

import app.deeplink.PendingTransaction;
import app.transaction.ui.TransactionPresenter;

import session.IntentHolder;

/**
 * The App2App presenter as its screen calls it: a new link, and the answer to the shown
 * transaction.
 */
public interface App2AppPresenterApi extends TransactionPresenter {
    void handleIntent(IntentHolder intentHolder);

    void confirmTransaction(PendingTransaction transaction);

    void cancelTransaction(PendingTransaction transaction);
}
