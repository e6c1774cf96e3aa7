package app.activitycallbacks;

import app.dialog.DialogTexts;

import androidx.fragment.app.f_2;

/**
 * Activities implement this to receive the calls forwarded by ActivityCallbacks; without it those
 * callbacks do nothing.
 */
public interface ActivityEvents {

    // Event: Notify started
    void notifyStarted();

    // Event: Attach fragment manager
    void attachFragmentManager(f_2 fragmentManager);

    // Event: Report failure
    void reportFailure(Throwable error);

    // Event: Deliver result
    void deliverResult(DialogTexts result, DialogTexts.OnDismissListener dismissListener);

    // Event: Show message
    void showMessage(String message);

    // Event: On stopped
    void onStopped();
}
