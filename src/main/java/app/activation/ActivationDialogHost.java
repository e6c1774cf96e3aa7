package app.activation;

/**
 * The activation fragment's context must implement this, or onAttach throws.
 */
public interface ActivationDialogHost {
    void navigateToNext();
    void onSuccessAcknowledged();
}
