/*
 * Builds a fresh BiometricPrompt on each start, delivering callbacks on the main thread, and keeps
 * only the latest so cancelPrompt can stop it.
 */
package biometric;

import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.Executor;

class PromptHolder {

    private BiometricPrompt prompt;

    void authenticateFragment(Fragment fragment, BiometricCallback callback, BiometricPrompt.PromptInfo info) {
        // requireContext throws for a fragment not attached to a context; BiometricAuthenticator
        // wraps that as -5200.
        Executor executor = ContextCompat.getMainExecutor(fragment.requireContext());
        prompt = new BiometricPrompt(fragment, executor, callback);
        prompt.authenticate(info);
    }

    void authenticateActivity(FragmentActivity activity, BiometricCallback callback, BiometricPrompt.PromptInfo info) {
        Executor executor = ContextCompat.getMainExecutor(activity);
        prompt = new BiometricPrompt(activity, executor, callback);
        prompt.authenticate(info);
    }

    boolean cancelPrompt() {
        // Returns true whenever any prompt was created, even one already finished.
        if (prompt != null) {
            prompt.cancelAuthentication();
            return true;
        } else
            return false;
    }
}
