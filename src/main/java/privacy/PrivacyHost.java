package privacy;

/**
 * The privacy screen's context must implement this, or onAttach throws.
 */
public interface PrivacyHost {

    void goBack();
}
