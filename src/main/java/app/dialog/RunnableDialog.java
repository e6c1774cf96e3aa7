/*
 * Shows a fixed title and message with a run button and a cancel button. Run executes the supplied
 * action and cancel only closes the dialog. The dialog is not cancelable, so the back key and
 * outside touches are ignored and the action runs only on an explicit press.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.aldano.photoTan.R;

public class RunnableDialog extends BaseDialog {
    private static Dialog createDialog(Context context, Runnable runAction) {
        return new AlertDialog.Builder(context, R.style.DialogStyle)
                .setTitle(R.string.dialog_title_application_onundinteractive)
                .setMessage(R.string.dialog_text_application_onundinteractive)
                .setCancelable(false)
                .setPositiveButton(R.string.label_run, (dialog, which) -> onPositiveClicked(runAction, dialog, which))
                .setNegativeButton(R.string.label_cancel, (dialog, which) -> onNegativeClicked(dialog, which))
                .create();
    }

    private static void onPositiveClicked(Runnable runAction, DialogInterface dialogInstance, int which) {
        // Call callback
        runAction.run();
    }

    /**
     * The cancel button runs no callback, so the caller is not notified of it.
     */
    private static void onNegativeClicked(DialogInterface dialogInstance, int which) {
        dialogInstance.dismiss();
    }

    public RunnableDialog(Context context, Runnable runAction) {
        super(context, createDialog(context, runAction));
    }
}
