/*
 * Runs an activation screen: start reads the stored activation off the main thread and shows its
 * token id, and activate runs one serial chain on the io scheduler. That chain reads the stored
 * activation, deregisters it when the config loader reports enabled, initializes the SDK, and then
 * disables the flag, clears notifications and reloads config. Completion and errors come back on
 * the main thread, where the view shows loading, progress, the token id or the error. Both
 * subscriptions are passed to addStopDisposable from the base presenter.
 */
package app.activation3;

import app.base2.BasePresenter;

import config.ConfigLoader;

import app.obneza.access.ObnezaRepositoryFactory;

import app.flags.FlagProvider;

import app.notify.NotificationHelper;

import app.push.DeregistrationService;

import io.reactivex.rxjava3.core.Completable;

import io.reactivex.rxjava3.core.Single;

import com.aldano.photoTan.mvp.model.ObnezaActivation;

import io.reactivex.rxjava3.disposables.Disposable;

import app.logging.Logger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.schedulers.Schedulers;

import app.sdk.SdkInitializer;

import strings.StringTable;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;

public class ActivationPresenter extends BasePresenter implements ActivationPresenterContract {
    private final DeregistrationService activationUseCase;
    private final NotificationHelper licenseManager;
    private final ConfigLoader transactionManager;

    public ActivationPresenter(ActivationView view, DeregistrationService deregistrationService, NotificationHelper notificationHelper, ConfigLoader configLoader) {
        super(view);
        this.activationUseCase = deregistrationService;
        this.licenseManager = notificationHelper;
        this.transactionManager = configLoader;
    }

    /**
     * fromAction defers the SDK initialization until subscription, so it runs on the io thread and
     * only after the deregistration step has completed.
     */
    private Completable syncLicense() {
        return Completable.fromAction(() -> initLicenseStore());
    }

    /**
     * When the config loader reports disabled, this step completes at once and the chain moves
     * straight on to SDK initialization.
     */
    private Completable activateDevice(ObnezaActivation obnezaActivation) {
        return this.transactionManager.isEnabled() ? this.activationUseCase.deregister(obnezaActivation) : Completable.complete();
    }

    private static void initLicenseStore() throws DPAPPSFrameworkException {
        SdkInitializer.getInstance().initialize();
    }

    /**
     * The flag is turned off, then notifications are cleared, then config is loaded; an exception
     * from any of these fails the chain and reaches onActivationError.
     */
    private void resetState() throws DPAPPSFrameworkException {
        FlagProvider.getInstance().setEnabled(false);
        this.licenseManager.clearNotifications();
        this.transactionManager.load();
    }

    private static ObnezaActivation loadStoredActivation() throws DPAPPSFrameworkException {
        return ObnezaRepositoryFactory.createRepository().getActivation();
    }

    /**
     * Called from doOnSubscribe; the matching hideLoading sits in doFinally, so the loading state
     * is cleared after success, error or disposal.
     */
    private void onInstanceActivated(Disposable resultEvent) {
        ((ActivationView) this.view).showLoading();
    }

    private static ObnezaActivation loadStoredActivationForStart() throws DPAPPSFrameworkException {
        return ObnezaRepositoryFactory.createRepository().getActivation();
    }

    private void onActivationSuccess(ObnezaActivation obnezaActivation) {
        ((ActivationView) this.view).showTokenId(obnezaActivation.getTokenId());
    }

    private Completable createResetChain() {
        return Completable.fromAction(() -> resetState());
    }

    /**
     * Both start and activate send their errors here: the throwable is logged, then handed to the
     * view.
     */
    private void onActivationError(Throwable th) {
        Logger.error(th, StringTable.get(2784), new Object[0]);
        ((ActivationView) this.view).showError(th);
    }

    /**
     * Reads the repository on io and shows the token id on the main thread; a read failure goes to
     * onActivationError instead.
     */
    private void observeActivation() {
        addStopDisposable(Single.fromCallable(() -> loadStoredActivationForStart()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(obnezaActivation -> onActivationSuccess(obnezaActivation), th -> onActivationError(th)));
    }

    @Override // app.activation3.ActivationPresenterContract
    public void activate() {
        // subscribeOn(io) runs the repository read and every Completable step off the main thread,
        // and observeOn(mainThread) delivers showProgress or the error to the view; a failure at
        // any step skips the remaining steps.
        addStopDisposable(Single.fromCallable(() -> loadStoredActivation()).flatMapCompletable(obnezaActivation -> activateDevice(obnezaActivation)).andThen(syncLicense()).andThen(createResetChain()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(resultEvent -> onInstanceActivated(resultEvent)).doFinally(((ActivationView) this.view)::hideLoading).subscribe(((ActivationView) this.view)::showProgress, th -> onActivationError(th)));
    }

    @Override // app.base2.BasePresenter, app.base2.Presenter
    public void start() {
        observeActivation();
    }
}
