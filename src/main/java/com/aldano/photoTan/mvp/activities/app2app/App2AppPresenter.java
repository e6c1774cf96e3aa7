/*
 * Builds a PendingTransaction from an intent off the main thread, then either shows it or opens a
 * result intent. loadTransaction runs buildTransaction on the io scheduler. Each validation step
 * either leaves the transaction successful or records a numeric state. onTransactionLoaded then
 * branches on the main thread. Transactions that need a PIN go through one of two paths. The
 * in-app dialog path verifies through the SDK on the io scheduler. The other path uses
 * SecurityGate, whose pinListener reads the shared pendingTransaction field. Subscriptions are
 * registered with addStopDisposable, and stop also cancels the gate.
 */
package com.aldano.photoTan.mvp.activities.app2app;

import android.content.Intent;

import auth.attestation.AttestationException;

import session.IntentHolder;

import app.transaction.ui.TransactionBasePresenter;

import com.aldano.photoTan.mvp.model.MessageContentModel;
import com.aldano.photoTan.mvp.model.TransactionModel;

import contract.App2AppPresenterApi;
import contract.App2AppView;
import contract.ChannelType;

import io.reactivex.rxjava3.core.Single;

import app.deeplink.PendingTransaction;
import app.deeplink.TransactionIntents;
import app.deeplink.WebDeepLinkRouter;

import app.errors.ServerErrorException;
import app.errors.LockoutException;

import app.security.GateCallback;
import app.security.SecurityGate;

import activation.ActivationUseCase;
import app.notify.NotificationHelper;
import config.ConfigLoader;
import solleza.RaspChecker;
import app.message.MessageFactories;
import app.flags.FlagProvider;
import app.sdk.SdkHolder;
import signature.SignatureCalculator;
import mapping.TransactionModelMapper;
import app.error.ErrorCodeException;
import app.transaction2.TransactionTypeResolver;
import app.transaction2.TransactionType;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import strings.StringTable;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;

/**
 * Extends {@link TransactionBasePresenter}.
 * Implements {@link App2AppPresenterApi}.
 */
public class App2AppPresenter extends TransactionBasePresenter implements App2AppPresenterApi {

	/**
	 * Written only by startPinFlow and read by pinListener and retryPending; it stays null until
	 * the gate flow starts.
	 */
	private PendingTransaction pendingTransaction = null;
	/**
	 * The launch intent, used by start; handleIntent brings its own holder instead.
	 */
	private final IntentHolder intentHolder;
	private final TransactionTypeResolver typeResolver;
	private final SecurityGate pinVerifier;

	App2AppPresenter(App2AppView view,
					 ActivationUseCase activationUseCase,
					 NotificationHelper notificationHelper,
					 ConfigLoader configLoader,
					 RaspChecker raspChecker,
					 IntentHolder intentHolder,
					 TransactionTypeResolver typeResolver,
					 SecurityGate pinVerifier) {

		super(view, activationUseCase, notificationHelper, configLoader, raspChecker);

		this.intentHolder = intentHolder;
		this.typeResolver = typeResolver;
		this.pinVerifier = pinVerifier;
	}

	/**
	 * A ServerErrorException sets state 11 and returns null. Other exceptions propagate to
	 * loadTransaction, whose error handler finishes the flow.
	 */
	private MessageContentModel loadMessageContent(PendingTransaction transaction) {
		try {
			return MessageFactories.create().createPlain(transaction.getLinkParameter());
		} catch (ServerErrorException e) {
			transaction.setState(11);
		}
		return null;
	}

	private void checkMessageContent(PendingTransaction transaction) {
		MessageContentModel content = loadMessageContent(transaction);
		// Runs only while the state is still successful; content of a type other than
		// TransactionMessageType sets state 10 and is not stored.
		if (transaction.isSuccess() && content != null) {
			if (content.getMessageType() != MessageContentModel.MessageType.TransactionMessageType) {
				transaction.setState(10);
			} else {
				transaction.setMessageContent(content);
			}
		}
	}

	private void checkSignature(PendingTransaction transaction) {
		try {
			// ErrorCodeException from mapping or signing sets state 10, and any other exception
			// sets 11, so failures here never reach the loader's error handler.
			transaction.setTransaction(TransactionModelMapper.getInstance().map(transaction.getMessageContent()));
			String signature = SignatureCalculator.getInstance().sign(transaction.getLinkParameter());
			transaction.getModel().setSignature(signature);
		} catch (ErrorCodeException e) {
			transaction.setState(10);
		} catch (Exception e) {
			transaction.setState(11);
		}
	}

	private PendingTransaction buildTransaction(IntentHolder intentHolder) {
		Intent intent = intentHolder.getIntent();
		// An intent carrying the category from the string table gets a WebDeepLinkRouter; a null
		// intent or any other intent gets a plain PendingTransaction.
		PendingTransaction pendingTransaction = intent != null && intent.hasCategory(StringTable.get(2936)) ? new WebDeepLinkRouter() : new PendingTransaction();

		// These three steps always run. The two checks below run only while isSuccess holds, so
		// the first failure's state is the one that is kept.
		pendingTransaction.processIntent(intentHolder);
		pendingTransaction.checkActivation();
		pendingTransaction.readLinkParameter();

		if (pendingTransaction.isSuccess()) {
			checkMessageContent(pendingTransaction);
		}

		if (pendingTransaction.isSuccess()) {
			checkSignature(pendingTransaction);
		}

		return pendingTransaction;
	}

	private void verifyPin(PendingTransaction transaction, String pin) {
		verifyPinAsync(transaction, pin);
	}

	private void onPinCancelled(PendingTransaction transaction) {
		finishOrShow(transaction);
	}

	private void authenticateTransaction(PendingTransaction pendingTransaction) {
		TransactionModel transactionModel = pendingTransaction.getModel();
		// No PIN needed: show directly. Flag off: in-app PIN dialog. Flag on: the security gate
		// flow, which reports through pinListener.
		if (!transactionModel.isAskPin()) {
			showTransaction(pendingTransaction);
		} else if (!FlagProvider.getInstance().isEnabled()) {
			requestPinInput(pendingTransaction);
		} else {
			startPinFlow(pendingTransaction);
		}
	}

	private void openTransactionResult(PendingTransaction transaction) {
		// In the error state, the result intent opens only after the user retries from the
		// dialog.
		if (transaction.isErrorState()) {
			((App2AppView) view).hideLoading();
			((App2AppView) view).showRetryDialog(() -> onTransactionDone(transaction));
		} else {
			((App2AppView) view).openIntent(TransactionIntents.resultIntent(transaction));
		}
	}

	/**
	 * The view call comes first because it assigns the detail binding that showTransactionIcon
	 * writes to.
	 */
	private void showTransaction(PendingTransaction pendingTransaction) {
		((App2AppView) view).showPendingTransaction(pendingTransaction);
		showTransactionIcon(pendingTransaction);
	}

	private void retryPending() {
		finishOrShow(pendingTransaction);
	}

	/**
	 * A non-WEB transaction sends a cancel intent and finishes; a WEB transaction only finishes.
	 */
	private void finishOrShow(PendingTransaction transaction) {
		if (transaction.getChannel() != ChannelType.WEB)
			cancelTransaction(transaction);
		else
			((App2AppView) view).finishFlow();
	}

	private void handlePinError(PendingTransaction transaction, Throwable throwable) {
		// A PIN lockout sets state 14 and lets the user retry opening the result. Any other
		// error sets 13 and opens the result at once.
		if (throwable instanceof LockoutException) {
			transaction.setState(14);
			((App2AppView) view).showAuthRetryDialog(() -> onRetryResult(transaction));
		} else {
			transaction.setState(13);
			openTransactionResult(transaction);
		}
	}

	private void handlePinResult(PendingTransaction transaction, int result) {
		// A result of 0 shows the transaction; any other value offers a retry dialog that reopens
		// the PIN dialog.
		if (result == 0) {
			showTransaction(transaction);
		} else {
			((App2AppView) view).showPinRetryDialog(() -> onRequestPinAgain(transaction));
		}
	}

	/**
	 * Called on the io scheduler from verifyPinAsync and returns the SDK's verify result
	 * unchanged; a thrown DPAPPSFrameworkException reaches onPinFailed.
	 */
	private static Integer computePinHash(String pin) throws DPAPPSFrameworkException {
		return SdkHolder.getInstance().verify(pin);
	}

	private void requestPinInput(PendingTransaction pendingTransaction) {
		((App2AppView) view).requestPin(pin -> verifyPin(pendingTransaction, pin),
				() -> onPinCancelled(pendingTransaction));
	}

	private void startPinFlow(PendingTransaction pendingTransaction) {
		// Stored before authenticate because every pinListener callback reads this field, not a
		// parameter.
		this.pendingTransaction = pendingTransaction;
		pinVerifier.authenticate(pinListener);
	}

	private void showTransactionIcon(PendingTransaction transaction) {
		String iconStringIdentifier = transaction.getModel().getTransactionIconStringIdentifier();
		TransactionType type = typeResolver.findTransactionType(iconStringIdentifier);
		// An unmapped identifier leaves the icon view untouched.
		if (type != TransactionType.UNMAPPED_TRANSACTION_TYPE)
			((App2AppView) view).showTransactionIcon(type);

	}

	private PendingTransaction fetchTransaction(IntentHolder intentHolder) {
		return buildTransaction(intentHolder);
	}

	private void onPinStarted(Disposable event) {
		((App2AppView) view).showLoading();
	}

	private void onTransactionLoaded(PendingTransaction transaction) {
		// A failed build skips authentication and goes straight to the result path, which may show
		// a retry dialog first.
		if (transaction.isSuccess()) {
			authenticateTransaction(transaction);
		} else {
			openTransactionResult(transaction);
		}
	}

	private void onPinVerified(PendingTransaction transaction, Integer integer) {
		handlePinResult(transaction, integer);
	}

	private void onPinFailed(PendingTransaction transaction, Throwable throwable) {
		handlePinError(transaction, throwable);
	}

	private void onPinVerifying(Disposable event) {
		((App2AppView) view).showLoading();
	}

	private void verifyPinAsync(PendingTransaction transaction, String pin) {
		// Verification runs on io and results arrive on main. Loading shows on subscribe and hides
		// in doFinally on both success and error, and the subscription is disposed on stop.
		addStopDisposable(Single.fromCallable(() -> computePinHash(pin))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(this::onPinVerifying)
				.doFinally(((App2AppView) view)::hideLoading)
				.subscribe(integer -> onPinVerified(transaction, integer), throwable -> onPinFailed(transaction, throwable)));
	}

	private void onTransactionDone(PendingTransaction transaction) {
		((App2AppView) view).openIntent(TransactionIntents.resultIntent(transaction));
	}

	private void onRetryResult(PendingTransaction transaction) {
		openTransactionResult(transaction);
	}

	private void onRequestPinAgain(PendingTransaction transaction) {
		requestPinInput(transaction);
	}

	@Override
	public void confirmTransaction(PendingTransaction transaction) {
		// WEB transactions send no intent and just close the flow.
		if (transaction.getChannel() != ChannelType.WEB)
			((App2AppView) view).openIntent(TransactionIntents.confirmIntent(transaction));
		else
			((App2AppView) view).finishFlow();
	}

	@Override
	public void handleIntent(IntentHolder intentHolder) {
		loadTransaction(intentHolder);
	}

	@Override
	public void start() {
		loadTransaction(intentHolder);
	}

	@Override
	public void stop() {
		super.stop();

		// Also cancels a security gate flow still in progress, so its callbacks do not touch a
		// stopped screen.
		pinVerifier.cancel();
	}

	/**
	 * Shared by the cancel button and by finishOrShow for non-WEB transactions. The cancel intent
	 * starts inside openIntent, and finishFlow then runs again here.
	 */
	@Override
	public void cancelTransaction(PendingTransaction transaction) {
		((App2AppView) view).openIntent(TransactionIntents.cancelIntent(transaction));
		// remove us from this task
		((App2AppView) view).finishFlow();
	}

	/**
	 * Error, cancel and a failed attempt all fall back to retryPending. For non-WEB transactions that sends
	 * a cancel intent.
	 */
	private final GateCallback pinListener = new GateCallback() {
		@Override
		public void onError(int i, String s) {
			super.onError(i, s);
			retryPending();
		}

		@Override
		public void onCancelled() {
			super.onCancelled();
			retryPending();
		}

		@Override
		public void onFailed() {
			super.onFailed();
			retryPending();
		}

		@Override
		public void onAuthenticated() {
			// Unlike the other callbacks, this one skips the super call and shows the stored
			// transaction directly.
			showTransaction(pendingTransaction);
		}

		@Override
		public void onAttestationError(AttestationException e) {
			super.onAttestationError(e);
			// State 12 sends the attestation failure down the result path instead of back to
			// retryPending.
			pendingTransaction.setState(12);
			openTransactionResult(pendingTransaction);
		}
	};

	private void loadTransaction(IntentHolder intentHolder) {
		// Both start and handleIntent come here. The build runs on io, and any exception it throws
		// ends the flow instead of showing a dialog.
		addStopDisposable(Single.fromCallable(() -> fetchTransaction(intentHolder))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(this::onPinStarted)
				.doFinally(((App2AppView) view)::hideLoading)
				.subscribe(this::onTransactionLoaded, throwable -> ((App2AppView) view).finishFlow()));
	}
}
