/*
 * Presenter actions that TransactionFragment forwards from user input and signing callbacks.
 */
package app.transaction;

import app.base2.Presenter;
import app.signing.SigningResult;

public interface TransactionPresenter extends Presenter {
	void handleResult(SigningResult result, int errorCode);

	void submitTransaction();

	void onCloseRequested();
}
