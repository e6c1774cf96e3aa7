/*
 * Shows a fixed confirmation message, with no title, and two buttons. Proceed runs okAction and
 * cancel runs cancelAction. The dialog is not cancelable, so the back key and outside touches are
 * ignored, and each way out goes through one of the two callbacks.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.aldano.photoTan.R;

public class OkCancelDialog extends BaseDialog {
    private static Dialog createDialog(Context context, Runnable okAction, Runnable cancelAction) {
        return new AlertDialog.Builder(context, R.style.DialogStyle)
                .setMessage(R.string.confirm_app)
                .setCancelable(false)
                .setPositiveButton(R.string.label_proceed, (dialog, which) -> onPositiveClicked(okAction, dialog, which))
                .setNegativeButton(R.string.label_cancel, (dialog, which) -> onNegativeClicked(cancelAction, dialog, which))
                .create();
    }

    private static void onPositiveClicked(Runnable okAction, DialogInterface dialogInstance, int which) {
        // Call callback
        okAction.run();
    }

    private static void onNegativeClicked(Runnable cancelAction, DialogInterface dialogInstance, int which) {
        // Call callback
        cancelAction.run();
    }

    public OkCancelDialog(Context context, Runnable okAction, Runnable cancelAction) {
        // Both Runnables are captured by the button listeners, so a null one fails only when its
        // button is pressed.
        super(context, createDialog(context, okAction, cancelAction));
    }
}
