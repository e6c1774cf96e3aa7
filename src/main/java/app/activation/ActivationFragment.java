package app.activation;

import app.device.NetworkConnectivityChecker;

import app.base2.PresenterFragment;

import app.dialog.ChoiceDialog;
import app.dialog.ThrowableDialog;
import app.dialog.YesNoDialog;

import app.notify.NotificationPermissionChecker;

import app.permission2.PermissionHelper;

import app.push.RegistrationService;

import app.ui.binding.ScrollButtonsBinding;

import app.window.UserInteractionListener;
import app.window.WindowCallbackWrapper;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import session.BaseSessionActivity;

import strings.StringTable;

import keyboard.KeyboardHelper;

import config.ConfigLoader;

/**
 * Activation screen. It also receives touch-downs from the window callback it installs.
 */
public class ActivationFragment extends PresenterFragment<ActivationPresenter> implements ActivationView, UserInteractionListener {
    private ScrollButtonsBinding binding;
    private ActivationHost host;

    /**
     * Returns a new instance of the activation fragment.
     *
     * @return a ActivationFragment instance
     */
    public static ActivationFragment newInstance() {
        return new ActivationFragment();
    }

    @Override
    public void onUserInteraction2() {
        // Interaction is only forwarded when F1() returns non-null.
        if (F1() != null) {
            F1().onUserInteraction();
        }
    }

    @Override
    public void onActivationSucceeded() {
        host.onSuccessAcknowledged();
        N4();
    }

    @Override
    public void requestPermissions() {
        // The dialog's choice ends in onPrimaryAction, which finishes the activation step.
        new ChoiceDialog(f(), presenter::onPrimaryAction).show();
    }

    @Override
    public void showError(Throwable throwable) {
        new ThrowableDialog(t4(), throwable).show();
    }

    @Override
    protected ActivationPresenter createPresenter() {
        NetworkConnectivityChecker connectivityChecker = new NetworkConnectivityChecker(t4());
        RegistrationService activator = new RegistrationService(connectivityChecker);
        // Each fragment builds its own presenter with fresh checkers bound to the t4() context.
        return new ActivationPresenterImpl(this, new ConfigLoader(t4()), activator, new PermissionHelper(this),
                new NotificationPermissionChecker(t4()));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // wrap the window callback to be able to capture user interaction
        if (f() instanceof BaseSessionActivity && Q4() != null) {
            Window window = Q4().getWindow();
            if (window != null) {
                window.setCallback(new WindowCallbackWrapper(window.getCallback(), this));
            }
        }
    }

    @Override
    public void showSupport() {
        KeyboardHelper.showSupport(s4());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // host is used by onActivationSucceeded and onActivationFinished, so any other context
        // fails here at once.
        if (!(context instanceof ActivationHost)) {
            throw new IllegalStateException(StringTable.get(1253));
        }
        host = (ActivationHost) context;
    }

    @Override
    public void requestLocationPermission() {
        // Dismissing shows support; retry finishes the activation step without activating.
        new YesNoDialog(f(), presenter::onDismissed, presenter::onRetry).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        X4(false);
        Z4(2, 2131886458);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = ScrollButtonsBinding.inflate(inflater);
        bindClickListeners();
        return binding.getRoot();
    }

    private void bindClickListeners() {
        binding.positiveButton.setOnClickListener(this::onPrimaryClicked);
        binding.negativeButton.setOnClickListener(this::onSecondaryClicked);
    }

    private void onPrimaryClicked(View view) {
        presenter.onActivateClicked();
    }

    private void onSecondaryClicked(View view) {
        presenter.onSkipClicked();
    }

    @Override
    public void onActivationFinished() {
        host.navigateToNext();
        N4();
    }

    @Override
    public void showRootWarning() {
        KeyboardHelper.showRootWarning(t4());
    }

    @Override
    public void onDestroyView() {
        // The binding holds the view tree. It is dropped here so the fragment, which can outlive
        // its view, does not keep it.
        binding = null;
        super.onDestroyView();
    }
}
