/*
 * Scanner screen whose decoded results go to a TransactionPresenter; it also offers a dialog whose
 * OK button opens a store listing.
 */
package app.scanner;

import presenter.TransactionPresenter;

import app.dialog.ConfirmDialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import strings.StringTable;

import app.logging.Logger;
import com.aldano.photoTan.R;

public class PlayStoreFragment extends BaseScannerFragment {

    /**
     * The intent action comes from the string table; if no activity can handle the intent, the
     * ActivityNotFoundException is logged, not thrown.
     */
    private void openPlayStore() {
        try {
            startActivity(new Intent(StringTable.get(1406), Uri.parse("https://play.google.com/store/apps/details?id=com.example.scanner")));
        } catch (ActivityNotFoundException e) {
            Logger.error(e, "Google Play app has not been found.");
        }
    }

    public static PlayStoreFragment newInstance() {
        return new PlayStoreFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // One TransactionPresenter serves as both the panel and the scanner's result handler, so
        // decoded data reaches it through activate.
        TransactionPresenter resultsPresenter = new TransactionPresenter();
        resultsPresenter.setView(this);
        currentPanel = resultsPresenter;
        presenter.setResultHandler(resultsPresenter);
    }

    @Override
    public boolean isRecreating() {
        return true;
    }

    /**
     * The dialog's OK button runs openPlayStore.
     */
    public void showRateDialog() {

        new ConfirmDialog(
                getString(R.string.scan_other_app_title),
                getString(R.string.scan_other_app_message),
                getString(R.string.button_ok),
                getContext(),
                this::openPlayStore
        ).show();
    }
}
