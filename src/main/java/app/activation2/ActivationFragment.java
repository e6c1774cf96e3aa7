/*
 * Shows the activation form, with a login field, a password field and a continue button in a
 * scroll container, and passes user input to an ActivationPresenter built in createPresenter.
 * Tapping continue sends both field values to onCredentialsSubmitted. When the password field
 * gains focus, the login text goes to onMessageScanned for a format check. The presenter answers
 * through the ActivationScreen methods, which either show dialogs or hand control to the hosting
 * activity. That activity must implement ActivationHost. binding is valid only between
 * onCreateView and onDestroyView, and host only between onAttach and onDetach.
 */
package app.activation2;

import app.activation5.ActivationCheck;
import app.activation5.ActivationDataCreate;
import app.activation5.ActivationExecute;
import app.activation5.JalriTorFetch;
import app.activitycallbacks.ActivityCallbacks;
import app.base2.PresenterCompatFragment;
import app.device.NetworkConnectivityChecker;
import app.dialog.ChoiceDialog;
import app.dialog.DialogTexts;
import app.dialog.ThrowableDialog;
import app.ui.util.KeyboardHelper;
import app.ui.util.LayoutChangeListener;
import app.session.BiometricHelper;
import app.transaction.TransactionLoader;
import app.ui.binding.FormScrollBinding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aldano.photoTan.R;

import strings.StringTable;

public class ActivationFragment extends PresenterCompatFragment<ActivationView> implements ActivationScreen, ActivityCallbacks {

    private FormScrollBinding binding;
    private ActivationHost host;

    public static ActivationFragment newInstance() {
        return new ActivationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FormScrollBinding.inflate(inflater);
        // The title is passed to the inherited onMessageReceived together with the activity,
        // before any view is wired.
        onMessageReceived(getActivity(), getString(R.string.title_activation));
        setupViews();
        return binding.getRoot();
    }

    private void setupViews() {
        setupLayoutListener();
        setupFocusListener();
        setupContinueButton();
    }

    private void setupLayoutListener() {
        LayoutChangeListener listener = new LayoutChangeListener(binding.scrollContainer);
        binding.getRoot().addOnLayoutChangeListener(listener);
    }

    private void setupContinueButton() {
        binding.continueButton.setButtonTextResource(R.string.button_continue);
        binding.continueButton.setButtonAction(this::onSubmitClicked);
    }

    private void setupFocusListener() {
        // Only the password field gets this listener, so the login check runs when the user moves
        // on from the login field.
        binding.passwordInput.setOnFocusChangeListener(this::onFocusChanged);
    }

    private void onSubmitClicked(View view) {
        String login = binding.loginInput.getText().toString();
        String password = binding.passwordInput.getText().toString();

        presenter.onCredentialsSubmitted(login, password);
    }

    /**
     * Losing focus is ignored; only gaining focus triggers the presenter check.
     */
    private void onFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            String message = binding.loginInput.getText().toString();
            presenter.onMessageScanned(message);
        }
    }

    /**
     * Passed as the callback of the error dialog in showErrorMessage: it empties both fields and
     * puts the cursor back on the login field.
     */
    public void clearInputs() {
        binding.loginInput.getText().clear();
        binding.passwordInput.getText().clear();
        binding.loginInput.requestFocus();
    }

    @Override
    public void onPause() {
        // getView() is null outside the view lifecycle, and the keyboard helper needs a view to
        // act on.
        if (getView() != null) {
            KeyboardHelper.hideKeyboard(requireActivity(), getView());
        }

        super.onPause();
    }

    @Override
    public boolean isNavigationLocked() {
        // Returns true whatever state the form is in.
        return true;
    }

    @Override
    public void onDestroyView() {
        // Releases the view tree; binding must not be touched after this until onCreateView runs
        // again.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        host = null;
        super.onDetach();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is kept for showLoading2 and hideLoading2; any other context type stops the
        // attach with an IllegalStateException.
        if (context instanceof ActivationHost) {
            host = (ActivationHost) context;
        } else {
            throw new IllegalStateException(StringTable.get(5));
        }
    }

    @Override
    public void showLoading2() {
        host.onRetry();
    }

    @Override
    public void hideLoading2() {
        // The presenter calls this after the challenge image content has been stored and
        // committed.
        host.showActivationStep();
    }

    @Override
    public void navigateToNext() {
        // Reached through the presenter's onRetry and onContinue, that is, from the buttons of the
        // confirm and error dialogs.
        onActivityStopped(requireActivity());
    }

    @Override
    public void showErrorMessage(int errorMessage) {
        // The title comes from the given string resource id and the message is always the common
        // error text; clearInputs is handed over as the dialog callback.
        DialogTexts texts = new DialogTexts();
        texts.setTitle(getString(errorMessage));
        texts.setMessage(getString(R.string.common_error));
        onResultDelivered(getActivity(), texts, this::clearInputs);
    }

    @Override
    public void showConfirmDialog() {
        // Shown for an EmptyTanException; the dialog's action calls presenter.onContinue, which
        // leads back to navigateToNext.
        new ChoiceDialog(requireContext(), presenter::onContinue).show();
    }

    @Override
    public void showErrorDialog(Throwable throwable) {
        // The dialog's retry action calls presenter.onRetry, which in turn calls navigateToNext.
        new ThrowableDialog(requireContext(), throwable, presenter::onRetry).show();
    }

    @Override
    public void showGenericError() {
        showErrorMessage(R.string.activation_general_error);
    }

    @Override
    protected ActivationView createPresenter() {
        // The four service objects share one connectivity checker built from this fragment's
        // context.
        NetworkConnectivityChecker checker = new NetworkConnectivityChecker(requireContext());

        return new ActivationPresenter(this, new ActivationDataCreate(checker),
                new ActivationCheck(checker), new ActivationExecute(checker),
                new JalriTorFetch(checker), new BiometricHelper(this),
                TransactionLoader.getInstance());

    }

}
