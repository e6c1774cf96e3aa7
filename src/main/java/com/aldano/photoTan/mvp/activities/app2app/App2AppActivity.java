/*
 * Shows a pending transaction that arrives by intent and passes the user's choices to an
 * App2AppPresenter built in createPresenter. The presenter drives the screen: it calls
 * showPendingTransaction and then showTransactionIcon, asks for a PIN through an InputDialog, and
 * shows retry dialogs. The footer and action buttons send confirm or cancel back to it. A new
 * intent replaces the current one and is handed to handleIntent. The intentPending flag, set on
 * create or new intent and cleared in onResume, decides whether a timeout clears state or only
 * goes idle.
 */
package com.aldano.photoTan.mvp.activities.app2app;

import app.notify.NotificationHelper;

import solleza.RaspChecker;

import app.transaction.ui.TransactionBaseActivity;

import app.dialog.RetryAction;
import app.dialog.ResultListener;
import app.dialog.InputDialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.aldano.photoTan.R;
import com.aldano.photoTan.mvp.model.TransactionModel;
import com.aldano.photoTan.network.notification.model.NotificationTransaction;

import app.ui.binding.TransactionListBinding;
import app.ui.binding.ScreenFrameBinding;

import contract.App2AppPresenterApi;
import contract.App2AppView;
import contract.ChannelType;

import app.transaction2.TransactionType;
import app.transaction2.TransactionTypeResolver;

import app.security.root.StorageRootDetectionStatus;

import session.IntentHolder;

import factory.ActivationUseCaseFactory;

import activation.ActivationUseCase;

import config.ConfigLoader;

import app.security.SecurityGate;

import app.deeplink.PendingTransaction;

/**
 * Extends {@link TransactionBaseActivity}.
 * Implements {@link App2AppView}.
 */
public class App2AppActivity extends TransactionBaseActivity implements App2AppView {
	/**
	 * Inflated in onCreate; every view access goes through it, so it is null before then.
	 */
	private ScreenFrameBinding binding;

	/**
	 * True from onCreate or onNewIntent until the next onResume. While true, onTimeout goes idle
	 * instead of clearing state and navigating back.
	 */
	private boolean intentPending;
	/**
	 * Alias of binding.contentBinding, assigned only in showPendingTransaction; the layout,
	 * signature and icon methods dereference it and need that call to have run first.
	 */
	private TransactionListBinding detailBinding;

	/**
	 * The cancel callback runs before the dialog closes; the clicked view is not used.
	 */
	private static void cancelAndDismiss(Runnable onCancel, InputDialog dialog, View v) {
		onCancel.run();
		dialog.dismiss();
	}

	/**
	 * The input text is read and delivered while the dialog is still open, and the dialog is
	 * dismissed afterwards.
	 */
	private static void confirmAndDismiss(ResultListener resultListener, InputDialog dialog, View v) {
		resultListener.onResult(dialog.getInputText());
		dialog.dismiss();
	}

	private boolean isWebTransaction(PendingTransaction transaction) {
		return transaction.getChannel() == ChannelType.WEB;
	}

	/**
	 * The presenter opens a confirm intent for non-WEB transactions and only finishes the flow for
	 * WEB ones.
	 */
	private void onPrimaryAction(PendingTransaction transaction, View v) {
		((App2AppPresenterApi) presenter).confirmTransaction(transaction);
	}

	/**
	 * The presenter sends a cancel intent and then finishes the flow.
	 */
	private void onSecondaryAction(PendingTransaction transaction, View v) {
		((App2AppPresenterApi) presenter).cancelTransaction(transaction);
	}

	/**
	 * Shows the native layout of the transaction
	 */
	private void showNativeLayout() {
		// The native layout hides the note and status rows and shows the screen's own content
		// area, unlike the web layout.
		detailBinding.contentLayout.setVisibility(View.VISIBLE);
		detailBinding.noteView.setVisibility(View.GONE);
		detailBinding.statusView.setVisibility(View.GONE);
		detailBinding.dateView.setVisibility(View.VISIBLE);
		// footer
		binding.contentLayout.setVisibility(View.VISIBLE);
		binding.footer.setVisibility(View.VISIBLE);
		binding.footer.setButtonTextResource(R.string.editTAN_selection_button_title);
	}

	private void showTransaction(PendingTransaction pendingTransaction, TransactionModel transactionModel) {
		detailBinding.dataTable.setTransactionData(transactionModel);
		showSignature(pendingTransaction, transactionModel);
	}

	/**
	 * Shows the appropriate layout based on transaction type.
	 */
	private void showLayoutFor(ChannelType channelType) {
		// Any channel other than WEB, including null, falls through to the native layout.
		if (channelType == ChannelType.WEB)
			showWebLayout();
		else
			showNativeLayout();
	}

	/**
	 * Shows the signature of the transaction
	 */
	private void showSignature(PendingTransaction transaction, TransactionModel transactionModel) {
		// signature
		detailBinding.titleView.setVisibility(View.VISIBLE);
		detailBinding.titleView.setText(R.string.editTAN_signature_title);
		detailBinding.subtitleView.setVisibility(View.VISIBLE);
		// The signature text is selectable only for WEB channel transactions.
		detailBinding.subtitleView.setTextIsSelectable(isWebTransaction(transaction));
		detailBinding.subtitleView.setText(transactionModel.getSignature());
		detailBinding.subtitleView.setTextColor(getColor(R.color.signature));
	}

	/**
	 * Shows the web layout of the transaction
	 */
	private void showWebLayout() {
		// The web layout shows the note and status rows but hides the screen's content area and
		// uses a different button title.
		detailBinding.contentLayout.setVisibility(View.VISIBLE);
		detailBinding.noteView.setVisibility(View.VISIBLE);
		detailBinding.statusView.setVisibility(View.VISIBLE);
		detailBinding.dateView.setVisibility(View.VISIBLE);
		// footer
		binding.contentLayout.setVisibility(View.GONE);
		binding.footer.setVisibility(View.VISIBLE);
		binding.footer.setButtonTextResource(R.string.only_photo_tan_button_title);
	}

	@Override
	public void showAuthRetryDialog(Runnable onRetry) {
		showErrorDialog(R.string.common_error_title,
				R.string.editTAN_attestation_error,
				R.string.common_error_button_try_again,
				onRetry);
	}

	@Override
	public void showPinRetryDialog(Runnable onRetry) {
		showErrorDialog(R.string.common_error_title,
				R.string.editTAN_pin_wrong,
				R.string.common_error_button_try_again,
				onRetry);
	}

	@Override
	public void finishFlow() {
		// finishAffinity closes this activity and the activities below it in the task that share
		// its affinity.
		finishAffinity();
	}

	@Override
	public void openIntent(Intent intent) {
		startActivity(intent);
		// The activity finishes right after starting the target, so the flow does not stay in the
		// back stack.
		finishFlow();
	}

	@Override
	protected App2AppPresenterApi createPresenter() {
		App2AppView view = this;
		ActivationUseCase activationUseCase = ActivationUseCaseFactory.create(this);
		NotificationHelper notificationHelper = new NotificationHelper(this);
		ConfigLoader configLoader = new ConfigLoader(this);
		RaspChecker raspChecker = new RaspChecker(this, new StorageRootDetectionStatus());
		// Wraps the launch intent only; later intents reach the presenter through onNewIntent.
		IntentHolder intentHolder = new IntentHolder(getIntent());
		TransactionTypeResolver typeResolver = new TransactionTypeResolver(this);
		SecurityGate pinVerifier = new SecurityGate(this);

		return new App2AppPresenter(view, activationUseCase, notificationHelper, configLoader, raspChecker,
				intentHolder, typeResolver, pinVerifier);
	}

	@Override
	public void showPendingTransaction(PendingTransaction pendingTransaction) {
		// This must run before showTransaction, because showTransaction writes into detailBinding.
		detailBinding = binding.contentBinding;
		showTransaction(pendingTransaction, pendingTransaction.getModel());
		showLayoutFor(pendingTransaction.getChannel());

		// Both listeners capture this transaction and are replaced on each call, so the buttons
		// act on the most recently shown one.
		binding.footer.setButtonAction(v -> onPrimaryAction(pendingTransaction, v));
		binding.actionButton.setOnClickListener(v -> onSecondaryAction(pendingTransaction, v));
	}

	@Override
	public void onTimeout() {
		// While an intent is waiting for onResume, the timeout only idles the session, so
		// presenter state is not cleared under a transaction that is still loading.
		if (intentPending) {
			onSessionIdle();
		} else {
			((App2AppPresenterApi) presenter).clearObnezaState();
			super.onTimeout();
		}
	}

	/**
	 * Back presses are swallowed with no super call; the screen closes only through finishFlow or
	 * openIntent.
	 */
	@Override
	public void onBackPressed() {}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		binding = ScreenFrameBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		binding.headerBinding.titleText.setText(R.string.app2app_header_title);

		intentPending = true;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// setIntent makes later getIntent calls return this intent and not the launch intent.
		setIntent(intent);

		// Set before handleIntent so a timeout during reloading goes idle.
		intentPending = true;
		((App2AppPresenterApi) presenter).handleIntent(new IntentHolder(intent));
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Once resumed, a timeout clears presenter state and takes the default path.
		intentPending = false;
	}

	@Override
	public void requestPin(ResultListener resultListener, Runnable onCancel) {
		// A new dialog is created for each request, so each retry gets a fresh one.
		InputDialog dialog = new InputDialog(this);
		dialog.setButtons(
				v -> confirmAndDismiss(resultListener, dialog, v),
				v -> cancelAndDismiss(onCancel, dialog, v));
		dialog.show();
	}

	@Override
	public void showRetryDialog(RetryAction entry) {
		showErrorDialog(R.string.common_error_title,
				R.string.common_error_message,
				R.string.common_error_button_try_again,
				entry::retry);
	}

	@Override
	public void showTransactionIcon(TransactionType type) {
		// Relies on detailBinding, so it works only after showPendingTransaction.
		detailBinding.iconView.setVisibility(View.VISIBLE);
		detailBinding.iconView.setImageResource(type.getTransactionImageId());
	}

	@Override
	public void showTransactionNotification(NotificationTransaction transaction) {
		((App2AppPresenterApi) presenter).onTransactionNotification(transaction);
	}
}
