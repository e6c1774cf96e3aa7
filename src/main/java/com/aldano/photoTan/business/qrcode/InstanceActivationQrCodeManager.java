/*
 * Turns a scanned code string into a decrypted instance-activation payload and hands it to the
 * camera view. e subscribes twice to the same code. One subscription calls the view's D0 on the
 * main thread. The other parses, checks the type, decrypts and runs the c6 check on the io
 * scheduler, then finishes on the main thread in onSuccess or onError. The view must be attached
 * through o before e is called, because the callbacks all dereference cameraView.
 */
package com.aldano.photoTan.business.qrcode;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Single;

import com.aldano.photoTan.business.exception.GenericErrorException;
import com.aldano.photoTan.business.exception.InternalErrorException;
import com.aldano.photoTan.mvp.model.MessageContentModel;

import p6.a_2;
import p6.b_2;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;

import v7.d_2;

import w7.e_2;

public class InstanceActivationQrCodeManager implements QrCodeManagerContract {

    /**
     * Set by o and used by hideProgress, onSuccess, onError and n; while it is null, each of those
     * callbacks would throw.
     */
    public e_2 cameraView;

    @Override
    public void e(String code) {

        // Single.just re-emits the same string to each subscriber, so the two chains below each
        // get the code on their own.
        Single<String> source = Single.just(code);

        source.observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::hideProgress);

        // An exception thrown in any map skips the later maps and is delivered to onError on the
        // main thread.
        source.observeOn(Schedulers.io())
                .map(InstanceActivationQrCodeManager::parseMessage)
                .observeOn(Schedulers.io())
                .map(InstanceActivationQrCodeManager::decrypt)
                .map(InstanceActivationQrCodeManager::requireConnection)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSuccess, this::onError);
    }

    private void hideProgress(String message) throws Throwable{
        cameraView.D0();
    }

    private static MessageContentModel parseMessage(String code) throws Throwable {

        MessageContentModel msg;

        a_2 parser = b_2.a();

        try {
            msg = parser.a(code);
        } catch (GenericErrorException e) {
            throw new InternalErrorException();
        }

        // A well-formed message of another type throws the same exception as a parse failure, so
        // the two cases look alike downstream.
        if (msg.b() != MessageContentModel.MessageType.InstanceActivationMessageType) {
            throw new InternalErrorException();
        }

        return msg;
    }

    private static String decrypt(MessageContentModel message) throws Throwable {

        String data = message.a();
        String decryptedData = null;
        try {
            decryptedData = a6.a_2.a().a(data);
        } catch (DPAPPSFrameworkException e) {
            throw new InternalErrorException();
        }

        return decryptedData;
    }

    private static String requireConnection(String data) throws Throwable {

        // When the check is false, this throws GenericErrorException, not the
        // InternalErrorException used for parse and decrypt failures, so onError gets a distinct
        // type.
        if (!c6.b_2.a().a()) {
            throw new GenericErrorException();
        }

        return data;
    }

    private void onSuccess(String data) throws Throwable {

        // Both outcomes call x on the view first, then pass the result or the error on.
        cameraView.x();
        n(data);
    }

    private void onError(Throwable throwable) throws Throwable {

        cameraView.x();
        m.a(throwable, cameraView);
    }

    public void n(String message) {

        cameraView.I1(d_2.o4(message));
    }

    public void o(e_2 cameraView) {
        this.cameraView = cameraView;
    }
}
