/*
 * Presenter logic shared by the transaction screens; it runs each framework call on the IO
 * scheduler and delivers the result to the view on the main thread. The view first calls
 * checkRootDetection. A rooted result tells the view to exit; otherwise a one-time chain
 * initializes the activation use case and the root detector's storage and then calls start.
 * Authorization tokens become transactions for the view, and notifications become
 * pending-transaction dialogs built with the stored activation. An activation removal
 * reinitializes the SDK and related state and then sends the view to the main screen. Errors in
 * each chain are only logged.
 */
package app.transaction.ui;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import app.base2.BasePresenter;
import app.notify.NotificationHelper;

import app.push.TransactionNotificationService;

import mapper.TransactionMapper;

import com.aldano.photoTan.mvp.model.ObnezaActivation;
import com.aldano.photoTan.network.notification.model.NotificationTransaction;

import app.obneza.access.ObnezaRepositoryFactory;

import solleza.RaspChecker;

import app.transaction.TransactionLoader;

import config.ConfigLoader;

import storage.SecureStorage;

import activation.ActivationUseCase;

import app.flags.FlagProvider;

import app.sdk.SdkInitializer;

import strings.StringTable;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;

public abstract class TransactionBasePresenter<V extends TransactionView> extends BasePresenter<V> implements TransactionPresenter {

    /**
     * Set before the chain runs, so a failed chain is not started again by this presenter.
     */
    private boolean initialized;
    private final ActivationUseCase activationUseCase;
    private final NotificationHelper securityInitializer;
    private final ConfigLoader configLoader;

    private final RaspChecker rootDetector;

    public TransactionBasePresenter(V view, ActivationUseCase activationUseCase, NotificationHelper securityInitializer,
                                    ConfigLoader configLoader, RaspChecker rootDetector) {
        super(view);
        this.activationUseCase = activationUseCase;
        this.securityInitializer = securityInitializer;
        this.configLoader = configLoader;
        this.rootDetector = rootDetector;
    }

    /**
     * Failures are logged and swallowed, so clearObnezaState never throws.
     */
    private void clearSecureStorage() {
        try {
            SecureStorage.getInstance().clear();
        } catch (DPAPPSFrameworkException e) {
            app.logging.Logger.e(e, StringTable.get(1627), new Object[0]);
        }
    }

    /**
     * Starts the chain at most once per presenter, however many not-rooted results arrive. On
     * success start runs on the main thread; on failure the error is only logged.
     */
    private void startInitializationOnce() {
        if (!this.initialized) {
            this.initialized = true;
            // initialize is chained first, then rootDetector.getStorage, then start.
            addStopDisposable(Completable.fromAction(this.activationUseCase::initialize)
                    .andThen(Completable.fromAction(this.rootDetector::getStorage))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::start, TransactionBasePresenter::logInitializationError)
            );
        }
    }


    private static void initializeSdk() throws DPAPPSFrameworkException {
        SdkInitializer.getInstance().initialize();
    }

    private static void configureSecurity() {
        FlagProvider.getInstance().setEnabled(false);
    }

    private static void logInitializationError(Throwable throwable) {
        app.logging.Logger.e(throwable, StringTable.get(1628), new Object[0]);
    }

    private static void logRootCheckError(Throwable throwable) {
        app.logging.Logger.e(throwable, StringTable.get(1629), new Object[0]);
    }

    private static ObnezaActivation loadActivation() throws DPAPPSFrameworkException {
        return ObnezaRepositoryFactory.createRepository().getActivation();
    }

    private static SingleSource<NotificationTransaction> createTransactionScreen(NotificationTransaction notificationTransaction, ObnezaActivation activation) {
        return new TransactionNotificationService().processSingleTransaction(notificationTransaction, activation);
    }

    private static void logTransactionLoadError(Throwable throwable) {
        app.logging.Logger.e(throwable, StringTable.get(1630), new Object[0]);
    }

    private static NotificationTransaction parseTransaction(String authorizationToken) {
        return TransactionMapper.parse(authorizationToken);
    }

    private static void logAuthorizationError(Throwable throwable) {
        app.logging.Logger.e(throwable, StringTable.get(1631), new Object[0]);
    }

    /**
     * A rooted device ends the flow at the view's fatal error and skips initialization.
     */
    private void onRootCheckResult(boolean isRooted) {
        if (isRooted) {
            view.showFatalErrorAndExit();
            return;
        }
        startInitializationOnce();
    }

    @Override
    public void onAuthorizationTokenReceived(String authorizationToken) {
        // Parsing runs on the IO scheduler; if it fails, the error is logged and the view is not
        // called.
        addDisposable(Single.fromCallable(() -> parseTransaction(authorizationToken))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::showTransactionNotification, TransactionBasePresenter::logAuthorizationError), true);
    }

    protected void reinitializeAndNavigateToMain() {
        // Each step starts only after the previous one completes: SDK initialization, security
        // flag, clearing notifications, loading the configuration, loading transactions. The first
        // failure skips the remaining steps and navigateToMain is not called, so the view stays
        // where it is.
        addStopDisposable(Completable.fromAction(TransactionBasePresenter::initializeSdk)
                .andThen(Completable.fromAction(TransactionBasePresenter::configureSecurity))
                .andThen(Completable.fromAction(securityInitializer::clearNotifications))
                .andThen(Completable.fromAction(configLoader::load))
                .andThen(Completable.fromAction(TransactionLoader.getInstance()::load))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::navigateToMain, TransactionBasePresenter::logInitializationError)
        );
    }

    @Override
    public void onTransactionNotification(NotificationTransaction notification) {
        // Reads the activation on IO and passes it with the notification to
        // TransactionNotificationService. The transaction it emits goes to
        // showPendingTransactionDialog, whose accept action comes back through
        // onTransactionAccepted.
        addStopDisposable(Single.fromCallable(TransactionBasePresenter::loadActivation)
                .flatMap((activation) -> TransactionBasePresenter.createTransactionScreen(notification, activation))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::showPendingTransactionDialog, TransactionBasePresenter::logTransactionLoadError)
        );
    }

    @Override
    public void checkRootDetection() {
        // Called by the view after creation; the result is handled on the main thread because
        // onRootCheckResult may call the view.
        addStopDisposable(this.rootDetector.checkRoot()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onRootCheckResult, TransactionBasePresenter::logRootCheckError)
        );
    }

    @Override
    public void onActivationRemoved() {
        // Triggered by the activation-removed broadcast the view receives while resumed.
        reinitializeAndNavigateToMain();
    }

    @Override
    public void clearObnezaState() {
        // Only storage is cleared here; navigation is left to the view.
        clearSecureStorage();
    }

    @Override
    public void onTransactionAccepted(NotificationTransaction notification) {
        // Acceptance needs no further work here, so the view opens the detail screen directly.
        view.openPendingTransaction(notification);
    }
}
