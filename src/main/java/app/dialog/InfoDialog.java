/*
 * Shows a dialog with a fixed message and no title. One button runs the supplied action and the
 * other only closes the dialog. Unlike most of its siblings it is cancelable, and because it has
 * no cancel listener, a back press closes it without running the action.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.aldano.photoTan.R;

public class InfoDialog extends BaseDialog {
    private static Dialog createDialog(Context context, Runnable okAction) {
        return new AlertDialog.Builder(context, R.style.DialogStyle)
                .setMessage(R.string.undocumented_app)
                .setCancelable(true)
                .setPositiveButton(R.string.label_risk, (dialog, which) -> onPositiveClicked(okAction, dialog, which))
                .setNegativeButton(R.string.label_close, (dialog, which) -> onNegativeClicked(dialog, which))
                .create();
    }

    /**
     * Runs only on the positive button; cancelling never reaches this method.
     */
    private static void onPositiveClicked(Runnable okAction, DialogInterface dialogInstance, int which) {
        // Call callback
        okAction.run();
    }

    private static void onNegativeClicked(DialogInterface dialogInstance, int which) {
        // Abort, and simply hide the dialog
        dialogInstance.dismiss();
    }

    public InfoDialog(Context context, Runnable okAction) {
        super(context, createDialog(context, okAction));
    }
}
