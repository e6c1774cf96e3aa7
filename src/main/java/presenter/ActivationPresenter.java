/*
 * Handles an activation code: the message is parsed as a license activation, encoded by OtpFactory
 * off the main thread, and on success the encoded result is stored under the volatile activation
 * key before ActivationFragment is attached to the view. Parse failures and framework errors from
 * encoding become InvalidTanException or ExpiredTanException and are shown through ErrorDialogs.
 * setView must be called before activate, since every sink uses the view.
 */
package presenter;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import app.activation2.ActivationFragment;
import app.device.ActivationCodeStore;
import app.errors.ExpiredTanException;
import app.errors.InvalidTanException;
import app.message.MessageFactories;
import app.message.MessageFactory;
import app.otp.OtpFactory;
import app.scanner.ScannerView;

import obneza.ObnezaManager;

import io.reactivex.rxjava3.core.Single;

import com.aldano.photoTan.mvp.model.MessageContentModel;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;

public class ActivationPresenter implements Presenter {

    ScannerView view;

    /*
        Core
     */

    private void dismissView(String message) {
        view.showLoading();
    }

    private static MessageContentModel parseMessage(String message) {
        MessageFactory factory = MessageFactories.create();
        MessageContentModel content;
        try {
            content = factory.createPlain(message);
        } catch (Exception e) {
            // Any parse failure maps to InvalidTanException, whereas a parsed message of the wrong
            // type maps to ExpiredTanException.
            throw new InvalidTanException();
        }
        if (content.getMessageType() == MessageContentModel.MessageType.LicenseActivationMessageType)
            return content;
        else
            throw new ExpiredTanException();
    }

    private static String verifyLicense(String message, MessageContentModel content) throws DPAPPSFrameworkException {
        ObnezaManager.obtainInstance();
        try {
            return OtpFactory.create().encode(message);
        } catch (DPAPPSFrameworkException e) {
            // Framework code -4074 maps to InvalidTanException; every other framework error maps
            // to ExpiredTanException.
            if (e.getErrorCode() == -4074)
                throw new InvalidTanException();
            else
                throw new ExpiredTanException();
        }
    }

    /*
        Sinks
     */

    private void onSuccess(String message) {
        view.hideLoading();
        // The value here is the encode() output, not the scanned message.
        finishActivation(message);
    }

    private void onError(Throwable throwable) {
        view.hideLoading();
        ErrorDialogs.showErrorDialog(throwable, view);
    }

    /*
        Flow
     */

    private void finishActivation(String message) {
        ActivationCodeStore.getInstance().writeValue(ActivationCodeStore.volatileActivationCodeKey, message);
        view.hideLoading();
        view.attachFragment(ActivationFragment.newInstance());
    }

    /*
        Entry point
     */

    @Override
    public void activate(String message) {
        // Two independent subscriptions share this Single: one shows loading on the main thread,
        // the other parses and encodes on io and delivers the result or error on the main thread.
        Single<String> first = Single.just(message);

        first.observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::dismissView);

        first.observeOn(Schedulers.io())
                .map(ActivationPresenter::parseMessage)
                .observeOn(Schedulers.io())
                .map(content -> verifyLicense(message, content))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSuccess, this::onError);
    }

    /*
        Setters
     */

    public void setView(ScannerView view) {
        this.view = view;
    }
}
