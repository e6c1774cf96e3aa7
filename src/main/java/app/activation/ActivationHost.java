package app.activation;

/**
 * The activation fragment's context must implement this, or onAttach throws.
 */
public interface ActivationHost {
    void navigateToNext();
    void onSuccessAcknowledged();
}
