/*
 * Turns a Throwable into an error dialog with a single OK button, picking the title and message by
 * the throwable's type. createDialog resolves both strings first, then builds a non-cancelable
 * dialog whose OK listener runs the given action and then dismisses the dialog. The two-argument
 * constructor supplies DefaultErrorAction::execute as that action.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.styleables.DefaultErrorAction;

import com.aldano.photoTan.R;

import com.aldano.photoTan.business.exception.base.NetworkException;
import com.aldano.photoTan.business.exception.base.LocalizedException;

/**
 * Presents the user with an information about a
 * current problem, that occured on throwable object.
 */
public class ThrowableDialog extends BaseDialog {
    /**
     * NetworkException is checked first, so a throwable that is also a LocalizedException gets the
     * formatted message with its argument.
     */
    private static String getErrorMessage(Context context, Throwable exc) {
        // The error code is passed as a format argument to the message resource, e.g. a resource
        // "Error %1$s" with code 500 yields "Error 500".
        if (exc instanceof NetworkException) {
            NetworkException theme = (NetworkException) exc;
            return context.getString(theme.getMessageId(), theme.getErrorCode());
        } else if (exc instanceof LocalizedException) {
            return context.getString(((LocalizedException) exc).getMessageId());
        } else {
            // Any other throwable, including null, falls back to the generic error message,
            // because instanceof is false for null.
            return context.getString(R.string.dialog_text_on_error);
        }
    }

    /**
     * Only a LocalizedException supplies its own title; every other throwable gets the generic
     * error title.
     */
    private static String getErrorTitle(Context context, Throwable exc) {
        if (exc instanceof LocalizedException) {
            return context.getString(((LocalizedException) exc).getTitleId());
        } else {
            // A null throwable also lands here and gets the generic title.
            return context.getString(R.string.dialog_title_on_error);
        }
    }

    private static Dialog createDialog(Context context, Throwable exc, Runnable okAction) {
        String title = getErrorTitle(context, exc);
        String message = getErrorMessage(context, exc);
        DialogInterface.OnClickListener clickListener = createClickListener(okAction);
        return new AlertDialog.Builder(context, R.style.DialogStyle)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.label_ok, clickListener)
                .create();
    }

    private static DialogInterface.OnClickListener createClickListener(Runnable okAction) {
        return (dialog, which) -> onOkClicked(okAction, dialog, which);
    }

    /**
     * The action runs before dismiss, so if it throws, the dialog stays open.
     */
    private static void onOkClicked(Runnable okAction, DialogInterface dialog, int which) {
        // Call callback
        okAction.run();
        dialog.dismiss();
    }

    public ThrowableDialog(Context context, Throwable exce) {
        // The method reference delays the call: DefaultErrorAction.execute runs only when OK is
        // pressed.
        this(context, exce, DefaultErrorAction::execute);
    }

    public ThrowableDialog(Context context, Throwable exc, Runnable okAction) {
        super(context, createDialog(context, exc, okAction));
    }
}
