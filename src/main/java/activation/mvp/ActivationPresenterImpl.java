/*
 * Drives the activation screen. Confirm either authenticates through the SecurityGate or opens a
 * PIN overlay, and both paths end in requestActivation. The PIN path verifies the code through the
 * SDK singleton and continues only when the result is 0. requestActivation validates the
 * transaction's challenge and signature, fetches a CreateJalriTor and stores its content and
 * expiration before opening the success screen. Each chain does its work on Schedulers.io(),
 * delivers results on the Android main thread and is registered through addStopDisposable.
 */
package activation.mvp;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import app.sdk.SdkHolder;

import app.base2.BasePresenter;

import status.ErrorStatus;

import app.activation6.JalriTorCreator;
import app.activation6.AuthorizationValidator;

import auth.attestation.AttestationException;

import app.security.SecurityGate;
import app.security.GateCallback;

import app.errors.EmptyTanException;
import app.errors.LockoutException;

import app.flags.FlagProvider;

import com.aldano.photoTan.mvp.model.TransactionBundle;
import com.aldano.photoTan.network.api.login.model.jalritor.createactivationimage.CreateJalriTor;
import com.aldano.photoTan.network.api.login.model.jalritor.createactivationimage.CreateJalriTorResponse;
import com.aldano.photoTan.network.api.login.model.jalritor.createactivationimage.CreateJalriTorStatus;
import com.aldano.photoTan.network.api.login.model.shared.LoginStatusType;

import com.aldano.photoTan.business.exception.base.ResponseStatusLocalizedException;
import com.aldano.photoTan.business.exception.base.NetworkException;

import storage.ActivationImageStore;

import strings.StringTable;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;

public class ActivationPresenterImpl extends BasePresenter implements ActivationPresenter {
    private final TransactionBundle transaction;
    private final SecurityGate timer;
    private final JalriTorCreator jalriTorApi;
    private final ActivationImageStore signatureSigner;
    private final AuthorizationValidator activationApi;
    /**
     * Passed to the gate only from onConfirm when the flag is on. Successful authentication skips
     * PIN entry and goes straight to requestActivation; each failure path first runs the default
     * handling, then shows a view error.
     */
    private final GateCallback listener = new GateCallback() {

        @Override
        public void onAttestationError(AttestationException e) {
            super.onAttestationError(e);
            ((ActivationView) view).showNoNetworkError();
        }

        @Override
        public void onError(int code, String msg) {
            super.onError(code, msg);
            ((ActivationView) view).showReconnectError();
        }

        @Override
        public void onAuthenticated() {
            requestActivation();
        }
    };

    public ActivationPresenterImpl(ActivationView view, TransactionBundle transaction, SecurityGate timer, AuthorizationValidator activationApi, JalriTorCreator jalriTorApi, ActivationImageStore signatureSigner) {
        super(view);
        this.transaction = transaction;
        this.timer = timer;
        this.activationApi = activationApi;
        this.jalriTorApi = jalriTorApi;
        this.signatureSigner = signatureSigner;
    }

    /**
     * doOnSubscribe closes the overlay and shows loading before the check runs. Errors thrown by
     * verify, such as a DPAPPSFrameworkException, reach handleImageError, which hides loading
     * itself.
     */
    private void activateWithPin(String pin) {
        addStopDisposable(Single.fromCallable(() -> fetchDeviceCode(pin))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onActivationSucceeded)
                .subscribe(this::handleResult, this::handleImageError));
    }

    /**
     * Challenge and signature are read when this is called, not at subscription. buildFlow is
     * subscribed only after validate completes, and the image is stored before openSuccessScreen
     * runs. A failure at any step skips the rest and reaches handleError, and doFinally hides
     * loading in every outcome.
     */
    private void requestActivation() {
        final String challenge = transaction.getChallenge();
        final String signature = transaction.getTransactionModel().getSignature();

        addStopDisposable(activationApi.validate(challenge, signature)
                .andThen(jalriTorApi.buildFlow())
                .map(response -> response.getCreateJalriTor())
                .flatMapCompletable(this::buildImageStore)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onActivationComplete)
                .doFinally(((ActivationView) view)::hideLoading)
                .subscribe(((ActivationView) view)::openSuccessScreen, throwable -> handleError(throwable)));
    }

    /**
     * The first matching type wins: an empty TAN offers a retry, a status response is refined by
     * handleStatusError, a NetworkException shows the server error, and anything else shows the
     * network error.
     */
    private void handleError(Throwable t) {
        app.logging.Logger.e(t, StringTable.get(2190));

        if (t instanceof EmptyTanException) {
            ((ActivationView) view).showRetry();
        } else if (t instanceof ResponseStatusLocalizedException) {
            handleStatusError((ResponseStatusLocalizedException) t);
        } else if (t instanceof NetworkException) {
            ((ActivationView) view).showServerError(t);
        } else {
            ((ActivationView) view).showNetworkError(t);
        }
    }

    private void handleStatusError(ResponseStatusLocalizedException err) {
        ErrorStatus status = err.getResponseStatus();

        // Only a CreateJalriTorStatus with ERROR_ACTIVATION_IMAGE_FORBIDDEN counts as a server
        // error; every other status falls back to the network error.
        if (status instanceof CreateJalriTorStatus && ((CreateJalriTorStatus) status).getLoginStatusType() == LoginStatusType.ERROR_ACTIVATION_IMAGE_FORBIDDEN) {
            ((ActivationView) view).showServerError(err);
        } else {
            ((ActivationView) view).showNetworkError(err);
        }
    }

    /**
     * This is a blocking call, wrapped in fromCallable so it runs on the io scheduler.
     */
    private static Integer fetchDeviceCode(String pin) throws DPAPPSFrameworkException {
        return SdkHolder.getInstance().verify(pin);
    }

    private void onActivationSucceeded(Disposable event) {
        ((ActivationView) view).dismissOverlay();
        ((ActivationView) view).showLoading();
    }

    private void onActivationComplete(Disposable event) {
        ((ActivationView) view).showLoading();
    }

    /**
     * Content is written first; if that throws, the expiration is never saved and the Completable
     * fails.
     */
    private void storeJalriTor(CreateJalriTor image) throws DPAPPSFrameworkException {
        signatureSigner.saveContent(image.getContent());
        signatureSigner.saveExpiration(image.getExpirationInSeconds());
    }

    /**
     * LockoutException is shown as a wrong code, and every other PIN-check error as a timeout.
     */
    private void handleImageError(Throwable t) {
        app.logging.Logger.e(t, StringTable.get(2191));
        ((ActivationView) view).hideLoading();

        if (t instanceof LockoutException) {
            ((ActivationView) view).showWrongCode();
        } else {
            ((ActivationView) view).showTimeout();
        }
    }

    // A result of 0 lets the activation request go ahead
    private void handleResult(int result) {
        // Example: verify returns 0, so requestActivation starts a second chain while loading
        // stays visible; a result of 3 hides loading and shows the failure message.
        if (result == 0) {
            requestActivation();
        } else {
            ((ActivationView) view).hideLoading();
            ((ActivationView) view).showFailure();
        }
    }

    private Completable buildImageStore(final CreateJalriTor image) {
        return Completable.fromAction(() -> storeJalriTor(image));
    }

    @Override
    public void onRetry() {
        ((ActivationView) view).openNextStep();
    }

    @Override
    public void pause() {
        this.timer.cancel();
        super.pause();
    }

    @Override
    public void onCancel() {
        ((ActivationView) view).showCancelled();
    }

    @Override
    public void onClose() {
        ((ActivationView) view).showCancelled();
    }

    @Override
    public void onConfirm() {
        // With the flag off, the overlay collects a PIN and hands it to activateWithPin.
        if (FlagProvider.getInstance().isEnabled()) {
            timer.authenticate(listener);
        } else {
            ((ActivationView) view).attachOverlay(this::activateWithPin);
        }
    }

    @Override
    public void onContinue() {
        ((ActivationView) view).closeDialog();
    }

    @Override
    public void onSkip() {
        ((ActivationView) view).showActivationHelp();
    }

    @Override
    public void start() {
        ((ActivationView) view).showTransaction(transaction.getTransactionModel());
    }

    /**
     * Unlike onConfirm, reload ignores the flag and always asks for a PIN.
     */
    @Override
    public void onReload() {
        ((ActivationView) view).attachOverlay(this::activateWithPin);
    }
}
