/*
 * Routes activity lifecycle, failure, result and message callbacks to the activity itself, but
 * only when that activity implements ActivityEvents. Each forwarding default maps one callback to
 * one event method: started becomes notifyStarted and stopped becomes onStopped. The three boolean
 * queries default to false, so implementers override only the ones they need.
 */
package app.activitycallbacks;

import app.dialog.DialogTexts;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public interface ActivityCallbacks {

    // Callback: Activity started
    default void onActivityStarted(Activity activity) {
        // Activities that do not implement ActivityEvents are skipped silently, and a null
        // activity also fails this instanceof test, so these defaults never throw for either case.
        if (activity instanceof ActivityEvents) {
            ((ActivityEvents) activity).notifyStarted();
        }
    }

    // Callback: Activity stopped
    default void onActivityStopped(Activity activity) {
        if (activity instanceof ActivityEvents) {
            ((ActivityEvents) activity).onStopped();
        }
    }

    // Callback: Activity failed
    default void onActivityFailed(Activity activity, Throwable error) {
        if (activity instanceof ActivityEvents) {
            ((ActivityEvents) activity).reportFailure(error);
        }
    }

    // Callback: Is recreating
    default boolean isRecreating() {
        // Reports not recreating unless an implementer overrides it.
        return false;
    }

    // Callback: Fragment manager ready
    default void onFragmentManagerReady(Activity activity, Fragment fragmentManager) {
        if (activity instanceof ActivityEvents) {
            ((ActivityEvents) activity).attachFragmentManager(fragmentManager);
        }
    }

    // Callback: Result delivered
    default void onResultDelivered(Activity activity, DialogTexts result, DialogTexts.OnDismissListener dismissListener) {
        // Result and listener pass through unchanged, with no null check here.
        if (activity instanceof ActivityEvents) {
            ((ActivityEvents) activity).deliverResult(result, dismissListener);
        }
    }

    // Callback: Is back blocked
    default boolean isBackBlocked() {
        return false;
    }

    // Callback: Message received
    default void onMessageReceived(Activity activity, String message) {
        if (activity instanceof ActivityEvents) {
            ((ActivityEvents) activity).showMessage(message);
        }
    }

    // Callback: Is navigation locked
    default boolean isNavigationLocked() {
        return false;
    }
}
