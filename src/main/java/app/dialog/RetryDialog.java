/*
 * Shows a fixed protocol-error title and message with retry and cancel buttons. Retry runs the
 * supplied action and cancel only closes the dialog. The dialog is not cancelable, so the back key
 * and outside touches are ignored and the user must pick one of the buttons.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.aldano.photoTan.R;

public class RetryDialog extends BaseDialog {
    /**
     * Static because it runs inside the super call, before the instance exists.
     */
    private static Dialog createDialog(Context context, Runnable retryAction) {
        return new AlertDialog.Builder(context, R.style.DialogStyle)
                .setTitle(R.string.dialog_title_object_error_protocol)
                .setMessage(R.string.dialog_text_object_error_protocol)
                .setCancelable(false)
                .setPositiveButton(R.string.label_retry, (dialog, which) -> onPositiveClicked(retryAction, dialog, which))
                .setNegativeButton(R.string.label_cancel, (dialog, which) -> onNegativeClicked(dialog, which))
                .create();
    }

    private static void onPositiveClicked(Runnable retryAction, DialogInterface dialogInstance, int which) {
        // Call callback
        retryAction.run();
    }

    private static void onNegativeClicked(DialogInterface dialogInstance, int which) {
        // Abort, and simply hide the dialog
        dialogInstance.dismiss();
    }

    public RetryDialog(Context context, Runnable retryAction) {
        super(context, createDialog(context, retryAction));
    }
}
