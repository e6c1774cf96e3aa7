package activation.mvp;

/**
 * Must be implemented by the context the fragment attaches to, or attaching throws.
 */
public interface ActivationHost {
    void navigateToSuccess();

    void navigateToNextStep();
}
