/*
 * Drives the activation screen: turning the view's switch on activates the device, and turning it
 * off deregisters it; each outcome is sent back to the view as switch state, loading, dialogs or a
 * finish call. Both flows start from the same stored activation, read from the repository once and
 * then cached in a field. The registration or deregistration service runs on the io scheduler, and
 * results come back on the main thread. Turning the switch on first passes a notification
 * permission request on Android 13 and newer, or a notifications-enabled check on older releases.
 * start loads the token details and syncs the switch, while resume only re-syncs the switch.
 */
package app.activation4;

import kotlin.Unit;

import app.base2.BasePresenter;
import app.obneza.access.ObnezaRepositoryFactory;
import app.errors.EmptyTanException;
import app.errors.ErrorDialogInfo;
import app.notify.NotificationHelper;
import app.notify.NotificationPermissionChecker;
import app.permission2.PermissionHelper;
import app.push.DeregistrationService;
import app.push.RegistrationService;
import io.reactivex.rxjava3.core.Single;

import android.text.TextUtils;

import com.aldano.photoTan.mvp.model.ObnezaActivation;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Completable;

import io.reactivex.rxjava3.disposables.Disposable;

import strings.StringTable;

import config.ConfigLoader;

import app.logging.Logger;

import io.reactivex.rxjava3.schedulers.Schedulers;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;

public class ActivationPresenterImpl extends BasePresenter implements ActivationPresenter {

    private final PermissionHelper permissionHelper;
    private final ConfigLoader deviceProbe;
    private final RegistrationService sessionService;
    private final DeregistrationService tokenService;
    private final NotificationHelper storageService;
    private final NotificationPermissionChecker loginGate;

    /**
     * Null until the first successful repository load, after which getActivationSingle reuses it.
     * It stays null after a failed load, so the next flow reads the repository again.
     */
    private ObnezaActivation activation;

    ActivationPresenterImpl(
            ActivationView view,
            ConfigLoader deviceProbe,
            RegistrationService sessionService,
            DeregistrationService tokenService,
            NotificationHelper storageService,
            PermissionHelper permissionHelper,
            NotificationPermissionChecker loginGate
    ) {
        super(view);
        this.deviceProbe = deviceProbe;
        this.sessionService = sessionService;
        this.tokenService = tokenService;
        this.storageService = storageService;
        this.permissionHelper = permissionHelper;
        this.loginGate = loginGate;
    }

    @Override
    public void resume() {
        super.resume();
        // Re-syncs the switch with the stored flag on every resume without reloading the token
        // details.
        this.showStartupState();
    }

    @Override
    public void onTokenSwitchChanged(boolean isChecked) {
        // On goes through the permission path before activating; off runs renewToken, which
        // deregisters and then clears notifications.
        if (isChecked) {
            this.checkPermissionsThenActivate();
        } else {
            this.renewToken();
        }
    }

    /**
     * Only calls showLoading3 on the view; no activation work starts here.
     */
    @Override
    public void onContinue() {
        ((ActivationView) view).showLoading3();
    }

    /**
     * Delegates to the view's openAppSettings; presenter state is unchanged.
     */
    @Override
    public void onOpenHome() {
        ((ActivationView) view).openAppSettings();
    }

    @Override
    public void onRetry() {
        // Do nothing
    }

    /**
     * On API 33 and above the runtime notification permission is requested. A grant goes straight
     * to activateDevice without the notifications-enabled check, a plain denial turns the switch
     * off, and a permanent denial also calls requestCameraPermission on the view.
     */
    private void checkPermissionsThenActivate() {
        if (permissionHelper.isAndroid13OrNewer()) {
            permissionHelper.requestNotifications(
                    () -> onPermissionGranted(),
                    () -> onPermissionDeniedOnce(),
                    () -> onPermissionDeniedPermanently()
            );

        } else {
            activateIfAuthorized();
        }
    }

    private void activateIfAuthorized() {
        // Below API 33 the system notification setting decides; when it is disabled, the switch
        // goes back off and the view's requestCameraPermission is called instead of activating.
        if (this.loginGate.areNotificationsEnabled()) {
            this.activateDevice();

        } else {
            ((ActivationView) view).disableSwitch();
            ((ActivationView) view).requestCameraPermission();
        }
    }

    @Override
    public void start() {
        // Token details load asynchronously while the switch is synced at once from the stored
        // flag.
        this.loadActivation();
        this.showStartupState();
    }

    private void showStartupState() {
        // isActivated becomes true only through getActivateScheduler, after a registration has
        // completed.
        if (this.deviceProbe.isActivated()) {
            ((ActivationView) view).enableSwitch();

        } else {
            ((ActivationView) view).disableSwitch();
        }
    }

    /**
     * markActivated runs only after registration completes, so a failed registration leaves
     * isActivated unchanged. showLoading runs at subscription, and hideLoading runs in doFinally
     * after either outcome.
     */
    private void activateDevice() {
        // subscribeOn(io) moves the repository read, register and markActivated off the caller's
        // thread, and observeOn delivers the result callbacks on the main thread. doOnSubscribe
        // sits below subscribeOn, so showLoading runs on the subscribing thread before that work
        // starts. A failure at any upstream step skips the rest and reaches onActivationFailed.
        addDisposable(this.getActivationSingle()
                .flatMapCompletable(item -> sessionService.register((ObnezaActivation) item))
                .andThen(this.getActivateScheduler())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onActivationSucceeded)
                .doFinally(((ActivationView) view)::hideLoading)
                .subscribe(this::onActivationEmpty, this::onActivationFailed),
                true);
    }

    private void renewToken() {
        // Mirrors activateDevice with deregister in place of register. clearNotifications runs
        // only after deregistration completes, and a failure skips it and goes to onRenewFailed.
        addStopDisposable(this.getActivationSingle()
                .flatMapCompletable(item -> tokenService.deregister((ObnezaActivation) item))
                .andThen(this.getRenewScheduler())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onRenewSucceeded)
                .doFinally(((ActivationView) view)::hideLoading)
                .subscribe(this::onRenewEmpty, this::onRenewFailed));
    }

    private void loadActivation() {
        // Only fills the token fields; a load error is logged and the view is left as it is.
        addStopDisposable(this.getActivationSingle()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        item -> this.showActivation((ObnezaActivation) item),
                        error -> logError((Throwable) error)
                ));
    }

    /**
     * The first call defers the repository read until subscription and stores the result through
     * cacheActivation; later calls emit the cached object without reading the repository. A
     * DPAPPSFrameworkException, or a null result, arrives at subscribers as an RxJava error
     * signal.
     */
    private Single getActivationSingle() {
        return
                (activation == null)
                        ? (Single.fromCallable(ActivationPresenterImpl::loadStoredActivation).map(this::cacheActivation))
                        : (Single.just(activation));
    }

    private void showActivation(ObnezaActivation activation) {
        // TextUtils.isEmpty treats null and "" alike, so in both cases the name label keeps its
        // current text; the id is set regardless.
        if (!TextUtils.isEmpty(activation.getTokenName())) {
            ((ActivationView) view).setTokenName(activation.getTokenName());
        }

        ((ActivationView) view).setTokenId(activation.getTokenId());
    }

    /**
     * Wired as doOnSubscribe, so it runs when activation starts, not when it succeeds.
     */
    private void onActivationSucceeded(Disposable result) {
        ((ActivationView) view).showLoading();
    }

    /**
     * Wired as doOnSubscribe on the renewal chain, so loading shows as soon as deregistration
     * starts.
     */
    private void onRenewSucceeded(Disposable result) {
        ((ActivationView) view).showLoading();
    }

    private static ObnezaActivation loadStoredActivation() throws DPAPPSFrameworkException {
        return ObnezaRepositoryFactory.createRepository().getActivation();
    }

    private ObnezaActivation cacheActivation(ObnezaActivation activation) {
        // The assignment is also the map result, so the same object is both cached and passed
        // downstream.
        return this.activation = activation;
    }

    private static void logError(Throwable e) {
        Logger.error(e, StringTable.get(697));
    }

    private void onActivationFailed(Throwable e) {
        Logger.error(e, StringTable.get(698));
        // handleError picks the dialog first; the switch then goes back off because isActivated
        // was never set.
        this.handleError(e);
        ((ActivationView) view).disableSwitch();
    }

    /**
     * Completion handler of the activation chain, reached only after register and markActivated
     * both succeeded.
     */
    private void onActivationEmpty() {
        ((ActivationView) view).enableSwitch();
        ((ActivationView) view).finishActivation();
    }

    /**
     * A failed renewal leaves the switch on, matching the state before it was turned off.
     */
    private void onRenewFailed(Throwable e) {
        Logger.error(e, StringTable.get(699));
        this.handleError(e);
        ((ActivationView) view).enableSwitch();
    }

    /**
     * Completion handler reached after deregister and clearNotifications both finished.
     */
    private void onRenewEmpty() {
        ((ActivationView) view).disableSwitch();
        ((ActivationView) view).finishActivation();
    }

    private Unit onPermissionDeniedOnce() {
        ((ActivationView) view).disableSwitch();
        // Returning Unit.INSTANCE lets these handlers act as the value-returning callbacks that
        // PermissionHelper invokes through get.
        return Unit.INSTANCE;
    }

    private Unit onPermissionDeniedPermanently() {
        ((ActivationView) view).disableSwitch();
        ((ActivationView) view).requestCameraPermission();
        return Unit.INSTANCE;
    }

    private Unit onPermissionGranted() {
        this.activateDevice();
        return Unit.INSTANCE;
    }

    private Completable getRenewScheduler() {
        // fromAction defers clearNotifications until andThen subscribes to it, which happens only
        // after deregister completes.
        return Completable.fromAction(storageService::clearNotifications);
    }

    private Completable getActivateScheduler() {
        return Completable.fromAction(deviceProbe::markActivated);
    }

    private void handleError(Throwable e) {
        // Checks run in order and the first match wins: EmptyTanException shows the retry dialog,
        // ErrorDialogInfo opens the tutorial, and any other error goes to showError.
        if (e instanceof EmptyTanException) {
            ((ActivationView) view).showRetryDialog();

        } else if (e instanceof ErrorDialogInfo) {
            ((ActivationView) view).openTutorial();

        } else {
            ((ActivationView) view).showError(e);
        }
    }
}
