/*
 * Shared error and input handling for presenter-backed fragments. Error texts are collected in a
 * DialogTexts and shown as a ConfirmDialog whose confirm action runs a given Runnable. A single
 * InputDialog overlay collects user input and hands it to a ResultListener.
 */
package app.ui.base;

import android.view.View;

import app.base2.Presenter;
import app.base2.PresenterCompatFragment;
import app.dialog.ConfirmDialog;
import app.dialog.DialogTexts;
import app.dialog.InputDialog;
import app.dialog.ResultListener;

import strings.StringTable;
import com.aldano.photoTan.R;

public abstract class BaseErrorFragment<P extends Presenter>
        extends PresenterCompatFragment<P>
        implements BaseErrorView {
    /**
     * At most one overlay is open at a time, because attachOverlay dismisses the previous one
     * before creating another.
     */
    protected InputDialog overlay;

    /**
     * The positive button passes the current input text on but leaves the overlay open. The
     * transaction presenter dismisses it when its request finishes.
     */
    private void onPositiveClick(ResultListener listener, View v) {listener.onResult(overlay.getInputText());}
    private void onNegativeClick(View v) {overlay.dismiss();}

    @Override
    public void showReconnectError() {
        DialogTexts texts = new DialogTexts();
        texts.setTitle(getString(R.string.connection_error_title));
        texts.setMessage(getString(R.string.button_ok));

        showDialog(texts, this::dismissDialog);
    }

    /**
     * The title joins the caption text, a separator from the string table and the message; the
     * body text is the OK label.
     */
    protected DialogTexts buildErrorDialog(int resId, String message) {
        DialogTexts dialogTexts = new DialogTexts();
        dialogTexts.setTitle(String.format("%s%s%s", getString(resId), StringTable.get(3835), message));
        dialogTexts.setMessage(getString(R.string.button_ok));
        return dialogTexts;
    }

    /**
     * The ConfirmDialog's confirm action calls retry.run. The first constructor argument comes
     * from the string table.
     */
    protected void showDialog(DialogTexts texts, Runnable retry) {
        String title = texts.getTitle();
        String message = texts.getMessage();
        showDialog(new ConfirmDialog(
                StringTable.get(3836), title, message, getContext(), retry::run));
    }

    /**
     * In this base class, retrying only dismisses the current dialog.
     */
    @Override
    public void retryLoad() {dismissDialog();}

    @Override
    public void attachOverlay(ResultListener listener) {
        dismissOverlay();

        overlay = new InputDialog(getContext())
                .setButtons(v -> onPositiveClick(listener, v), this::onNegativeClick);
        overlay.show();
    }

    @Override
    public void dismissOverlay() {
        // Does nothing before the first attach. The reference is kept after dismissal, so later
        // calls dismiss the same dialog again.
        if(overlay!=null) overlay.dismiss();
    }

    @Override
    public void showNoNetworkError() {
        DialogTexts texts = new DialogTexts();
        texts.setTitle(getString(R.string.no_network_title));
        texts.setMessage(getString(R.string.button_ok));

        showDialog(texts, this::dismissDialog);
    }
}
