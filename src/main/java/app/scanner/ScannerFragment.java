/*
 * Scanner screen whose decoded results go to an ActivationPresenter, set as both panel and result
 * handler once the view exists.
 */
package app.scanner;

import presenter.ActivationPresenter;

import android.os.Bundle;
import android.view.View;

public class ScannerFragment extends BaseScannerFragment {

    public static ScannerFragment newInstance() {
        return new ScannerFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must be set before any frame decodes, because onDecoded calls the handler directly.
        ActivationPresenter activationPresenter = new ActivationPresenter();
        activationPresenter.setView(this);
        currentPanel = activationPresenter;
        presenter.setResultHandler(activationPresenter);
    }
}
