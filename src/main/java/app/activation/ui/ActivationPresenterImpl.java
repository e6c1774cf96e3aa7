/*
 * Drives the activation screen: start() shows QR code content loaded from the TransactionLoader,
 * and onActivate() fetches the stored activation id and key, runs the activation use case with the
 * entered serial, then clears the stored activation. Background work runs on the I/O scheduler and
 * results return on the main thread. The navigated flag links a successful activation to stop().
 */
package app.activation.ui;

import app.activation5.ActivationExecute;
import app.base2.BasePresenter;
import app.errors.EmptyTanException;
import io.reactivex.rxjava3.disposables.Disposable;
import app.logging.Logger;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import app.sdk.SdkInitializer;
import com.aldano.photoTan.business.exception.base.ResponseStatusLocalizedException;
import app.transaction.TransactionLoader;

import android.util.Pair;

import com.aldano.photoTan.network.api.login.model.activation.execute.error.ExecuteActivateErrorResponseStatus;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;

import strings.StringTable;

public class ActivationPresenterImpl extends BasePresenter implements ActivationPresenter {

    private final TransactionLoader service;
    private final ActivationExecute activationUseCase;
    private String serial;
    /**
     * Set once activation succeeds, so that stop() leaves the progress display shown.
     */
    private boolean navigated;

    public ActivationPresenterImpl(ActivationView view, TransactionLoader service, ActivationExecute activationUseCase) {
        super(view);
        this.service = service;
        this.activationUseCase = activationUseCase;
    }

    /**
     * Runs through doOnError before the switch to the main thread; an empty TAN or a wrong key
     * leaves the SDK and the stored activation intact so the user can try again.
     */
    private void handleStartError(Throwable error) {
        if (!(error instanceof EmptyTanException) && !isWrongAuthorizationKey(error)) {
            deactivate();
            this.service.clearActivation();
        }
    }

    private void activate(String serial) {
        final Single activate = activationSource();
        // zipWith waits for both the id and the key, which become pair.first and pair.second for
        // buildActivation; the stored activation is cleared only after the use case completes.
        addStopDisposable(checkSource().zipWith(activate, (id, key) -> new Pair<>(id, key))
                .flatMapCompletable(pair -> buildActivation(serial, (Pair) pair))
                .andThen(retrySource())
                .doOnError(throwable -> handleStartError(throwable))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> onActivationDone(disposable))
                .doFinally(((ActivationView)this.view)::hideLoading)
                .subscribe(() -> onFinished(),
                        throwable -> handleActivateError(throwable)));
    }

    private Single activationSource() {
        return Single.fromCallable(this.service::getActivationKey);
    }

    private Completable retrySource() {
        return Completable.fromAction(this.service::clearActivation);
    }

    private Single checkSource() {
        return Single.fromCallable(this.service::getActivationId);
    }

    /**
     * An EmptyTanException offers a retry, a wrong authorization key or password shows the error,
     * and anything else shows an authorization error.
     */
    private void handleActivateError(Throwable error) {
        Logger.e(error, StringTable.get(3805));
        if (error instanceof EmptyTanException) {
            ((ActivationView)this.view).showRetry();
        }
        else if (isWrongAuthorizationKey(error)) {
            ((ActivationView)this.view).showError(error);
        }
        else {
            ((ActivationView)this.view).showAuthError(error);
        }
    }

    private boolean isWrongAuthorizationKey(Throwable throwable) {
        return throwable instanceof ResponseStatusLocalizedException &&
                ((ResponseStatusLocalizedException) throwable).getResponseStatus() == ExecuteActivateErrorResponseStatus.WRONG_AUTHORIZATION_KEY_OR_PASSWORD;
    }

    private CompletableSource buildActivation(String serial, Pair pair) {
        return this.activationUseCase.execute((String) pair.first, (String) pair.second, serial);
    }

    /**
     * Runs on subscription, so loading shows before any background work; doFinally hides it on
     * completion, error or disposal.
     */
    private void onActivationDone(Disposable event) {
        ((ActivationView)this.view).showLoading();
    }

    private static void logError(Throwable error) {
        Logger.e(error, StringTable.get(3806));
    }

    /**
     * A framework failure is logged and swallowed, so the caller still goes on to clear the stored
     * activation.
     */
    private void deactivate() {
        try {
            SdkInitializer.getInstance().reset();
        } catch (DPAPPSFrameworkException e) {
            Logger.e(e, StringTable.get(3807));
        }
    }

    private void onFinished() {
        this.navigated = true;
        ((ActivationView)this.view).showProgress();
    }

    @Override
    public void onSerialChanged(String serial) {
        this.serial = serial;
        // The button is enabled only for exactly seven characters: "ABC1234" enables it, while
        // "ABC123" and "ABC12345" disable it.
        int length = serial.length();
        ((ActivationView)this.view).setButtonEnabled(length == 7);
    }

    @Override
    public void onRetry() {
        ((ActivationView)this.view).navigateBack();
    }

    @Override
    public void onDismiss() {
        ((ActivationView)this.view).navigateBack();
    }

    @Override
    public void onActivate() {
        this.activate(this.serial);
    }

    @Override
    public void start() {
        // A failure is only logged, and no QR code is shown.
        final Single<String> v = Single.fromCallable(this.service::getQrCodeContent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        final ActivationView activationView = (ActivationView)view;

        addStopDisposable(v.subscribe(
                activationView::showQrCode,
                s -> logError(s)));
    }

    @Override
    public void stop() {
        // Hides the progress display only when activation has not succeeded, before the base class
        // stops.
        if (!this.navigated) {
            ((ActivationView)this.view).hideProgress();
        }
        super.stop();
    }
}
