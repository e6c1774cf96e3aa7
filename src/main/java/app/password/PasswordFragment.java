package app.password;

import app.activitycallbacks.ActivityCallbacks;
import app.base2.PresenterCompatFragment;
import app.dialog.ConfirmDialog;
import app.keyboard.KeyboardHelper;
import app.ui.binding.InputFormBinding;
import app.verification.VerificationLauncher;

import com.aldano.photoTan.R;

import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

public class PasswordFragment extends PresenterCompatFragment<SecureToggleContract>
        implements ScreenView, ActivityCallbacks {

    /**
     * Set in onCreateView and nulled in x3. View methods called after x3 would fail on null.
     */
    private InputFormBinding binding;

    public static PasswordFragment newInstance() {
        return new PasswordFragment();
    }

    @Override
    protected SecureToggleContract createPresenter() {
        return new PasswordPresenter(this, new VerificationLauncher(this));
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        setupButtonListener();
        setupPasswordField();
        setupCheckBox();
    }

    private void setupButtonListener() {
        binding.getRoot().setOnClickListener(this::hideKeyboardOnClick);
    }

    private void setupCheckBox() {
        // setChecked calls from the presenter also fire this listener. The presenter returns early
        // when the requested state equals the stored flag, which keeps those calls from starting a
        // new verification.
        binding.toggle.setOnCheckedChangeListener(this::onSecureCheckChanged);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = InputFormBinding.inflate(inflater);
        setToolbarTitle(F1(), U2(R.string.about_items_password_manager));
        return binding.getRoot();
    }

    private void setupPasswordField() {
        // Masks the typed characters.
        binding.inputField.setTransformationMethod(PasswordTransformationMethod.getInstance());
        binding.inputField.setOnKeyListener(this::onKeyPressed);
    }

    @Override
    public void x3() {
        // Cleared before super.x3() so the view hierarchy is not kept alive.
        binding = null;
        super.x3();
    }

    @Override
    public boolean isBackBlocked() {
        return true;
    }

    @Override
    public void clearInput() {
        binding.inputField.getText().clear();
    }

    @Override
    public void closeDialog() {
        dismissDialog();
    }

    @Override
    public void showErrorMessage(int messageRes) {
        // The dialog's action is empty, so confirming only dismisses it.
        showDialog(new ConfirmDialog(
                U2(messageRes),
                U2(R.string.warning),
                U2(R.string.ok),
                f(),
                () -> doNothing()
        ));
    }

    @Override
    public void showErrorDialog(int titleRes, int messageRes, Runnable action) {
        showDialog(new ConfirmDialog(
                U2(titleRes),
                U2(messageRes),
                U2(R.string.ok),
                f(),
                action::run,
                false,
                false
        ));
    }

    @Override
    public void setCheckedOnStart(boolean checked) {
        binding.toggle.setChecked(checked);
    }

    @Override
    public void setCheckedValue(boolean checked) {
        binding.toggle.setChecked(checked);
    }

    @Override
    public void showConnectionError() {
        // Confirming this dialog leaves the screen.
        showErrorDialog(R.string.warning, R.string.connectionError, () -> closeScreen());
    }

    private void closeScreen() {
        finishScreen(F1());
    }

    @Override
    public void G3() {
        // W2() can be null, for example if the view was never created, and hideKeyboard needs a
        // view.
        if (W2() != null)
            KeyboardHelper.hideKeyboard(s4(), W2());
        super.G3();
    }

    private void hideKeyboardOnClick(View v) {
        KeyboardHelper.hideKeyboard(s4(), v);
    }

    private boolean onKeyPressed(View v, int keyCode, KeyEvent event) {
        // Enter counts only on ACTION_DOWN, while NAVIGATE_NEXT counts on any action. Returning
        // false lets the field handle the key as well.
        if ((event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_ENTER)) || (keyCode == KeyEvent.KEYCODE_NAVIGATE_NEXT)) {
            KeyboardHelper.hideKeyboard(s4(), v);
        }
        return false;
    }

    /**
     * Sends the password as currently typed together with the new toggle state.
     */
    private void onSecureCheckChanged(CompoundButton buttonView, boolean isChecked) {
        ((SecureToggleContract) presenter).onSecureToggled(binding.inputField.getText().toString(), isChecked);
    }

    private static void doNothing() {
    }
}
