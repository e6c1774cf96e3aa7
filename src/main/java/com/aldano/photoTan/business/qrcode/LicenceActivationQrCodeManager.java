/*
 * Handles a scanned licence activation QR code. The content is parsed and checked on an IO thread,
 * the session is cleared, and the raw content is signed; the outcome is then shown through the
 * camera view on the main thread. A separate Single shows the loading indicator, and both the
 * success and error paths hide it. setCameraView must be called before processQrCode, because
 * every UI callback uses the view.
 */
package com.aldano.photoTan.business.qrcode;

import io.reactivex.rxjava3.core.Single;

import analytics.AnalyticsLogger;

import activation.ActivationViewFactory;

import camera.LicenceActivationCameraView;

import com.aldano.photoTan.business.exception.InternalErrorException;
import com.aldano.photoTan.business.exception.InvalidKeyErrorException;
import com.aldano.photoTan.mvp.model.MessageContentModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;


import parser.MessageParser;
import parser.MessageParserProvider;

import io.reactivex.rxjava3.schedulers.Schedulers;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;

import session.SessionManager;

import signing.SignerProvider;

public class LicenceActivationQrCodeManager implements QrCodeManagerContract {
    LicenceActivationCameraView cameraView;

    @Override
    public void processQrCode(String qrCodeContent) {

        // Independent of the chain below; it only posts showLoading to the main thread.
        Single.just(qrCodeContent)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> showProgress(s));

        // An exception thrown while parsing or activating skips the remaining steps and reaches
        // onError on the main thread.
        Single.just(qrCodeContent)
                //parse QR-Code
                .observeOn(Schedulers.io())
                .map(LicenceActivationQrCodeManager::parseLicenseActivationMessage)
                .observeOn(Schedulers.io())
                .map(c -> activateLicense(qrCodeContent, c))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        s -> onSuccess(s),
                        e-> onError(e));

    }

    private void showProgress(String s) throws Throwable {
        cameraView.showLoading();
    }

    private static MessageContentModel parseLicenseActivationMessage(String qrCodeContent) throws Throwable {
        MessageParser parser = MessageParserProvider.getInstance();
        MessageContentModel msg = null;
        try {
            msg = parser.parse(qrCodeContent);
        } catch (Exception e) {
            // Any parser failure is reported as an invalid key.
            throw new InvalidKeyErrorException();
        }
        // Parsed content that is not a licence activation message is treated as an internal error.
        if (msg.getMessageType() != MessageContentModel.MessageType.LicenseActivationMessageType) {
            throw new InternalErrorException();
        }
        return msg;
    }

    private static String activateLicense(String qrCodeContent, MessageContentModel content) throws Throwable {
        // The session is cleared before signing, even when signing then fails.
        SessionManager.clear();
        try {
            return SignerProvider.getInstance().sign(qrCodeContent);
        } catch (DPAPPSFrameworkException ex) {
            // Only this framework error code maps to the invalid key error; every other framework
            // error becomes an internal error.
            if(ex.getErrorCode() == -4074)
                throw new InvalidKeyErrorException();
            throw new InternalErrorException();
        }
    }

    private void onSuccess(String s) throws Throwable {
        cameraView.hideLoading();
        showActivationSuccess(s);
    }

    private void onError(Throwable e) throws Throwable {
        cameraView.hideLoading();
        ErrorDisplayer.show(e, cameraView);
    }

    private void showActivationSuccess(String qrCodeContent) {
        // Logs the QR code event with an empty value and then opens the activation screen.
        AnalyticsLogger.getInstance().track(AnalyticsLogger.EVENT_QR_CODE, "");
        cameraView.hideLoading();
        cameraView.navigateTo(ActivationViewFactory.create());
    }

    public void setCameraView(LicenceActivationCameraView cameraView) {
        this.cameraView = cameraView;
    }
}
