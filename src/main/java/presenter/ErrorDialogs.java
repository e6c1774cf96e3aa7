/*
 * Shows a ConfirmDialog for a throwable on the scanner view, preferring a LocalizedException's
 * display message, and calls the view's onCameraReady when the retry action runs.
 */
package presenter;

import android.content.Context;

import app.dialog.ConfirmDialog;
import app.dialog.RetryAction;
import app.errors.LocalizedException;
import app.scanner.ScannerView;

import com.aldano.photoTan.Application;
import com.aldano.photoTan.R;

import strings.StringTable;

public abstract class ErrorDialogs {

    public static void showErrorDialog(Throwable throwable, ScannerView scannerView) {
        // getMessage() may be null for non-localized throwables, and the dialog receives it
        // unchanged.
        String message = throwable.getMessage();
        if (throwable instanceof LocalizedException) {
            message = ((LocalizedException) throwable).getDisplayMessage();
        }

        String confirmTitle = Application.getInstance().getString(R.string.error_dialog_ok);
        Context context = scannerView.getContext();
        RetryAction retryAction = () -> scannerView.onCameraReady();

        // The title comes from StringTable, the confirm label from app resources.
        String title = StringTable.get(2699);
        ConfirmDialog dialog = new ConfirmDialog(title, message, confirmTitle, context, retryAction, false, false);
        dialog.show();
    }

}
