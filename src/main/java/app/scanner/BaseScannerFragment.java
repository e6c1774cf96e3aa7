/*
 * Fragment half of the QR scanner. It inflates the camera preview and builds a
 * ScannerPresenterImpl wired to a CameraController, a vibration helper and a permission helper. It
 * then shows the dialogs the presenter requests. Only the latest dialog is kept in pendingTask, so
 * it can be dismissed on request or when the view is destroyed. Subclasses pick the result handler
 * in onViewCreated.
 */
package app.scanner;

import app.activitycallbacks.ActivityCallbacks;
import app.base2.PresenterCompatFragment;
import app.device.VibrationHelper;
import app.dialog.BaseDialog;
import app.dialog.ConfirmDialog;
import app.dialog.RetryDialog;
import app.permission2.PermissionHelper;
import app.ui.binding.PreviewBinding;

import camera.CameraController;

import app.ui.util.KeyboardHelper;


import strings.StringTable;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.aldano.photoTan.R;

public class BaseScannerFragment extends PresenterCompatFragment<ScannerPresenter> implements ScannerView, ActivityCallbacks {

    /**
     * Result presenter chosen by the subclass in onViewCreated.
     */
    protected presenter.Presenter currentPanel;

    private PreviewBinding binding;

    /**
     * Most recent dialog shown, kept so it can be dismissed later.
     */
    private BaseDialog pendingTask;

    /**
     * Forwards camera readiness to the presenter, which attaches the analyzer only when permission
     * is granted.
     */
    @Override
    public void onCameraReady() {
        presenter.onCameraReady();
    }

    /**
     * Shown when the presenter's 20-second timer fires; the button calls restartScanning, which
     * restarts the timer and reattaches the analyzer.
     */
    @Override
    public void startQrScan() {
        pendingTask = new ConfirmDialog(
                StringTable.get(1283),
                getString(R.string.scan_timeout_message),
                getString(R.string.button_ok),
                getContext(),
                presenter::restartScanning,
                false,
                false
        );
        pendingTask.show();
    }

    /**
     * Reads binding.previewView, so it must run after onCreateView has inflated the layout.
     */
    @Override
    protected ScannerPresenter createPresenter() {

        CameraController cameraController = new CameraController(
                getContext(),
                this,
                binding.previewView.getSurfaceProvider()
        );

        VibrationHelper imageAnalyzer = new VibrationHelper(getContext());

        PermissionHelper permissionChecker = new PermissionHelper(this);

        return new ScannerPresenterImpl(this, cameraController, imageAnalyzer, permissionChecker);
    }

    /**
     * Shown after the permission request has set the denied flag; the dialog's action leads
     * through presenter.showCameraError back to reportError.
     */
    @Override
    public void startImageAnalysis() {
        cancelPendingTask();
        pendingTask = new RetryDialog(requireContext(), presenter::showCameraError);
        pendingTask.show();
    }

    /**
     * Reached from the retry dialog through presenter.showCameraError.
     */
    @Override
    public void reportError() {
        KeyboardHelper.openAppSettings(requireActivity());
    }

    /**
     * Called by the presenter after a rebind, closing any dialog left from a timeout or a denied
     * permission.
     */
    @Override
    public void cancelPendingTask() {
        if (pendingTask != null) {
            pendingTask.dismiss();
        }
    }

    @Override
    public void attachFragment(androidx.fragment.app.Fragment fragment) {
        onFragmentManagerReady(getActivity(), fragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = PreviewBinding.inflate(inflater, container, false);

        // Hands the scanner title and the activity to onMessageReceived.
        onMessageReceived(getActivity(), getString(R.string.scanner_title));

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {

        // The dialog is dismissed and binding dropped before super, so no view reference outlives
        // the view.
        if (pendingTask != null) {
            pendingTask.dismiss();
        }

        binding = null;

        super.onDestroyView();
    }
}
