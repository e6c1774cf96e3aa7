package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.aldano.photoTan.R;

public class ProgressDialog extends BaseDialog {

    public ProgressDialog(Context context) {
        super(context, new Dialog(context));

        // Not cancelable, so the back key cannot close it; only dismiss() removes it.
        this.dialog.setCancelable(false);

        // Set up the progress dialog content
        this.dialog.setContentView(R.layout.action_progress);

        // Make the background of the dialog window transparent
        if (this.dialog.getWindow() != null) {
            this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
