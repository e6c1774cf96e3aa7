/*
 * Screen operations the transaction presenter calls to render data, ask for signatures and show
 * outcomes.
 */
package app.transaction;

import app.signing.SigningResult;
import app.transaction2.TransactionType;
import app.ui.base.BaseErrorView;

import com.aldano.photoTan.mvp.model.TransactionModel;

public interface TransactionView extends BaseErrorView {
	void showTransactionDetails(TransactionModel transaction);

	void showWarning();

	void showSubmitButton();

	void showPinError(String error);

	void onRetryable(SigningResult result);

	void showRetryError(int errorCode, String error);
	void showErrorDialog(int errorCode, String error);

	void close();

	void markFailed(SigningResult result);

	void showTransactionIcon(TransactionType type);

	void onSignatureReady(SigningResult result);

	/**
	 * Called from the presenter's PIN pipeline on the IO scheduler, not on the main thread.
	 */
	SigningResult createSignatureRequest(TransactionModel transaction);

	void showGenericError();
}
