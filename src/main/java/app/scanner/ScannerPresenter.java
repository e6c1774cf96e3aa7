/*
 * Scanner presenter contract: result-handler wiring plus callbacks from the view and its dialogs.
 */
package app.scanner;

import app.base2.Presenter;


public interface ScannerPresenter extends Presenter {

    void setResultHandler(presenter.Presenter resultsHandler);

    void showCameraError();

    void onCameraReady();

    void restartScanning();

}
