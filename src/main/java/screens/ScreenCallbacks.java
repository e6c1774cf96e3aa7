package screens;

/**
 * Calls the main screen's own screens make into it: back, retry, reloads, the confirmation of an
 * action, and moving on to the activation image.
 */
public interface ScreenCallbacks {

    void goBack();

    void navigateBack();

    void onRetry();

    void onAuthRequested();

    void onRefreshRequested();

    void onMenuRefreshed();

    void onActionConfirmed();

    void onActionCancelled();

    void showProgressScreen();
}
