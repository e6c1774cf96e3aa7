/*
 * Handles a scanned transaction QR code in two stages. First the content is parsed on an IO
 * thread. Then a transaction message is loaded from the repository on a second IO chain, and
 * results and errors are handled on the main thread. Activation codes and other message types
 * become specific errors instead of being processed. The loading indicator appears when the first
 * chain subscribes and stays up until a callback of either chain hides it, so
 * setTransactionCameraFragment must be called first.
 */
package com.aldano.photoTan.business.qrcode;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.Single;

import android.annotation.SuppressLint;

import analytics.AnalyticsLogger;

import camera.TransactionCameraFragment;

import com.aldano.photoTan.business.exception.GenericErrorException;
import com.aldano.photoTan.business.exception.MaxAccountReachedErrorException;
import com.aldano.photoTan.business.exception.NoneActivationErrorException;
import com.aldano.photoTan.mvp.model.MessageContentModel;
import com.aldano.photoTan.mvp.model.TransactionModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;


import io.reactivex.rxjava3.schedulers.Schedulers;

import parser.MessageParser;
import parser.MessageParserProvider;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;
import sdk.obneza.vasco.com.dpappsframework.core.DPApplicationContext;
import sdk.obneza.vasco.com.dpappsframework.core.obneza.ObnezaHolder;

import strings.StringTable;

import transaction.TransactionRepository;

import transactionview.TransactionViewFactory;

public class TransactionQRCodeManager implements QrCodeManagerContract {
    TransactionCameraFragment transactionCameraFragment;

    @SuppressLint("CheckResult")
    @Override
    public void processQrCode(String qrCodeContent) {
        // The scan is logged before parsing, so failed scans are counted too.
        AnalyticsLogger.getInstance().track(AnalyticsLogger.EVENT_QR_CODE, "");
        // doOnSubscribe runs when subscribe is called, on the thread that calls processQrCode, so
        // loading is shown before parsing starts.
        Single.just(qrCodeContent)
                // Parse QR-Code
                .observeOn(Schedulers.io())
                .map(TransactionQRCodeManager::parseTransactionMessage)
                //show progress
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showProgress(disposable))
                // Handle parsed message
                .subscribe(messageContent -> handleMessage(messageContent),
                        e -> onError(e));
    }

    private void processTransaction(MessageContentModel messageContent){
        // Any load failure goes to onGenericError, whatever its cause.
        Single.just(messageContent)
                // Load Transaction
                .observeOn(Schedulers.io())
                .map(TransactionQRCodeManager::loadTransaction)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        transactionModel -> onTransactionLoaded(transactionModel),
                        e -> onGenericError(e)
                );
    }

    private static MessageContentModel parseTransactionMessage(String qrCodeContent) throws DPAPPSFrameworkException {
        MessageParser parser = MessageParserProvider.getInstance();
        MessageContentModel msg = null;
        try {
            msg = parser.parse(qrCodeContent);
        } catch (GenericErrorException e) {
            // Only GenericErrorException from the parser is remapped; other exceptions reach
            // onError unchanged.
            throw new NoneActivationErrorException();
        }
        MessageContentModel.MessageType messageType = msg.getMessageType();
        if (messageType == MessageContentModel.MessageType.TransactionMessageType) {
            return msg;
        } else if (messageType == MessageContentModel.MessageType.LicenseActivationMessageType) {
            String licenseNumber = msg.getLicenseNumber();
            if (licenseNumber == null) {
                throw new NoneActivationErrorException();
            }

            // An activation code is never processed here. If its licence number equals the serial
            // number of the first stored entry, MaxAccountReachedErrorException is thrown;
            // otherwise NoneActivationErrorException is thrown.
            ObnezaHolder obnezaHolder = DPApplicationContext.getInstance().getObnezaHolder();
            String holderKey = StringTable.get(1150);
            // Reads the first group id under the key. An empty list throws from get(0), and that
            // exception also ends in onError.
            String firstEntry = (String) obnezaHolder.listGroupIds(holderKey).get(0);
            String currentLicenseNumber = obnezaHolder.findObneza(holderKey, firstEntry).getProperties().getSerialNumber();

            if (licenseNumber.equals(currentLicenseNumber)) {
                throw new MaxAccountReachedErrorException();
            }
            throw new NoneActivationErrorException();
        } else {
            // Any other message type is reported as a generic error.
            throw new GenericErrorException();
        }
    }

    private void handleMessage(MessageContentModel messageContent) {
        // Only transaction messages go on to loading; anything else hides loading and shows a
        // generic error.
        if (messageContent.getMessageType() == MessageContentModel.MessageType.TransactionMessageType) {
            processTransaction(messageContent);
        }else {
            transactionCameraFragment.hideLoading();
            ErrorDisplayer.show(new GenericErrorException(), transactionCameraFragment);
        }
    }

    private static TransactionModel loadTransaction(MessageContentModel msg) throws Throwable {
        return TransactionRepository.getInstance().fetch(msg);
    }

    private void onTransactionLoaded(TransactionModel transactionModel) throws Throwable {
        transactionCameraFragment.hideLoading();
        // An error code above zero, for example 3, shows the transaction error screen, while zero
        // or below opens the transaction view.
        if (transactionModel.getErrorCode() > 0) {
            transactionCameraFragment.showTransactionError();
        } else {
            showTransaction(transactionModel);
        }
    }

    private void onError(Throwable e) throws Throwable {
        transactionCameraFragment.hideLoading();
        // Shows the specific exception from parsing, such as NoneActivationErrorException or
        // MaxAccountReachedErrorException.
        ErrorDisplayer.show(e, transactionCameraFragment);
    }


    private void onGenericError(Throwable e) throws Throwable {
        transactionCameraFragment.hideLoading();
        // Discards the actual cause and always shows a generic error.
        ErrorDisplayer.show(new GenericErrorException(), transactionCameraFragment);
    }

    private void showProgress(Disposable disposable) throws Throwable {
        transactionCameraFragment.showLoading();
    }

    private void showTransaction(TransactionModel transactionModel) {
        transactionCameraFragment.navigateTo(TransactionViewFactory.create(transactionModel));
    }

    public void setTransactionCameraFragment(TransactionCameraFragment transactionCameraFragment) {
        this.transactionCameraFragment = transactionCameraFragment;
    }
}
