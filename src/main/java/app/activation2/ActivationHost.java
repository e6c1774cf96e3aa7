package app.activation2;

/**
 * Must be implemented by the context passed to ActivationFragment.n3, or that call throws.
 */
public interface ActivationHost {

    void showLoading4();
    void hideLoading3();
}
