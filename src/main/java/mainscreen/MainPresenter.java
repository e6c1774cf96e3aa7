package mainscreen;

import app.menu.MenuType;

import app.transaction.ui.TransactionPresenter;

/**
 * MainPresenter - Presenter contract for the activation screen.
 * Extends TransactionPresenter with the user interaction and lifecycle callbacks.
 */
public interface MainPresenter extends TransactionPresenter {

    void onSettingsRequested();

    void onImprintRequested();

    void onScreenSelected(MenuType type);

    void onBackPressed();

    /**
     * The presenter handles this the same way as onRetry.
     */
    void onResumed();

    void onRetry();

    void onAuthRequested();

    void onHelpOpened();

    void onPrivacyOpened();

    /**
     * The presenter clears Obneza state whether success is true or false; only true also resets
     * the manager.
     */
    void onDeactivationResult(boolean success);

    void onScanStarted();

    void onRefreshRequested();

    void onMenuRefreshed();

    void onStopped();
}
