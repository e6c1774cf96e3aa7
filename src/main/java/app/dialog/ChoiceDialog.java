/*
 * Shows a warning dialog with a continue button and a cancel button. Continue only closes the
 * dialog, and cancel runs the Runnable given to the constructor. The dialog is not cancelable, so
 * the back key and outside touches do nothing and the user must press one of the buttons.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.aldano.photoTan.R;

public class ChoiceDialog extends BaseDialog {
    private static Dialog createDialog(Context context, Runnable cancelAction) {
        return new AlertDialog.Builder(context, R.style.DialogStyle)
                .setTitle(R.string.dlg_tit_warning)
                .setMessage(R.string.dlg_txt_warning)
                .setCancelable(false)
                .setPositiveButton(R.string.dlg_lb_continue, (dialog, which) -> onDismissClicked(dialog, which))
                .setNegativeButton(R.string.label_cancel, (dialog, which) -> onPositiveClicked(cancelAction, dialog, which))
                .create();
    }

    /**
     * Bound to the negative (cancel) button despite its name; it runs the Runnable passed in as
     * okAction.
     */
    private static void onPositiveClicked(Runnable cancelAction, DialogInterface dialogInstance, int which) {
        // Call callback
        cancelAction.run();
    }

    /**
     * Bound to the positive (continue) button; closing the dialog is its only effect.
     */
    private static void onDismissClicked(DialogInterface dialogInstance, int which) {
        dialogInstance.dismiss();
    }

    public ChoiceDialog(Context context, Runnable okAction) {
        super(context, createDialog(context, okAction));
    }
}
