/*
 * Shows a fixed not-found title and message with yes and no buttons, each running its own
 * Runnable. The dialog is not cancelable, so the back key and outside touches are ignored and
 * exactly one of the two callbacks decides what happens next.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.aldano.photoTan.R;

public class YesNoDialog extends BaseDialog {

    private static Dialog createDialog(Context context, Runnable labelYesAction, Runnable labelNoAction) {
        return new AlertDialog.Builder(context, R.style.DialogStyle)
                .setTitle(R.string.dialog_title_not_found)
                .setMessage(R.string.dialog_text_not_found)
                .setCancelable(false)
                .setPositiveButton(R.string.label_yes, (dialog, which) -> onPositiveClicked(labelYesAction, dialog, which))
                .setNegativeButton(R.string.label_no, (dialog, which) -> onNegativeClicked(labelNoAction, dialog, which))
                .create();
    }

    private static void onPositiveClicked(Runnable labelYesAction, DialogInterface dialogInstance, int which) {
        // Call callback
        labelYesAction.run();
    }

    /**
     * Unlike the cancel buttons of RetryDialog and RunnableDialog, "no" runs a caller action
     * instead of only closing.
     */
    private static void onNegativeClicked(Runnable labelNoAction, DialogInterface dialogInstance, int which) {
        // Call callback
        labelNoAction.run();
    }

    public YesNoDialog(Context context, Runnable labelYesAction, Runnable labelNoAction) {
        super(context, createDialog(context, labelYesAction, labelNoAction));
    }
}
