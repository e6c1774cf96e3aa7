package app.dialog;

/**
 * Action a dialog button runs to try the failed step again.
 */
public interface RetryAction {
    void retry();
}
