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

import app.ui.util.KeyboardHelper;

import config.ConfigLoader;
import com.aldano.photoTan.R;

/**
 * Activation screen. It also receives touch-downs from the window callback it installs.
 */
public class ActivationDialogFragment extends PresenterFragment<ActivationPresenter> implements ActivationView, UserInteractionListener {
    private ScrollButtonsBinding binding;
    private ActivationDialogHost host;

    /**
     * Returns a new instance of the activation fragment.
     *
     * @return a ActivationDialogFragment instance
     */
    public static ActivationDialogFragment newInstance() {
        return new ActivationDialogFragment();
    }

    @Override
    public void onUserInteraction2() {
        // Interaction is only forwarded when getActivity() returns non-null.
        if (getActivity() != null) {
            getActivity().onUserInteraction();
        }
    }

    @Override
    public void onActivationSucceeded() {
        host.onSuccessAcknowledged();
        dismiss();
    }

    @Override
    public void requestPermissions() {
        // The dialog's choice ends in onPrimaryAction, which finishes the activation step.
        new ChoiceDialog(getContext(), presenter::onPrimaryAction).show();
    }

    @Override
    public void showError(Throwable throwable) {
        new ThrowableDialog(requireContext(), throwable).show();
    }

    @Override
    protected ActivationPresenter createPresenter() {
        NetworkConnectivityChecker connectivityChecker = new NetworkConnectivityChecker(requireContext());
        RegistrationService activator = new RegistrationService(connectivityChecker);
        // Each fragment builds its own presenter with fresh checkers bound to the requireContext() context.
        return new ActivationPresenterImpl(this, new ConfigLoader(requireContext()), activator, new PermissionHelper(this),
                new NotificationPermissionChecker(requireContext()));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // wrap the window callback to be able to capture user interaction
        if (getContext() instanceof BaseSessionActivity && getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setCallback(new WindowCallbackWrapper(window.getCallback(), this));
            }
        }
    }

    @Override
    public void showSupport() {
        KeyboardHelper.openAppSettings(requireActivity());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // host is used by onActivationSucceeded and onActivationFinished, so any other context
        // fails here at once.
        if (!(context instanceof ActivationDialogHost)) {
            throw new IllegalStateException(StringTable.get(1253));
        }
        host = (ActivationDialogHost) context;
    }

    @Override
    public void requestLocationPermission() {
        // Dismissing shows support; retry finishes the activation step without activating.
        new YesNoDialog(getContext(), presenter::onDismissed, presenter::onRetry).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog);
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
        dismiss();
    }

    @Override
    public void showRootWarning() {
        KeyboardHelper.handleError(requireContext());
    }

    @Override
    public void onDestroyView() {
        // The binding holds the view tree. It is dropped here so the fragment, which can outlive
        // its view, does not keep it.
        binding = null;
        super.onDestroyView();
    }
}
