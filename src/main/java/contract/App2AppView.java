package contract;

import android.content.Intent;

import app.deeplink.PendingTransaction;
import app.dialog.ResultListener;
import app.dialog.RetryAction;
import app.transaction.ui.TransactionView;
import app.transaction2.TransactionType;

/**
 * The App2App screen as its presenter drives it: the linked transaction, the PIN and retry
 * dialogs, and the intents that answer the calling app.
 */
public interface App2AppView extends TransactionView {
    void showPendingTransaction(PendingTransaction pendingTransaction);

    void showTransactionIcon(TransactionType type);

    void requestPin(ResultListener resultListener, Runnable onCancel);

    void showPinRetryDialog(Runnable onRetry);

    void showAuthRetryDialog(Runnable onRetry);

    void showRetryDialog(RetryAction entry);

    void openIntent(Intent intent);

    void finishFlow();
}
