package app.activation.ui;

/**
 * The activity holding ActivationFragment must implement this, or onAttach throws.
 */
public interface ActivationHost {

    void showProgress();

    void hideProgress();
}
