/*
 * Base for the app's dialogs. It wraps an Android Dialog that a subclass builds and passes in, and
 * exposes show and dismiss for it. When the context is a BaseSessionActivity and the dialog has a
 * window, the window callback is wrapped so that touches inside the dialog reach that activity's
 * onUserInteraction.
 */
package app.dialog;

import session.BaseSessionActivity;

import app.window.WindowCallbackWrapper;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

public abstract class BaseDialog {
    protected final Dialog dialog;

    public BaseDialog(Context context, Dialog originalDialog) {
        dialog = originalDialog;

        // Forward interactions with the dialog to the hosting activity
        setupInteractionCallback(context);
    }

    protected void setupInteractionCallback(Context context) {
        // Any other context, or a dialog without a window, keeps its original callback.
        if ((context instanceof BaseSessionActivity) && (dialog.getWindow() != null)) {
            BaseSessionActivity sessionActivity = (BaseSessionActivity)context;

            // Add a callback to the dialog window to catch user interactions
            Window.Callback originalCallback = dialog.getWindow().getCallback();
            Window.Callback newCallback = new WindowCallbackWrapper(
                    originalCallback,
                    sessionActivity::onUserInteraction
            );
            dialog.getWindow().setCallback(newCallback);
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void show() {
        dialog.show();
    }
}
