/*
 * A login screen with three text fields. It passes focus changes and the submit tap to a
 * LoginPresenter, which calls back through LoginView to show dialogs, clear fields or leave the
 * screen. The binding exists only between onCreateView and onDestroyView, and dialogs go through
 * the ActivityCallbacks hooks with the host activity.
 */
package app.login;

import androidx.annotation.StringRes;

import com.aldano.photoTan.R;

import app.activitycallbacks.ActivityCallbacks;

import app.base2.PresenterCompatFragment;

import app.dialog.DialogTexts;

import app.ui.util.KeyboardHelper;

import app.ui.util.LayoutChangeListener;

import app.ui.binding.ThreeFieldFormBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;

public class LoginFragment extends PresenterCompatFragment<LoginActions> implements LoginView, ActivityCallbacks {
    private ThreeFieldFormBinding binding;

    @Override
    protected LoginActions createPresenter() {
        return new LoginPresenter(this);
    }

    /**
     * Both dialog paths use this builder: the given text becomes the title, and the body is always
     * the fixed check-code message.
     */
    private DialogTexts buildErrorDialog(String message) {
        DialogTexts texts = new DialogTexts();
        texts.setTitle(message);
        texts.setMessage(getString(R.string.message_check_code));

        return texts;
    }

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    private void setupViews() {
        attachLayoutListener();
        setupFocusListeners();
        setupButton();
    }

    private void setupButton() {
        binding.footer.setButtonTextResource(R.string.action_login);
        binding.footer.setButtonAction(this::onSubmitClick);
    }

    private void attachLayoutListener() {
        LayoutChangeListener listener = new LayoutChangeListener(binding.scrollView);
        binding.getRoot().addOnLayoutChangeListener(listener);
    }

    private void setupFocusListeners() {
        // The wiring is crossed. When firstInput gains focus, the secondInput value goes to
        // requestValue. When secondInput gains focus, the firstInput value goes to confirmValue.
        binding.secondInput.setOnFocusChangeListener(this::onFirstFieldFocus);
        binding.firstInput.setOnFocusChangeListener(this::onSecondFieldFocus);
    }

    private void onSecondFieldFocus(View view, boolean hasFocus) {
        if (hasFocus) {
            String code = binding.secondInput.getText().toString();
            presenter.requestValue(code);
        }
    }

    private void onFirstFieldFocus(View view, boolean hasFocus) {
        if (hasFocus) {
            String newCode = binding.firstInput.getText().toString();
            presenter.confirmValue(newCode);
        }
    }

    private void onSubmitClick(View view) {
        KeyboardHelper.hideKeyboard(requireActivity(), view);
        // Argument order matters: thirdInput is sent as the user name, secondInput as the
        // credential, and firstInput as the repeated value compared against it.
        presenter.submitLogin(binding.thirdInput.getText().toString(), binding.secondInput.getText().toString(), binding.firstInput.getText().toString());
    }

    @Override
    public void showErrorDialog(@StringRes int message, DialogTexts.OnDismissListener onDismiss) {
        // The dialog is built only when isAdded() is true; otherwise nothing is shown and onDismiss
        // never runs.
        if (isAdded()) {
            DialogTexts texts = buildErrorDialog(getString(message));
            onResultDelivered(getActivity(), texts, onDismiss);
        }
    }

    @Override
    public void navigateBack() {
        onActivityStopped(getActivity());
    }

    @Override
    public void showDialog(String text, DialogTexts.OnDismissListener onDismiss) {
        if (isAdded()) {
            DialogTexts texts = buildErrorDialog(text);
            onResultDelivered(getActivity(), texts, onDismiss);
        }
    }

    private void focusWhenWindowReady(EditText field) {
        // A one-shot listener. The keyboard is shown only once the window has focus, and then the
        // listener removes itself so later focus changes do not reopen it.
        field.getViewTreeObserver().addOnWindowFocusChangeListener(new ViewTreeObserver.OnWindowFocusChangeListener() {
            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                if (hasFocus) {
                    KeyboardHelper.show(requireActivity(), field);
                    field.getViewTreeObserver().removeOnWindowFocusChangeListener(this);
                }
            }
        });

        // Focus is requested at once; only showing the keyboard waits for the window.
        field.requestFocus();
    }

    @Override
    public void clearSecondField() {
        binding.secondInput.getText().clear();
        binding.firstInput.getText().clear();
        // The user name in thirdInput is kept; only the two code fields are emptied, and
        // secondInput is refocused.
        focusWhenWindowReady(binding.secondInput);
    }

    @Override
    public void resetForm() {
        binding.thirdInput.getText().clear();
        binding.secondInput.getText().clear();
        binding.firstInput.getText().clear();
        focusWhenWindowReady(binding.thirdInput);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ThreeFieldFormBinding.inflate(inflater);
        onMessageReceived(getActivity(), getString(R.string.title_activity_login));
        setupViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The binding is null from here until the next onCreateView, so it must not be touched in
        // between.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // The keyboard is hidden only when getView() is not null.
        if (getView() != null) {
            KeyboardHelper.hideKeyboard(requireActivity(), getView());
        }

        super.onPause();
    }

    @Override
    public boolean isBackBlocked() {
        // This is always true, so the screen reports back navigation as blocked.
        return true;
    }

    @Override
    public void onStop() {
        // Any dialog still open is dismissed before the fragment stops.
        dismissDialog();
        super.onStop();
    }
}
