package app.activation4;

import config.ConfigLoader;

import app.ui.util.KeyboardHelper;

import app.activitycallbacks.ActivityCallbacks;
import app.base2.PresenterCompatFragment;
import app.device.NetworkConnectivityChecker;
import app.dialog.ChoiceDialog;
import app.dialog.ThrowableDialog;
import app.dialog.YesNoDialog;
import app.notify.NotificationHelper;
import app.notify.NotificationPermissionChecker;
import app.permission2.PermissionHelper;
import app.push.DeregistrationService;
import app.push.RegistrationService;
import app.ui.binding.SwitchRowBinding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import strings.StringTable;
import com.aldano.photoTan.R;

/**
 * Activation screen with a single switch. The presenter decides what each toggle does.
 */
public class PushSettingsFragment extends PresenterCompatFragment<ActivationPresenter> implements ActivationView, ActivityCallbacks {

    private SwitchRowBinding binding;
    private PushSettingsHost listener;

    public static PushSettingsFragment newInstance() {
        return new PushSettingsFragment();
    }

    /**
     * Uses requireContext and PermissionHelper, both of which need the fragment to be attached.
     */
    @Override
    protected ActivationPresenter createPresenter() {
        ConfigLoader deviceProbe = new ConfigLoader(this.getContext());
        NetworkConnectivityChecker connectivityChecker = new NetworkConnectivityChecker(this.requireContext());
        RegistrationService sessionService = new RegistrationService(connectivityChecker);
        DeregistrationService tokenService = new DeregistrationService(connectivityChecker);
        NotificationHelper storageService = new NotificationHelper(this.requireContext());
        PermissionHelper permissionHelper = new PermissionHelper(this);
        NotificationPermissionChecker loginGate = new NotificationPermissionChecker(this.requireContext());
        return
                new ActivationPresenterImpl(
                        this, deviceProbe, sessionService, tokenService, storageService, permissionHelper, loginGate
                );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SwitchRowBinding.inflate(inflater);

        this.onMessageReceived(this.getActivity(), this.getString(R.string.push_settings_title));

        // User toggles reach the presenter. Switch changes made by code go through
        // setSwitchCheckedSilently instead.
        binding.toggle.setOnCheckedChangeListener((buttonView, isChecked) -> onAutoSwitchChanged(buttonView, isChecked));

        return binding.getRoot();
    }

    @Override
    public void showLoading3() {
        this.onActivityStopped(this.getActivity());
    }

    @Override
    public void onDestroyView() {
        // Methods that use binding, such as setTokenName, setTokenId and the switch methods, throw
        // NullPointerException after this.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // finishActivation throws NullPointerException if it is called after this.
        this.listener = null;
        super.onDetach();
    }

    @Override
    public void showRetryDialog() {
        // The dialog's action leads through onContinue to showLoading3, which closes the screen.
        new ChoiceDialog(this.getContext(), this.presenter::onContinue).show();
    }


    @Override
    public void showError(Throwable e) {
        new ThrowableDialog(this.requireContext(), e).show();
    }

    /**
     * Always true, whatever state activation is in.
     */
    @Override
    public boolean isBackBlocked() {
        return true;
    }

    @Override
    public void setTokenName(String tokenName) {
        binding.dateView.setText(tokenName);
    }

    private void onAutoSwitchChanged(CompoundButton ignored, boolean checked) {
        this.presenter.onTokenSwitchChanged(checked);
    }

    @Override
    public void disableSwitch() {
        this.setSwitchCheckedSilently(false);
    }

    @Override
    public void finishActivation() {
        this.listener.onMenuRefreshed();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Fails at attach time so that finishActivation can use listener without a null check.
        if (context instanceof PushSettingsHost) {
            this.listener = (PushSettingsHost) context;
        } else {
            throw new IllegalStateException(StringTable.get(548));
        }
    }

    @Override
    public void openAppSettings() {
        KeyboardHelper.openAppSettings(this.requireActivity());
    }

    /**
     * Shows a yes/no dialog rather than a system prompt. The first choice opens app settings, and
     * the second does nothing.
     */
    @Override
    public void requestCameraPermission() {
        new YesNoDialog(
                this.getContext(),
                this.presenter::onOpenHome, this.presenter::onRetry
        ).show();
    }

    private void onSwitchChanged(CompoundButton ignored, boolean checked) {
        this.presenter.onTokenSwitchChanged(checked);
    }

    @Override
    public void enableSwitch() {
        this.setSwitchCheckedSilently(true);
    }

    /**
     * Detaching the listener first keeps setChecked from calling onTokenSwitchChanged, which would
     * start another activation or deregistration. The listener reattached afterwards behaves the
     * same as the one set in onCreateView.
     */
    private void setSwitchCheckedSilently(boolean checked) {
        binding.toggle.setOnCheckedChangeListener(null);
        binding.toggle.setChecked(checked);
        binding.toggle.setOnCheckedChangeListener((button, isChecked) -> onSwitchChanged(button, isChecked));
    }

    @Override
    public void setTokenId(String tokenId) {
        binding.amountView.setText(tokenId);
    }

    @Override
    public void openTutorial() {
        KeyboardHelper.handleError(this.requireContext());
    }
}
