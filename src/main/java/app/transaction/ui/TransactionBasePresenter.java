package app.transaction.ui;

import app.base2.BasePresenter;
import app.notify.NotificationHelper;

import app.push.TransactionNotificationService;

import mapper.TransactionMapper;

import com.aldano.photoTan.mvp.model.ObnezaActivation;
import com.aldano.photoTan.network.notification.model.NotificationTransaction;

import app.obneza.access.ObnezaRepositoryFactory;

import solleza.RaspChecker;

import loader.TransactionLoader;

import config.ConfigLoader;

import securestorage.SecureStorage;

import activation.ActivationUseCase;

import app.flags.FlagProvider;

import initializer.SdkInitializer;

import strings.StringTable;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;

/**
 * Shared transaction logic: gates startup behind the root check and rebuilds SDK state when the
 * activation is removed.
 */
public abstract class TransactionBasePresenter extends BasePresenter<TransactionView> implements TransactionPresenter {

    private boolean initialized;
    private final ActivationUseCase activationUseCase;
    private final NotificationHelper securityInitializer;
    private final ConfigLoader configLoader;

    private final RaspChecker rootDetector;

    public TransactionBasePresenter(TransactionView view, ActivationUseCase activationUseCase, NotificationHelper securityInitializer,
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
            x6.a_2.e(e, StringTable.get(1627), new Object[0]);
        }
    }

    /**
     * initialized is set before the chain is built, so later root results never start it again,
     * even if the first run failed; nothing resets it.
     */
    private void startInitializationOnce() {
        if (!this.initialized) {
            this.initialized = true;
            // isActivated is chained first, then rootDetector.getStorage, then start.
            addStopDisposable(h5.b_2.j(this.activationUseCase::isActivated)
                    .c(h5.b_2.j(this.rootDetector::getStorage))
                    .q(y5.a_2.b())
                    .k(g5.b_2.e())
                    .n(this::start)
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
        x6.a_2.e(throwable, StringTable.get(1628), new Object[0]);
    }

    private static void logRootCheckError(Throwable throwable) {
        x6.a_2.e(throwable, StringTable.get(1629), new Object[0]);
    }

    private static ObnezaActivation loadActivation() throws DPAPPSFrameworkException {
        return ObnezaRepositoryFactory.createRepository().getActivation();
    }

    private static h5.p_2<NotificationTransaction> createTransactionScreen(NotificationTransaction notificationTransaction, ObnezaActivation activation) {
        return new TransactionNotificationService().processSingleTransaction(notificationTransaction, activation);
    }

    private static void logTransactionLoadError(Throwable throwable) {
        x6.a_2.e(throwable, StringTable.get(1630), new Object[0]);
    }

    private static NotificationTransaction parseTransaction(String authorizationToken) {
        return TransactionMapper.parse(authorizationToken);
    }

    private static void logAuthorizationError(Throwable throwable) {
        x6.a_2.e(throwable, StringTable.get(1631), new Object[0]);
    }

    /**
     * A rooted device gets only the fatal exit dialog, and initialization is skipped.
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
        addDisposable(h5.l_2.n(() -> parseTransaction(authorizationToken))
                .v(y5.a_2.b())
                .q(g5.b_2.e())
                .t(view::showTransactionNotification, TransactionBasePresenter::logAuthorizationError), true);
    }

    /**
     * SDK initialization is chained ahead of the security flag, notification clearing and both
     * loaders; navigation comes last.
     */
    protected void reinitializeAndNavigateToMain() {
        addStopDisposable(h5.b_2.j(TransactionBasePresenter::initializeSdk)
                .c(h5.b_2.j(TransactionBasePresenter::configureSecurity))
                .c(h5.b_2.j(securityInitializer::clearNotifications))
                .c(h5.b_2.j(configLoader::load))
                .c(h5.b_2.j(TransactionLoader.getInstance()::load))
                .q(y5.a_2.b())
                .k(g5.b_2.e())
                .o(view::navigateToMain, TransactionBasePresenter::logInitializationError)
        );
    }

    /**
     * The stored activation is loaded first because processSingleTransaction needs it together
     * with the notification.
     */
    @Override
    public void onTransactionNotification(NotificationTransaction notification) {
        addStopDisposable(h5.l_2.n(TransactionBasePresenter::loadActivation)
                .k((activation) -> TransactionBasePresenter.createTransactionScreen(notification, activation))
                .v(y5.a_2.b())
                .q(g5.b_2.e())
                .t(view::showPendingTransactionDialog, TransactionBasePresenter::logTransactionLoadError)
        );
    }

    /**
     * onRootCheckResult is the only path here to the exit dialog or to initialization, so a check
     * that ends in logRootCheckError does neither.
     */
    @Override
    public void checkRootDetection() {
        addStopDisposable(this.rootDetector.checkRoot()
                        .v(y5.a_2.b())
                        .q(g5.b_2.e())
                        .t(this::onRootCheckResult, TransactionBasePresenter::logRootCheckError)
        );
    }

    @Override
    public void onActivationRemoved() {
        reinitializeAndNavigateToMain();
    }

    @Override
    public void clearObnezaState() {
        clearSecureStorage();
    }

    @Override
    public void onTransactionAccepted(NotificationTransaction notification) {
        view.openPendingTransaction(notification);
    }
}
