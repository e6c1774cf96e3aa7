package app.activation8;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.activitycallbacks.ActivityCallbacks;
import app.base2.PresenterCompatFragment;
import app.dialog.ConfirmDialog;
import app.dialog.InputDialog;
import app.security.SecurityGate;
import app.ui.util.KeyboardHelper;
import app.ui.binding.EditFormBinding;

import strings.StringTable;
import com.aldano.photoTan.R;

/**
 * Use the {@link ChallengeResponseFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ChallengeResponseFragment extends PresenterCompatFragment<ActivationPresenter> implements ActivationView, ActivityCallbacks {


    /**
     * Replaced on every showProgress and null before the first one, hence the null check in
     * hideProgress.
     */
    private InputDialog popup;
    private EditFormBinding binding;

    public static ChallengeResponseFragment newInstance() {
        return new ChallengeResponseFragment();
    }

    @Override
    protected ActivationPresenter createPresenter() {
        return new ActivationPresenterImpl(this, new SecurityGate(this));
    }

    @Override
    public void navigateBack() {
        onActivityStopped(getActivity());
    }

    @Override
    public void showLicenseError() {
        String msg = getString(R.string.error_invalid_code);
        String button = getString(R.string.button_ok);
        // Confirming this dialog closes the app rather than going back a screen.
        showDialog(new ConfirmDialog(StringTable.get(3737), msg, button, getViewContext(), this::closeApp));
    }

    @Override
    public void setButtonEnabled(boolean enabled) {
        binding.footer.setButtonEnabled(enabled);
    }

    @Override
    public void showMessage(String msg) {
        binding.messageText.setText(msg);
        // Scrolls toward the bottom so the new message is visible; the scroll view clamps the
        // offset to its content.
        binding.scrollView.scrollTo(0, binding.scrollView.getHeight());
    }

    @Override
    public boolean isBackBlocked() {
        return true;
    }

    private void onSubmitClicked(View view) {
        // Reads the popup's text, not the form input watched by setupCodeWatcher.
        presenter.submitCode(popup.getInputText());
    }

    private void onCancelClicked(View view) {
        presenter.onCancelled();
    }

    private void onRetryClicked(View view) {
        presenter.onRetry();
    }

    @Override
    public void showRetryDialog() {
        String msg = getString(R.string.connection_error_title);
        String button = getString(R.string.button_ok);
        // Confirming calls onCodeReady, which re-enables the footer button.
        showDialog(new ConfirmDialog(
                StringTable.get(3738),
                msg,
                button,
                getViewContext(),
                presenter::onCodeReady,
                true,
                true));
    }

    @Override
    public void hideProgress() {
        if (popup != null) {
            popup.dismiss();
        }
    }

    @Override
    public void showProgress() {
        // The previous popup is not dismissed here; the presenter calls hideProgress first.
        popup = new InputDialog(getViewContext()).setButtons(this::onSubmitClicked, this::onCancelClicked);
        popup.show();
    }

    @Override
    public void showGenericError() {
        // Confirming leaves the screen, the same as navigateBack.
        showDialog(new ConfirmDialog(StringTable.get(3739),
                getString(R.string.connection_error_title),
                getString(R.string.button_ok),
                getViewContext(),
                this::onBackClicked));
    }

    private void onBackClicked() {
        this.onActivityStopped(getActivity());
    }

    @Override
    public void showStartDialog() {
        String msg = getString(R.string.unexpected_error);
        String button = getString(R.string.button_ok);
        showDialog(new ConfirmDialog(
                StringTable.get(3736),
                msg,
                button,
                getViewContext(),
                presenter::onStart
        ));
    }

    private void setupButtons() {
        binding.footer.setButtonAction(this::onRetryClicked);
        binding.footer.setButtonTextResource(R.string.button_retry);
        // Stays disabled until the presenter sees a 7-character code or allows a retry.
        binding.footer.setButtonEnabled(false);
    }

    @Override
    public View onCreateView(LayoutInflater inf, ViewGroup container, Bundle savedInstanceState) {
        binding = EditFormBinding.inflate(inf);
        onMessageReceived(getActivity(), getString(R.string.challenge_response_title));
        setupButtons();
        // Uses binding, so it must run after inflate.
        setupCodeWatcher();
        return binding.getRoot();
    }

    private void setupCodeWatcher() {
        binding.input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so the presenter's stored code always matches the field.
                presenter.onCodeChanged(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        binding.input.setEnabled(enabled);
    }

    @Override
    public void onPause() {
        if (getView() != null) {
            KeyboardHelper.hideKeyboard(requireActivity(), getView());
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void hideKeyboard() {
        KeyboardHelper.hideKeyboard(requireActivity(), binding.input);
    }
}
