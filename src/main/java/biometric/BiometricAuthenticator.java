package biometric;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import auth.attestation.AttestationConfig;
import auth.attestation.AttestationException;
import auth.attestation.AttestationListener;

public class BiometricAuthenticator {

    private final PromptHolder promptHolder;
    private final PromptInfoFactory promptInfoFactory;
    private final AuthState state;
    private final BiometricCallback.CallbackFactory callbackFactory;

    /**
     * Created lazily on the first call. All callers then share one PromptHolder and AuthState, so
     * a new authentication replaces the prompt that cancel() acts on.
     */
    private static BiometricAuthenticator instance;

    BiometricAuthenticator(PromptHolder promptHolder, PromptInfoFactory promptInfoFactory, AuthState state, BiometricCallback.CallbackFactory callbackFactory) {
        this.promptHolder = promptHolder;
        this.promptInfoFactory = promptInfoFactory;
        this.state = state;
        this.callbackFactory = callbackFactory;
    }

    public static BiometricAuthenticator getInstance() {
        if (instance == null)
            instance = new BiometricAuthenticator(new PromptHolder(), new PromptInfoFactory(), new AuthState(), new BiometricCallback.CallbackFactory());
        return instance;
    }

    /**
     * Starts application authentication against a fragment, the biometric window will be attached to the activity holding the fragment.
     * After in progress authentications might be cancelled via {@link #cancel()}.
     *
     * @param listener     delivering authentication results.
     * @param fragment     fragment to start the authentication from.
     * @param configParams optional parameter specifying custom text for the authentication dialog.
     * @throws AttestationException in case authentication could not be started.
     */
    public void authenticateFragment(AttestationListener listener, Fragment fragment, AttestationConfig configParams) throws AttestationException {
        try {
            // Clears a cancel flag left by an earlier run, so an error 5 in this run is not taken
            // for that cancellation.
            state.reset();
            // A null config is replaced by a builder-default one before any getter is called.
            configParams = promptInfoFactory.resolveInfo(configParams);
            androidx.biometric.BiometricPrompt.PromptInfo info = promptInfoFactory.toPromptInfo(configParams);
            BiometricCallback callback = callbackFactory.create(listener, configParams.getLocale(), state);
            promptHolder.authenticateFragment(fragment, callback, info);
        } catch (Exception e) {
            // Every exception while starting is wrapped with code -5200, keeping the original as
            // cause.
            throw new AttestationException(-5200, e);
        }
    }

    /**
     * Starts application authentication against an activity, the biometric window will be attached to the activity.
     *
     * @param listener     authentication result callbacks.
     * @param activity     activity to start an authentication from.
     * @param configParams optional parameter specifying custom text for the authentication dialog.
     * @throws AttestationException in case authentication could not be started.
     */
    public void authenticateActivity(AttestationListener listener, FragmentActivity activity, AttestationConfig configParams) throws AttestationException {
        try {
            // Same reset as in authenticateFragment, for the same reason.
            state.reset();
            configParams = promptInfoFactory.resolveInfo(configParams);
            androidx.biometric.BiometricPrompt.PromptInfo info = promptInfoFactory.toPromptInfo(configParams);
            BiometricCallback callback = callbackFactory.create(listener, configParams.getLocale(), state);
            promptHolder.authenticateActivity(activity, callback, info);
        } catch (Exception e) {
            throw new AttestationException(-5200, e);
        }
    }

    /**
     * Cancels the current authentication when started via {@link #authenticateFragment(AttestationListener, Fragment, AttestationConfig)} or
     * {@link #authenticateActivity(AttestationListener, FragmentActivity, AttestationConfig)}.
     */
    public void cancel() {
        // The holder keeps its last prompt. Once any authentication has started, this always
        // cancels and sets the flag; before that it does nothing.
        if (promptHolder.cancelPrompt()) {
            state.begin();
        }
    }
}
