/*
 * Shows a PIN entry layout in a plain Dialog and exposes the typed text. show opens the soft
 * keyboard and dismiss hides it. setButtons must be called to give the two buttons their actions,
 * and it also makes cancellation behave like the second button. The dialog is not cancelable, so
 * the back key and outside touches are ignored.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import app.ui.binding.PinEntryBinding;

public class InputDialog extends BaseDialog {
    /**
     * Inflated once in the constructor; getInputText and setButtons both read from it, so the
     * layout must provide inputField, buttonFirst and buttonSecond.
     */
    private final PinEntryBinding binding;

    public InputDialog(Context context) {
        super(context, new Dialog(context));

        // With this off, the cancel listener set in setButtons fires only when cancel is called on
        // the dialog from code.
        dialog.setCancelable(false);

        binding = PinEntryBinding.inflate(LayoutInflater.from(context));
        dialog.setContentView(binding.getRoot());
    }

    /**
     * Passes the focused view, which can be null, in place of a clicked button.
     */
    private void onCancelListener(View.OnClickListener listener, DialogInterface dialogInterface) {
        listener.onClick(dialog.getCurrentFocus());
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // Hide the keyboard
        if (dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }

    @Override
    public void show() {
        super.show();

        if (dialog.getWindow() != null) {
            // Open the keyboard automatically, as soon as the dialog appears
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    public String getInputText() {
        return binding.inputField.getText().toString();
    }

    /**
     * Until this is called the buttons have no listeners. It returns this so calls can chain, e.g.
     * new InputDialog(ctx).setButtons(a, b).show().
     */
    public InputDialog setButtons(View.OnClickListener first, View.OnClickListener second) {
        // Setup button actions
        binding.buttonSecond.setOnClickListener(second);
        binding.buttonFirst.setOnClickListener(first);
        // Setup cancel listener
        dialog.setOnCancelListener(i -> onCancelListener(second, i));
        return this;
    }
}
