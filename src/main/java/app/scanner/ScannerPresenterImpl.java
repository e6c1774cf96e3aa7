/*
 * Runs QR scanning: once camera permission is confirmed, it installs decodeFrame as the camera
 * analyzer and starts a 20-second timer. Each frame is decoded on the io scheduler and handled on
 * the main thread. A frame with data cancels the timer, pauses the camera, vibrates and passes the
 * data to resultHandler. If the timer fires first, the camera pauses and the view shows its
 * timeout dialog, whose button calls restartScanning. resume() chooses between a full rebind, the
 * retry dialog after a recorded denial, and a fresh permission request.
 */
package app.scanner;

import kotlin.Unit;


import android.media.Image;

import androidx.camera.core.ImageProxy;

import app.base2.BasePresenter;
import app.device.VibrationHelper;
import app.permission2.PermissionHelper;

import camera.CameraController;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.schedulers.Schedulers;

import app.logging.Logger;

import strings.StringTable;

import com.cyvevex.obneza.sdk.utils.qrcodescanner.QRCodeScannerSDK;
import com.cyvevex.obneza.sdk.utils.qrcodescanner.QRCodeScannerSDKException;

import java.util.concurrent.TimeUnit;

public class ScannerPresenterImpl extends BasePresenter implements ScannerPresenter {

    private final CameraController cameraController;

    private final VibrationHelper imageAnalyzer;

    private final PermissionHelper permissionChecker;

    private presenter.Presenter resultHandler;

    /**
     * Set by the third permission callback so that resume shows the retry dialog instead of asking
     * again; each rebind clears it.
     */
    private boolean permissionDenied;

    /**
     * Only the latest timer is held, so cancelTimeout disposes just that one.
     */
    private Disposable timeoutSubscription;

    public ScannerPresenterImpl(
            ScannerView view,
            CameraController cameraController,
            VibrationHelper imageAnalyzer,
            PermissionHelper permissionChecker
    ) {
        super(view);
        this.cameraController = cameraController;
        this.imageAnalyzer = imageAnalyzer;
        this.permissionChecker = permissionChecker;
    }

    /**
     * Runs on the io scheduler inside decodeFrame; its checked exception reaches logDecodeError.
     */
    private static QRCodeScannerSDK.QRCodeScannerSDKDecodingResultData decodeImage(Image image) throws QRCodeScannerSDKException {
        return QRCodeScannerSDK.decodeImage(image, 3);
    }

    private static void logDecodeError(Throwable throwable) {
        Logger.error(throwable, StringTable.get(1380));
    }

    private static Unit getGrantedPermission() {
        return Unit.INSTANCE;
    }

    private static Unit getDeniedPermission() {
        return Unit.INSTANCE;
    }

    /**
     * Receives the timer's single emission on the main thread and pauses the camera before the
     * view shows its dialog.
     */
    private void onTimeout(Long n) {
        cameraController.pause();
        ((ScannerView) view).startQrScan();
    }

    private static void logTimeoutError(Throwable throwable) {
        Logger.error(throwable, StringTable.get(1381));
    }

    private Unit markPermissionDenied() {
        permissionDenied = true;
        return Unit.INSTANCE;
    }

    /**
     * Clears the denial flag and reattaches the analyzer, restarts the timer, then closes any
     * dialog still open.
     */
    private void resetScanner() {
        permissionDenied = false;
        rebindAnalyzer();
        restartTimeout();
        ((ScannerView) view).cancelPendingTask();
    }

    private void decodeFrame(ImageProxy image) {

        // doFinally closes the ImageProxy on success, error or disposal; CameraX needs each frame
        // closed before it delivers the next.
        addStopDisposable(Single.fromCallable(image::getImage)
                .map(ScannerPresenterImpl::decodeImage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(image::close).subscribe(
                        this::onDecoded,
                        ScannerPresenterImpl::logDecodeError
        ));
    }

    private void onDecoded(QRCodeScannerSDK.QRCodeScannerSDKDecodingResultData data) {
        // Frames with no data are ignored and the timer keeps running.
        if (data.getScannedImageData() != null) {
            cancelTimeout();
            cameraController.pause();

            imageAnalyzer.vibrate();

            resultHandler.activate(data.getScannedImageData());
        }
    }

    private void startScanning() {
        // Only the third callback records state; the first two return Unit and do nothing else.
        permissionChecker.requestCamera(
                ScannerPresenterImpl::getGrantedPermission,
                ScannerPresenterImpl::getDeniedPermission,
                this::markPermissionDenied
        );
    }

    private void restartTimeout() {
        cancelTimeout();
        startTimeout();
    }

    /**
     * Unbinds first, so the analyzer is attached to a fresh binding.
     */
    private void rebindAnalyzer() {
        cameraController.unbind();
        cameraController.setAnalyzer(
                this::decodeFrame
        );
    }

    // Asks the view to show its dialog when nothing was decoded within 20 seconds.
    private void startTimeout() {

        // The timer emits once, and the handle is kept so a decode or restart can dispose it.
        addDisposable(timeoutSubscription = Observable.timer(20000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTimeout, ScannerPresenterImpl::logTimeoutError), true
        );
    }

    /**
     * Does nothing before the first timer exists; disposing a finished timer has no effect.
     */
    private void cancelTimeout() {
        if (timeoutSubscription != null) {
            timeoutSubscription.dispose();
        }
    }

    @Override
    public void resume() {

        // With permission granted, rebinds fully; without it but after a recorded denial, shows
        // the retry dialog; otherwise asks for permission again.
        if (permissionChecker.isGranted()) {
            resetScanner();
        } else if (permissionDenied) {
            ((ScannerView) view).startImageAnalysis();
        } else {
            startScanning();
        }
    }

    @Override
    public void setResultHandler(presenter.Presenter resultsHandler) {
        this.resultHandler = resultsHandler;
    }

    @Override
    public void showCameraError() {
        ((ScannerView) view).reportError();
    }

    @Override
    public void onCameraReady() {
        // Ignored without permission; with it, restarts the timer and attaches the analyzer
        // without unbinding, unlike resetScanner.
        if (permissionChecker.isGranted()) {
            restartTimeout();
            cameraController.setAnalyzer(this::decodeFrame);
        }
    }

    @Override
    public void restartScanning() {
        // Called by the timeout dialog's button; restarts the 20-second window and reattaches the
        // analyzer.
        restartTimeout();
        cameraController.setAnalyzer(this::decodeFrame);
    }

    @Override
    public void start() {
        startScanning();
    }

    @Override
    public void stop() {
        // Base teardown runs first, then the camera is released.
        super.stop();
        cameraController.release();
    }
}
