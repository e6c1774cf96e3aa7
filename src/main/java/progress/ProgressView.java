package progress;

/**
 * The progress screen's context must implement this, or onAttach throws.
 */
public interface ProgressView {

    void onSuccessAcknowledged();
}
