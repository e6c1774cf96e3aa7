package app.activation4;

/**
 * The host context must implement this; ActivationFragment checks it in onAttach.
 */
public interface PushSettingsHost {

    void onMenuRefreshed();
}
