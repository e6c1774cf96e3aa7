package app.activation3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.activitycallbacks.ActivityCallbacks;

import app.base2.PresenterCompatFragment;

import config.ConfigLoader;

import app.device.NetworkConnectivityChecker;

import app.notify.NotificationHelper;

import app.push.DeregistrationService;

import app.ui.binding.HeaderFooterBinding;
import com.aldano.photoTan.R;

public class DeactivationFragment extends PresenterCompatFragment<ActivationPresenterContract> implements ActivationView, ActivityCallbacks {
    private HeaderFooterBinding binding;

    private void onButtonClicked(View view) {
        this.presenter.activate();
    }

    public static DeactivationFragment newInstance() {
        return new DeactivationFragment();
    }

    private void setupButtons() {
        // Sets the button text before the action is wired; both need binding to be set already.
        this.binding.footer.setButtonTextResource(R.string.settings_deactivate_button);
        this.binding.footer.setButtonAction(view -> onButtonClicked(view));
        onMessageReceived(getActivity(), getString(R.string.settings_deactivation_title));
    }

    @Override
    protected ActivationPresenterContract createPresenter() {
        // Each fragment builds its own presenter and service instances, so nothing is shared
        // between screens.
        return new ActivationPresenter(this, new DeregistrationService(new NetworkConnectivityChecker(requireContext())), new NotificationHelper(requireContext()), new ConfigLoader(requireContext()));
    }

    @Override
    public void showProgress() {
        // The presenter calls this when activate() completes, not while it is running.
        onActivityStopped(getActivity());
    }

    @Override // app.activitycallbacks.ActivityCallbacks
    public boolean isBackBlocked() {
        // Always true, regardless of presenter state.
        return true;
    }

    @Override
    public void showTokenId(String str) {
        this.binding.titleView.setText(str);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = HeaderFooterBinding.inflate(layoutInflater);
        // binding must be assigned first, because setupButtons dereferences it.
        setupButtons();
        return this.binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // After this, binding is null, so showTokenId must not be called until onCreateView runs
        // again.
        this.binding = null;
        super.onDestroyView();
    }

    @Override
    public void showError(Throwable th) {
        onActivityFailed(getActivity(), th);
    }
}
