/*
 * Builds a dialog whose title and message resource ids come from the given LoginStatusType. A
 * confirm button runs okAction and a cancel button runs cancelAction. The dialog is not
 * cancelable, so the back key and outside touches are ignored and the user can leave only through
 * one of these two callbacks.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.aldano.photoTan.R;
import com.aldano.photoTan.network.api.login.model.shared.LoginStatusType;

/**
 * Presents the user with an information about current login status,
 * and shows two buttons for starting an action, or aborting.
 */
public class LoginStatusDialog extends BaseDialog {
    /**
     * statusType must be non-null, since its getErrorTitleId and getErrorMessageId results are
     * passed directly to setTitle and setMessage as resource ids.
     */
    private static Dialog createDialog(Context context,
                                       LoginStatusType statusType,
                                       Runnable okAction,
                                       Runnable cancelAction) {
        return new AlertDialog.Builder(context, R.style.DialogStyle)
                .setTitle(statusType.getErrorTitleId())
                .setMessage(statusType.getErrorMessageId())
                .setCancelable(false)
                .setPositiveButton(R.string.fab_confirm, (dialog, which) -> onPositiveClicked(okAction, dialog, which))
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

    public LoginStatusDialog(Context context,
                             LoginStatusType statusType,
                             Runnable okAction,
                             Runnable cancelAction) {
        // createDialog runs before the base constructor stores the dialog. It is static because
        // Java forbids touching instance state before super completes.
        super(context, createDialog(context, statusType, okAction, cancelAction));
    }
}
