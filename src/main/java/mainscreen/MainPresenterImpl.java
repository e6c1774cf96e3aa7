package mainscreen;

import activation.ActivationUseCase;

import app.biometric.Biometric;

import config.ConfigLoader;

import state.ActivationState;

import app.flags.FlagProvider;

import app.logging.Logger;

import app.menu.MenuNode;

import app.menu.MenuType;

import app.notify.NotificationHelper;

import io.reactivex.rxjava3.core.Completable;

import io.reactivex.rxjava3.schedulers.Schedulers;

import activation.ActivationManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import app.transaction.TransactionLoader;

import app.transaction.ui.TransactionBasePresenter;

import obneza.ObnezaManager;

import menu.MenuBuilder;

import solleza.RaspChecker;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;

import app.sdk.SdkInitializer;

import app.verify.SdkVerifier;

import strings.StringTable;

import java.util.List;

/**
 * MainPresenterImpl - Presenter for the activation screen.
 * Builds the menu, routes between screens, handles deactivation and runs
 * the startup chain on a background scheduler.
 */
public class MainPresenterImpl extends TransactionBasePresenter<MainView> implements MainPresenter {

    private final ConfigLoader policy;
    private final boolean openSettings;
    private final boolean showIntro;
    private final Biometric biometric;
    private final TransactionLoader authenticator;
    private final boolean skipActivation;

    public MainPresenterImpl(MainView view,
                               ActivationUseCase useCase,
                               NotificationHelper notificationHelper,
                               ConfigLoader policy,
                               TransactionLoader authenticator,
                               RaspChecker raspChecker,
                               boolean openSettings,
                               boolean skipActivation,
                               boolean showIntro,
                               Biometric biometric) {
        super(view, useCase, notificationHelper, policy, raspChecker);
        this.policy = policy;
        this.authenticator = authenticator;
        this.openSettings = openSettings;
        this.skipActivation = skipActivation;
        this.showIntro = showIntro;
        this.biometric = biometric;
    }

    /** True when the stored attempt count is at least one. */
    private boolean hasAttemptsLeft() {
        // A stored count of zero or below means no attempts remain.
        return ActivationManager.getInstance().getAttempts() > 0;
    }

    /**
     * Once the policy is loaded, rebuild the menu and the current screen; until then show the main
     * screen.
     */
    private void routeToMain() {
        if (policy.isLoaded()) {
            onRefreshRequested();
        } else {
            view.showMainScreen();
        }
    }

    private MenuType defaultScreen() {
        if (isActivated()) {
            return MenuType.SCANNING;
        }
        return MenuType.ACTIVATION;
    }

    private void showCurrentScreen() {
        MenuType defaultType;
        // An activated device whose policy requires authentication starts on AUTHENTICATION
        // instead of its default screen.
        if (needsBiometryPrompt()) {
            defaultType = MenuType.AUTHENTICATION;
        } else {
            defaultType = defaultScreen();
        }
        view.setCurrentScreen(defaultType);
        showScreen(defaultType);
    }

    private void showScreen(MenuType type) {
        switch (type) {
            // Both activation entries open the same screen. Any type not listed here, including
            // SETTINGS, falls through to the unknown screen.
            case ACTIVATION:
            case SUB_ACTIVATION:
                view.showActivationScreen();
                break;
            case AUTHENTICATION:
                view.showAuthentication();
                break;
            case SCANNING:
                view.showScanningScreen();
                break;
            case CHALLENGE_RESPONSE:
                view.showChallengeResponse();
                break;
            case IMPRINT:
                view.showImprintScreen();
                break;
            case HELP:
                view.showHelpScreen();
                break;
            case DEACTIVATION:
                view.showDeactivationScreen();
                break;
            case BIOMETRY:
                view.showBiometryScreen();
                break;
            case PRIVACY:
                view.showPrivacyPolicy();
                break;
            case ACTIVATION_IMAGE:
                view.showJalriTor();
                break;
            case PIN_CHANGE:
                view.showPinChangeScreen();
                break;
            case PUSH_SETTINGS:
                view.showPushSettings();
                break;
            default:
                view.showUnknownScreen();
                break;
        }
    }

    /**
     * Imprint, privacy and help open without becoming the current menu entry.
     */
    private boolean isInlineScreen(MenuType type) {
        return type != MenuType.IMPRINT && type != MenuType.PRIVACY && type != MenuType.HELP;
    }

    private boolean needsBiometryPrompt() {
        return isActivated() && policy.requiresAuthentication();
    }

    private void resetMenu() {
        populateMenu(false);
        view.showDefaultScreen();
    }

    private void populateMenu(boolean openFirst) {
        List items = buildMenuItems();
        view.setMenuItems(items);
        if (openFirst) {
            // This is safe because buildMenuItems always adds defaultScreen() first, so item 0
            // exists and is ACTIVATION or SCANNING.
            view.setCurrentScreen(((MenuNode) items.get(0)).getType());
        }
    }

    private void refreshIfNeeded(boolean shouldRefresh) {
        if (shouldRefresh) {
            populateMenu(true);
            showCurrentScreen();
        }
    }

    private void runStartupChain(boolean populateMenu) {
        // The steps run in order on the io scheduler: SDK init, then clearing the flag, then the
        // authenticator load. A failure skips the later steps and is only logged. Results come
        // back on the main thread, and the disposable is tied to stop.
        addStopDisposable(Completable.fromAction(() -> resetSecureStore()).andThen(Completable.fromAction(() -> applyLockState()))
                .andThen(Completable.fromAction(authenticator::load)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(() -> refreshIfNeeded(populateMenu), t -> logError(t)));
    }

    /**
     * A failed reset is logged and swallowed, so the caller still clears Obneza state.
     */
    private void finishDeactivation() {
        try {
            ObnezaManager.getInstance().reset();
        } catch (DPAPPSFrameworkException e) {
            Logger.error(e, StringTable.getString(3620
                        ));
        }
    }

    @Override
    public void onSettingsRequested() {
        view.showPinSetup();
    }

    @Override
    public void onImprintRequested() {
        view.showImprintScreen();
    }

    @Override
    public void onScreenSelected(MenuType type) {
        // The menu is cleared before showing any screen. Only inline types also become the current
        // entry.
        view.clearMenu();
        if (isInlineScreen(type)) {
            view.setCurrentScreen(type);
        }
        showScreen(type);
    }

    @Override
    public void onBackPressed() {
        // The loading state is shown first, then the menu is rebuilt without selecting an entry.
        view.showLoading();
        resetMenu();
    }

    public List buildMenuItems() {
        // Menu order is: default screen, optional authentication, settings with children, help,
        // imprint, privacy.
        return new MenuBuilder().addItem(defaultScreen()).addItemIf(MenuType.AUTHENTICATION, () ->
                needsBiometryPrompt()
        ).addItemWithChildren(MenuType.SETTINGS, buildSettingsItems()
        ).addItem(MenuType.HELP).addItem(MenuType.IMPRINT).addItem(MenuType.PRIVACY)
                .getItems();
    }

    private MenuBuilder buildSettingsItems() {
        // Activated devices get the full settings list, with biometry only when it is both
        // available and enrolled. Otherwise settings holds just SUB_ACTIVATION.
        if (isActivated()) {
            return new MenuBuilder().addItem(MenuType.DEACTIVATION
            ).addItemIf(MenuType.BIOMETRY, () -> isBiometryReady()
            ).addItem(MenuType.PIN_CHANGE).addItem(MenuType.PUSH_SETTINGS
            ).addItem(MenuType.ACTIVATION_IMAGE).addItem(MenuType.CHALLENGE_RESPONSE);
        }
        return new MenuBuilder().addItem(MenuType.SUB_ACTIVATION);
    }

    public boolean isActivated() {
        return ActivationManager.getInstance().getState()
                == ActivationState.ACTIVATED;
    }

    private static void resetSecureStore() throws DPAPPSFrameworkException {
        SdkInitializer.getInstance().initialize();
    }

    private static void applyLockState() {
        FlagProvider.getInstance().setEnabled(false);
    }

    @Override
    public void onResumed() {
        routeToMain();
    }

    @Override
    public void onRetry() {
        routeToMain();
    }

    @Override
    public void onAuthRequested() {
        runStartupChain(false);
    }

    private static void logError(Throwable t) {
        Logger.error(t, StringTable.getString(3619
                ));
    }

    @Override
    public void onHelpOpened() {
        view.showSupportInfo();
    }

    @Override
    public void onPrivacyOpened() {
        view.showPrivacyScreen();
    }

    @Override
    public void onDeactivationResult(boolean confirmed) {
        if (confirmed) {
            finishDeactivation();
        }
        // This runs on both confirm and cancel; only a confirmation resets the manager first.
        clearObnezaState();
    }

    /** True once enrollment and availability gates have cleared. */
    private boolean isBiometryReady() {
        return biometric.isAvailable() && biometric.isEnrolled();
    }

    @Override
    public void onScanStarted() {
        view.showScanningScreen();
        view.setCurrentScreen(MenuType.SCANNING);
    }

    @Override
    public void onRefreshRequested() {
        populateMenu(false);
        showCurrentScreen();
    }

    @Override
    public void onMenuRefreshed() {
        populateMenu(false);
    }

    @Override
    public void start() {
        // A verification failure shows an error but does not stop startup.
        verifyDevice();
        if (needsBiometryPrompt()) {
            view.showOnboarding();
        }
        // The menu is built and its first entry selected before any branch, so each branch starts
        // from a populated menu.
        populateMenu(true);
        // Exactly one branch runs, in this priority: settings request, pending transaction,
        // activated but unloaded policy, not activated with attempts left, then default.
        if (openSettings) {
            showSettingsFlow();
        } else if (authenticator.hasPendingTransaction()) {
            runStartupChain(true);
        } else if (isActivated() && !policy.isLoaded() && !skipActivation) {
            view.showMainScreen();
        } else if (!isActivated() && hasAttemptsLeft()) {
            reinitializeAndNavigateToMain();
        } else {
            showCurrentScreen();
        }
        // The intro hint is independent of which branch ran.
        if (showIntro) {
            view.showIntroHint();
        }
    }

    private void verifyDevice() {
        try {
            SdkVerifier.verify();
        } catch (DPAPPSFrameworkException e) {
            view.showDeviceError();
        }
    }

    private void showSettingsFlow() {
        // This opens the settings group, then marks and shows push settings inside it.
        view.openScreen(MenuType.SETTINGS);
        view.setCurrentScreen(MenuType.PUSH_SETTINGS);
        view.showPushSettings();
    }

    @Override
    public void onStopped() {
        // The flag is cleared only when biometry is unavailable or not enrolled; otherwise it is
        // left unchanged.
        if (!isBiometryReady()) {
            FlagProvider.getInstance().setEnabled(false);
        }
    }
}
