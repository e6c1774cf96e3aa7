/*
 * Shows a dialog with caller-supplied title, message and button text, where every way out ends in
 * RetryAction.retry. The positive button calls retry. When cancelling is enabled, a back press or
 * an outside touch (if allowed) also calls retry through the cancel listener.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.aldano.photoTan.R;

public class ConfirmDialog extends BaseDialog {

    /**
     * Convenience form that enables cancelling by back key and by touching outside.
     */
    public ConfirmDialog(String title, String message, String textOk, Context context, RetryAction action) {
        this(title, message, textOk, context, action,true, true);
    }

    public ConfirmDialog(String title,
                         String message,
                         String textAgreement,
                         Context context,
                         RetryAction action,
                         boolean supportCancel,
                         boolean cancelTouchOutside) {
        super(
                context,
                new AlertDialog.Builder(context, R.style.DialogStyle)
                        .setTitle(title)
                        .setMessage(message)
                        .setCancelable(supportCancel)
                        .setPositiveButton(textAgreement, (dialog, which) -> onPositiveClick(action, dialog, which))
                        .create()
        );

        // Without supportCancel the only way out is the positive button, so no cancel listener is
        // attached.
        if (supportCancel) {
            dialog.setOnCancelListener(dialog -> onCancel(action, dialog));
            // Only takes effect because setCancelable(supportCancel) was true; e.g. true, false
            // allows the back key but ignores outside touches.
            dialog.setCanceledOnTouchOutside(cancelTouchOutside);
        }

        setupInteractionCallback(context);
    }

    /**
     * The button and cancellation call the same retry, so the caller cannot tell which one closed
     * the dialog.
     */
    private static void onPositiveClick(RetryAction action, DialogInterface dialog, int which) {
        action.retry();
    }

    private static void onCancel(RetryAction action, DialogInterface dialog) {
        action.retry();
    }
}
