/*
 * Drives the activation screen: user actions come in through the ActivationPresenter methods, and
 * results go out to the view, which every call casts from the inherited field to ActivationView.
 * Activate first passes a notification-permission check. When flowGuard.isAndroid13OrNewer() is
 * true, flowGuard.requestNotifications does the check; otherwise permissionGate does. After that
 * check, one Rx chain loads the stored activation, registers it, then loads the config on the io
 * scheduler. It reports success, or an error sorted by type, back on the main thread. The other
 * actions map straight to view navigation, and start() prefetches the config ahead of that load.
 */
package app.activation;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Single;

import app.base2.BasePresenter;

import app.obneza.access.ObnezaRepositoryFactory;

import app.errors.EmptyTanException;
import app.errors.ErrorDialogInfo;

import app.notify.NotificationPermissionChecker;

import app.permission2.PermissionHelper;

import app.push.RegistrationService;

import kotlin.Unit;


import strings.StringTable;

import config.ConfigLoader;

import com.aldano.photoTan.mvp.model.ObnezaActivation;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;

public class ActivationPresenterImpl extends BasePresenter implements ActivationPresenter {
    private final ConfigLoader dataStore;
    private final RegistrationService activator;
    private final PermissionHelper flowGuard;
    private final NotificationPermissionChecker permissionGate;

    public ActivationPresenterImpl(ActivationView view, ConfigLoader dataStore,
                                   RegistrationService activator, PermissionHelper flowGuard,
                                   NotificationPermissionChecker permissionGate) {
        super(view);
        this.dataStore = dataStore;
        this.activator = activator;
        this.flowGuard = flowGuard;
        this.permissionGate = permissionGate;
    }

    /**
     * requestNotifications gets three callbacks: the first activates, the second does nothing, and
     * the third asks the view for requestLocationPermission.
     */
    private void startActivationFlow() {
        if (flowGuard.isAndroid13OrNewer()) {
            flowGuard.requestNotifications(this::activateAndIgnore, this::doNothing, this::requestPermissionsAndIgnore);
        } else {
            ensureActivated();
        }
    }

    /**
     * Activation starts only when notifications are enabled; otherwise the view is asked to
     * request permission and nothing is loaded.
     */
    private void ensureActivated() {
        if (permissionGate.areNotificationsEnabled()) {
            activate();
        } else {
            ((ActivationView) view).requestLocationPermission();
        }
    }

    /**
     * A DPAPPSFrameworkException thrown here is turned by Single.fromCallable into an error
     * signal, so it ends in handleError rather than escaping.
     */
    private static ObnezaActivation loadObnezaActivation() throws DPAPPSFrameworkException {
        return ObnezaRepositoryFactory.createRepository().getActivation();
    }

    /**
     * Takes the Disposable only to fit doOnSubscribe's consumer; showLoading runs when the chain
     * is subscribed, before the io work starts.
     */
    private void onActivationStarted(Disposable disposable) {
        ((ActivationView) view).showLoading();
    }

    /**
     * Adapters for requestNotifications; each returns Unit.INSTANCE.
     */
    private Unit doNothing() {
        return Unit.INSTANCE;
    }

    private Unit requestPermissionsAndIgnore() {
        ((ActivationView) view).requestLocationPermission();
        return Unit.INSTANCE;
    }

    private Unit activateAndIgnore() {
        activate();
        return Unit.INSTANCE;
    }

    /**
     * fromAction defers dataStore.load until this Completable is subscribed, so the load runs
     * after registration completes and on the io scheduler, not when the chain is assembled.
     */
    private CompletableSource createDataSource() {
        return Completable.fromAction(dataStore::load);
    }

    /**
     * Every error is logged first; then its type picks the reaction: EmptyTanException calls
     * requestPermissions, ErrorDialogInfo calls showRootWarning, and any other throwable goes to
     * showError.
     */
    private void handleError(Throwable throwable) {
        app.logging.Logger.e(throwable, StringTable.get(1159));
        if (throwable instanceof EmptyTanException) {
            ((ActivationView) view).requestPermissions();
        } else if (throwable instanceof ErrorDialogInfo) {
            ((ActivationView) view).showRootWarning();
        } else {
            ((ActivationView) view).showError(throwable);
        }
    }

    /**
     * Built from loadObnezaActivation, activator.register and the config load, in that order.
     * Success reports onActivationSucceeded and any error goes to handleError.
     */
    private void activate() {
        // hideLoading sits in doFinally, so the spinner is cleared on success, on error and on
        // disposal alike. The resulting Disposable is handed to addDisposable so the base
        // presenter keeps hold of it.
        addDisposable(Single.fromCallable(ActivationPresenterImpl::loadObnezaActivation)
                .flatMapCompletable(activator::register)
                .andThen(createDataSource())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onActivationStarted)
                .doFinally(((ActivationView) view)::hideLoading)
                .subscribe(((ActivationView) view)::onActivationSucceeded, this::handleError), true);
    }

    /**
     * Primary action, retry and skip all end with onActivationFinished; only dismiss differs,
     * showing support instead.
     */
    @Override
    public void onPrimaryAction() {
        ((ActivationView) view).onActivationFinished();
    }

    @Override
    public void onDismissed() {
        ((ActivationView) view).showSupport();
    }

    @Override
    public void onRetry() {
        ((ActivationView) view).onActivationFinished();
    }

    @Override
    public void onActivateClicked() {
        startActivationFlow();
    }

    @Override
    public void onSkipClicked() {
        ((ActivationView) view).onActivationFinished();
    }

    @Override
    public void start() {
        // super.start() runs before the prefetch, so base setup is done before the config store is
        // touched.
        super.start();
        dataStore.prefetch();
    }
}
