package navigation;

/**
 * Host of the pending-transaction screens (the confirm and outcome fragments); the host Context
 * must implement it.
 */
public interface TransactionNavigator {

    void navigateToMain();

    /** Confirmation done: shows the confirmation outcome. */
    void navigateToPin();

    /** Rejection done: shows the rejection outcome. */
    void navigateToOutcome();

    void onLocked();
}
