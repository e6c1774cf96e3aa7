package app.activation.ui;

/**
 * The activity holding ActivationStepFragment must implement this, or onAttach throws.
 */
public interface ActivationStepHost {

    void onRetry();

    void hideProgress();
}
