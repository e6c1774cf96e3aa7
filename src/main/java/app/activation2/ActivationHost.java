package app.activation2;

/**
 * Must be implemented by the context passed to ActivationFragment.onAttach, or that call throws.
 */
public interface ActivationHost {

    void onRetry();
    void showActivationStep();
}
