/*
 * Screen operations the confirmation presenter drives on top of those inherited from
 * BaseErrorView: rendering transaction content, showing the different error dialogs, and
 * navigating away.
 */
package app.transaction.confirm;

import app.ui.base.BaseErrorView;

import app.transaction2.TransactionType;

import com.aldano.photoTan.mvp.model.FreeTextModel;
import com.aldano.photoTan.mvp.model.SimpleFormattedText;

public interface TransactionConfirmView extends BaseErrorView
{
    void showError(Throwable error);

    void closeScreen();

    void showRetryDialog();

    void showFreeText(FreeTextModel model);

    void navigateToPin();

    void showTransactionIcon(TransactionType transactionType);

    void showNetworkError();

    void showFormattedText(SimpleFormattedText value);

    void showLockedError();

    void showRetryError();

    void navigateToOutcome();
}
