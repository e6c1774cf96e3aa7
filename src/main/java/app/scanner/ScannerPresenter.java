package app.scanner;

import app.base2.Presenter;

import presenter.ScanResultPresenter;

/**
 * Actions the scanner view forwards to its presenter, including dialog callbacks.
 */
public interface ScannerPresenter extends Presenter {

    void setResultHandler(ScanResultPresenter resultsHandler);

    void showCameraError();

    void onCameraReady();

    void restartScanning();

}
