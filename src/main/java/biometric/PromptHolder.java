package biometric;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.Executor;

class PromptHolder {

    private m.f_2 prompt;

    void authenticateFragment(Fragment fragment, BiometricCallback callback, m.f_2.d_2 info) {
        // The main executor makes prompt callbacks run on the main thread.
        Executor executor = ContextCompat.getMainExecutor(fragment.t4());
        // Each start replaces the stored prompt, so only the latest one can be cancelled.
        prompt = new m.f_2(fragment, executor, callback);
        prompt.b(info);
    }

    void authenticateActivity(FragmentActivity activity, BiometricCallback callback, m.f_2.d_2 info) {
        Executor executor = ContextCompat.getMainExecutor(activity);
        prompt = new m.f_2(activity, executor, callback);
        prompt.b(info);
    }

    boolean cancelPrompt() {
        if (prompt != null) {
            prompt.d();
            return true;
        } else
            return false;
    }
}
