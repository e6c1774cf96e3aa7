/*
 * Drives signing for a single transaction. start renders the details, then either waits for the
 * submit button (when the transaction asks for a PIN) or submits at once. submitTransaction
 * rebuilds the model from the stored activation code and picks one of three routes: direct
 * signing, security-gate authentication that leads into direct signing, or a PIN overlay that
 * leads to a view-built signature request. Both signing pipelines do their work on the IO
 * scheduler and report on the main thread. Their results come back through the view into
 * handleResult. Subscriptions are registered with addStopDisposable, and stop also cancels the
 * gate.
 */
package app.transaction;

import app.base2.BasePresenter;
import app.device.ActivationCodeStore;
import app.error.ErrorCodeException;
import app.flags.FlagProvider;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import app.message.MessageFactories;
import io.reactivex.rxjava3.core.Single;
import app.security.GateCallback;
import app.security.SecurityGate;
import mapping.TransactionModelMapper;
import app.signing.SigningResult;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import app.transaction2.TransactionType;
import app.transaction2.TransactionTypeResolver;
import auth.attestation.AttestationException;

import com.aldano.photoTan.mvp.model.FreeTextModel;
import com.aldano.photoTan.mvp.model.MessageContentModel;
import com.aldano.photoTan.mvp.model.TransactionModel;

import strings.StringTable;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;

public class TransactionPresenterImpl extends BasePresenter implements TransactionPresenter {
	private final TransactionModel transaction;
	private final SecurityGate securityGate;
	private final TransactionTypeResolver iconResolver;

	/**
	 * The gate reports through this callback. Success starts direct signing, a general error shows
	 * the reconnect dialog, and an attestation error shows the no-network dialog, each after the
	 * base handling.
	 */
	private final GateCallback callback = new GateCallback() {
		@Override
		public void onError(int errCode, String errMessage) {
			super.onError(errCode, errMessage);
			((TransactionView) TransactionPresenterImpl.this.view).showReconnectError();
		}

		@Override
		public void onAuthenticated() {TransactionPresenterImpl.this.startSigning();}

		@Override
		public void onAttestationError(AttestationException exception) {
			super.onAttestationError(exception);
			((TransactionView) TransactionPresenterImpl.this.view).showNoNetworkError();
		}
	};

	public TransactionPresenterImpl(TransactionView view, TransactionModel transaction, TransactionTypeResolver iconResolver, SecurityGate securityGate) {
		super(view);
		this.transaction = transaction;
		this.iconResolver = iconResolver;
		this.securityGate = securityGate;
	}

	/**
	 * Runs on the IO thread. Status 0 is set before mapping, so if reading, parsing or mapping
	 * throws, the catch overwrites it with -1 and a fixed signature string. markFailed then fills
	 * in the message. On success, the mapped signature is also written into the held transaction.
	 */
	private SigningResult buildSignature() {
		SigningResult result = new SigningResult();
		try {
			ActivationCodeStore store = ActivationCodeStore.getInstance();
			String code = store.readValue(ActivationCodeStore.volatileActivationCodeKey);
			MessageContentModel model = MessageFactories.create().createRich(code);

			int signingErrCode = 0;
			result.setStatus(signingErrCode);

			TransactionModel calcResult = TransactionModelMapper.getInstance().map(model);
			String signature = calcResult.getSignature();
			transaction.setSignature(signature);

			result.setSignature(signature);
		} catch(Exception e) {
			result.setStatus(-1);
			result.setSignature(StringTable.get(1144));
			((TransactionView) view).markFailed(result);
		}

		return result;
	}

	private MessageContentModel loadMessage() {
		ActivationCodeStore store = ActivationCodeStore.getInstance();
		String code = store.readValue(ActivationCodeStore.volatileActivationCodeKey);
		MessageContentModel model = MessageFactories.create().createPlain(code);

		return model;
	}

	private TransactionModel loadTransactionModel() throws DPAPPSFrameworkException {
		MessageContentModel model = loadMessage();
		TransactionModel transaction = TransactionModelMapper.getInstance().map(model);
		return transaction;
	}

	/**
	 * The typed PIN is not used here; entering it only starts the request.
	 */
	private void onPinEntered(String pin) {requestSignature();}

	private void onTransferStarted(Disposable event) {
		((TransactionView) view).showLoading();
	}
	/**
	 * doFinally runs on success, on error and on disposal, so the loading indicator and the PIN
	 * overlay are always cleared when the request ends.
	 */
	private void onTransferCompleted() {
		((TransactionView) view).hideLoading();
		((TransactionView) view).dismissOverlay();
	}

	private void notifySignatureReady(SigningResult result) {
		((TransactionView) view).onSignatureReady(result);
	}
	private void onSignatureFailed(Throwable error) {((TransactionView) view).showGenericError();}

	private void onTransferProgress(Disposable event) {((TransactionView) view).showLoading();}
	/**
	 * retryLoad dismisses any open confirm dialog in the base fragment.
	 */
	private void onSignatureCompleted() {
		((TransactionView) view).hideLoading();
		((TransactionView) view).retryLoad();
	}

	private void notifyRetryable(SigningResult result) {((TransactionView) view).onRetryable(result);}
	private void onFailure(Throwable error) {((TransactionView) view).showGenericError();}

	/**
	 * PIN route. The model is loaded and the view builds a SigningResult, both on IO. The result
	 * then goes to onSignatureReady, which passes it to handleResult with the general error title.
	 * Any throwable shows the generic error.
	 */
	private void requestSignature() {
		addStopDisposable(Single.fromCallable(this::loadTransactionModel)
				.map(((TransactionView) view)::createSignatureRequest)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(this::onTransferStarted)
				.doFinally(this::onTransferCompleted)
				.subscribe(this::notifySignatureReady, this::onSignatureFailed));
	}

	/**
	 * Direct route. buildSignature catches Exception itself and reports it in the result's status,
	 * so onFailure is reached only by throwables it lets through.
	 */
	private void startSigning() {
		addStopDisposable(Single.fromCallable(this::buildSignature)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(this::onTransferProgress)
				.doFinally(this::onSignatureCompleted)
				.subscribe(this::notifyRetryable, this::onFailure));
	}

	/**
	 * Unknown identifiers resolve to the unmapped type, and for those no icon is shown.
	 */
	private void showIcon(String key) {
		TransactionType type = iconResolver.findTransactionType(key);
        if(type != TransactionType.UNMAPPED_TRANSACTION_TYPE) {
            ((TransactionView) view).showTransactionIcon(type);
        }
    }

	/**
	 * Dispatches on the status. 0 stores the signature in the transaction and shows it; -1 opens a
	 * dialog whose confirm resubmits; -2 opens a dialog whose confirm leaves the screen. Any other
	 * status, for example 3, throws IllegalStateException with the status appended.
	 */
	public void handleResult(SigningResult result, int errorCode) {
		switch(result.getStatus()) {
			case 0:
				String value = result.getSignature();
				transaction.setSignature(value);
				((TransactionView) view).showPinError(value);

				break;
			case -1:
				((TransactionView) view).showRetryError(errorCode, result.getMessage());

				break;
			case -2:
				((TransactionView) view).showErrorDialog(errorCode, result.getMessage());

				break;
			default:
				throw new IllegalStateException(StringTable.get(1145) + result.getStatus());
		}
	}

	/**
	 * The model is rebuilt from the activation code store rather than taken from the held
	 * transaction, so the PIN decision follows the stored data.
	 */
	public void submitTransaction() {
		TransactionModel transaction;
		try {
		    ActivationCodeStore store = ActivationCodeStore.getInstance();
		    String code = store.readValue(ActivationCodeStore.volatileActivationCodeKey);
		    MessageContentModel message = MessageFactories.create().createPlain(code);
		    transaction = TransactionModelMapper.getInstance().map(message);
	    } catch (DPAPPSFrameworkException e) {
		    // The generic error is shown, and the flow stops here.
		    ((TransactionView) view).showGenericError();
		    return;
	    }
		// A null model is not skipped; it falls through to the gate or PIN-overlay route.
		boolean skipPin = transaction != null && !transaction.isAskPin();

		if(skipPin) startSigning();
		else if(FlagProvider.getInstance().isEnabled()) securityGate.authenticate(callback);
		else ((TransactionView) view).attachOverlay(this::onPinEntered);
	}

	@Override
	public void start() {
		// The warning appears when the transaction has any values, and always for free-text
		// models, even ones without values.
		if(!transaction.getValues().isEmpty() || transaction instanceof FreeTextModel) {
			((TransactionView) view).showWarning();
		}

		((TransactionView) view).showTransactionDetails(transaction);
		showIcon(transaction.getTransactionIconStringIdentifier());

		if(transaction.isAskPin()) {
			((TransactionView) view).showSubmitButton();
		} else {
			submitTransaction();
		}
	}

	@Override
	public void stop() {
		super.stop();
		// Cancels the gate after the base stop, so an authentication still in progress doesn't
		// call back into a stopped presenter.
		securityGate.cancel();
	}

	public void onCloseRequested() {((TransactionView) view).close();}
}
