package app.activitycallbacks;

import app.dialog.DialogTexts;

import androidx.fragment.app.Fragment;

/**
 * Activities implement this to receive the calls forwarded by ActivityCallbacks; without it those
 * callbacks do nothing.
 */
public interface ActivityEvents {

    // Event: Notify started
    void notifyStarted();

    // Event: Attach fragment manager
    void attachFragmentManager(Fragment fragmentManager);

    // Event: Report failure
    void reportFailure(Throwable error);

    // Event: Deliver result
    void deliverResult(DialogTexts result, DialogTexts.OnDismissListener dismissListener);

    // Event: Show message
    void showMessage(String message);

    // Event: On stopped
    void onStopped();
}
