/*
 * Callbacks the scanner presenter uses to show dialogs, open settings and reach the Android
 * context.
 */
package app.scanner;

import app.base2.PresenterView;

import android.content.Context;

public interface ScannerView extends PresenterView {

    void onCameraReady();

    void startQrScan();

    void startImageAnalysis();

    Context getContext();

    void reportError();

    void cancelPendingTask();

    void attachFragment(androidx.fragment.app.Fragment fragment);
}
