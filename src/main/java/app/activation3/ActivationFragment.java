package app.activation3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.activitycallbacks.ActivityCallbacks;

import app.base2.PresenterCompatFragment;

import app.config.ConfigLoader;

import app.device.NetworkConnectivityChecker;

import app.notify.NotificationHelper;

import app.push.DeregistrationService;

import app.ui.binding.HeaderFooterBinding;

public class ActivationFragment extends PresenterCompatFragment<ActivationPresenterContract> implements ActivationView, ActivityCallbacks {
    private HeaderFooterBinding binding;

    private void onButtonClicked(View view) {
        ((ActivationPresenterContract) this.presenter).activate();
    }

    public static ActivationFragment newInstance() {
        return new ActivationFragment();
    }

    private void setupButtons() {
        // Sets the button text before the action is wired; both need binding to be set already.
        this.binding.footer.setButtonTextResource(2131820946);
        this.binding.footer.setButtonAction(view -> onButtonClicked(view));
        onMessageReceived(F1(), U2(2131820948));
    }

    @Override
    protected ActivationPresenterContract createPresenter() {
        // Each fragment builds its own presenter and service instances, so nothing is shared
        // between screens.
        return new ActivationPresenter(this, new DeregistrationService(new NetworkConnectivityChecker(t4())), new NotificationHelper(t4()), new ConfigLoader(t4()));
    }

    @Override
    public void showProgress() {
        // The presenter calls this when activate() completes, not while it is running.
        onActivityStopped(F1());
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
    public void x3() {
        // After this, binding is null, so showTokenId must not be called until onCreateView runs
        // again.
        this.binding = null;
        super.x3();
    }

    @Override
    public void showError(Throwable th) {
        onActivityFailed(F1(), th);
    }
}
