/*
 * Shows a masked password field and a toggle for the secure flag. Flipping the toggle hands the
 * typed text and the requested state to the presenter, which calls back through ScreenView to set
 * the toggle, clear the field and show dialogs. The binding exists only between onCreateView and
 * onDestroyView, and the methods that set the toggle or clear the field read it, so they need a
 * live view. The keyboard is hidden on root clicks, on Enter or Next, and on pause.
 */
package app.password;

import app.activitycallbacks.ActivityCallbacks;
import app.base2.PresenterCompatFragment;
import app.dialog.ConfirmDialog;
import app.ui.util.KeyboardHelper;
import app.ui.binding.InputFormBinding;
import app.security.SecurityGate;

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
     * Set in onCreateView and nulled in onDestroyView. View methods called after onDestroyView would fail on null.
     */
    private InputFormBinding binding;

    public static PasswordFragment newInstance() {
        return new PasswordFragment();
    }

    @Override
    protected SecureToggleContract createPresenter() {
        // The presenter receives this fragment as its view, plus a SecurityGate built from the
        // same fragment.
        return new PasswordPresenter(this, new SecurityGate(this));
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // Runs after onCreateView, so binding is already set when these listeners are attached.
        setupButtonListener();
        setupPasswordField();
        setupCheckBox();
    }

    private void setupButtonListener() {
        binding.getRoot().setOnClickListener(this::hideKeyboardOnClick);
    }

    private void setupCheckBox() {
        binding.toggle.setOnCheckedChangeListener(this::onSecureCheckChanged);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = InputFormBinding.inflate(inflater);
        // Passes the activity and the about_items_password_manager string to onMessageReceived
        // from ActivityCallbacks.
        onMessageReceived(getActivity(), getString(R.string.about_items_password_manager));
        return binding.getRoot();
    }

    private void setupPasswordField() {
        binding.inputField.setTransformationMethod(PasswordTransformationMethod.getInstance());
        binding.inputField.setOnKeyListener(this::onKeyPressed);
    }

    @Override
    public void onDestroyView() {
        // Cleared before super.onDestroyView() so the view hierarchy is not kept alive.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public boolean isBackBlocked() {
        // Returns true unconditionally for this screen.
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
        // The OK action passed here is empty.
        showDialog(new ConfirmDialog(
                getString(messageRes),
                getString(R.string.warning),
                getString(R.string.ok),
                getContext(),
                () -> doNothing()
        ));
    }

    @Override
    public void showErrorDialog(int titleRes, int messageRes, Runnable action) {
        showDialog(new ConfirmDialog(
                getString(titleRes),
                getString(messageRes),
                getString(R.string.ok),
                getContext(),
                action::run,
                false,
                false
        ));
    }

    @Override
    public void setCheckedOnStart(boolean checked) {
        // setChecked fires onSecureCheckChanged when the state actually changes. The presenter
        // ignores that event when the new state already matches the flag.
        binding.toggle.setChecked(checked);
    }

    @Override
    public void setCheckedValue(boolean checked) {
        binding.toggle.setChecked(checked);
    }

    @Override
    public void showConnectionError() {
        // Confirming this dialog leaves the screen through closeScreen.
        showErrorDialog(R.string.warning, R.string.connectionError, () -> closeScreen());
    }

    private void closeScreen() {
        // Passes the activity to onActivityStopped from ActivityCallbacks.
        onActivityStopped(getActivity());
    }

    @Override
    public void onPause() {
        // getView() can be null, for example if the view was never created, and hideKeyboard needs a
        // view.
        if (getView() != null)
            KeyboardHelper.hideKeyboard(requireActivity(), getView());
        super.onPause();
    }

    private void hideKeyboardOnClick(View v) {
        KeyboardHelper.hideKeyboard(requireActivity(), v);
    }

    private boolean onKeyPressed(View v, int keyCode, KeyEvent event) {
        // Enter counts only on key-down, while Next counts on any action. Returning false lets the
        // field still handle the key.
        if ((event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_ENTER)) || (keyCode == KeyEvent.KEYCODE_NAVIGATE_NEXT)) {
            KeyboardHelper.hideKeyboard(requireActivity(), v);
        }
        return false;
    }

    private void onSecureCheckChanged(CompoundButton buttonView, boolean isChecked) {
        // Sends the current text so the presenter can verify it when enabling.
        presenter.onSecureToggled(binding.inputField.getText().toString(), isChecked);
    }

    private static void doNothing() {
    }
}
