package activation.mvp;

/**
 * Must be implemented by the context the fragment attaches to, or attaching throws.
 */
public interface TransactionHost {
    void navigateToSuccess();

    void navigateToNextStep();
}
