/*
 * Decides what a toggle change does. Turning it off clears the flag at once. Turning it on
 * verifies the typed PIN on an io thread, and on a zero result runs SecurityGate authentication,
 * whose callbacks enable the flag, revert the toggle or clear the flag. Results come back on the
 * main thread, and each outcome drives ScreenView to close or show dialogs, set the toggle and
 * clear the input. The flag lives in FlagProvider, and start reads it to set the toggle's first
 * state.
 */
package app.password;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import app.base2.BasePresenter;
import app.errors.LockoutException;
import app.errors.MessageException;
import app.flags.FlagProvider;
import app.sdk.SdkHolder;
import app.security.GateCallback;
import app.security.SecurityGate;
import auth.attestation.AttestationException;
import strings.StringTable;

import com.aldano.photoTan.R;

import io.reactivex.rxjava3.core.Single;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;

public class PasswordPresenter extends BasePresenter implements SecureToggleContract {

    private final SecurityGate accountLoader;
    /**
     * Cancel and failure revert the toggle, error clears the flag and shows the locked dialog,
     * attestation error shows the locked dialog, and success enables the flag.
     */
    private final GateCallback resultCallback = new GateCallback() {

        @Override
        public void onCancelled() {
            handleCancel(PasswordPresenter.this);
        }

        @Override
        public void onError(int sdkCode, String message) {
            super.onError(sdkCode, message);
            handleReset(PasswordPresenter.this);
        }

        @Override
        public void onFailed() {
            handleCancel(PasswordPresenter.this);
        }

        @Override
        public void onAttestationError(AttestationException pinReset) {
            super.onAttestationError(pinReset);
            handleUnlockPrompt(PasswordPresenter.this);
        }

        @Override
        public void onAuthenticated() {
            handleSuccess(PasswordPresenter.this);
        }
    };

    PasswordPresenter(ScreenView view, SecurityGate accountLoader) {
        super(view);
        this.accountLoader = accountLoader;
    }

    /**
     * verifyPin runs inside the Single chain. Its result goes to onVerifyResult and any thrown error
     * to showErrorFor.
     */
    private void verifyAsync(String input) {
        // Work runs on the io scheduler and results are observed on the main thread, where the
        // view can be touched.
        addDisposable(
                Single.fromCallable(() -> verifyPin(input)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> onVerifyResult(result), e -> showErrorFor(e)),
                true
        );
    }

    private Integer verifyPin(String input) throws DPAPPSFrameworkException {
        return performVerification(input);
    }

    private int performVerification(String input) throws DPAPPSFrameworkException {
        // Empty input fails with MessageException before the SDK is called, so showErrorFor shows
        // the input error dialog.
        if (input.isEmpty()) {
            throw new MessageException(StringTable.get(1595));
        }
        return SdkHolder.getInstance().verify(input);
    }

    private void onVerifyResult(int result) {
        // Zero means verification passed and authentication continues. Any other value shows the
        // dialog and unchecks the toggle. The input is cleared in both cases.
        if (result == 0) {
            accountLoader.authenticate(resultCallback);
        } else {
            showEnableDialog();
        }
        ((ScreenView) view).clearInput();
    }

    private void showEnableDialog() {
        ((ScreenView) view).showErrorDialog(R.string.error, R.string.securePasswordDialog, () -> onDialogCancel());
        ((ScreenView) view).setCheckedValue(false);
    }

    private static void onDialogCancel() {
    }

    private void showErrorFor(Throwable e) {
        // LockoutException leads to the connection error dialog, which closes the screen.
        // MessageException leads to the input error and anything else to a generic dialog. Every
        // path unchecks the toggle and clears the input.
        if (e instanceof LockoutException) {
            ((ScreenView) view).showConnectionError();
        } else if (e instanceof MessageException) {
            ((ScreenView) view).showErrorDialog(R.string.warning, R.string.input_error_dialog, () -> onDialogRetry());
        } else {
            ((ScreenView) view).showErrorDialog(R.string.warning, R.string.error_discard, () -> onDialogDismiss());
        }
        ((ScreenView) view).setCheckedValue(false);
        ((ScreenView) view).clearInput();
    }

    private static void onDialogRetry() {
    }

    private static void onDialogDismiss() {
    }

    private boolean isSecureEnabled() {
        return FlagProvider.getInstance().isEnabled();
    }

    @Override
    public void start() {
        ((ScreenView) view).setCheckedOnStart(isSecureEnabled());
    }

    /**
     * These static helpers let the anonymous callback reach the presenter's private methods.
     */
    static void handleUnlockPrompt(PasswordPresenter presenter) {
        presenter.showLockedDialog();
    }

    static void handleCancel(PasswordPresenter presenter) {
        presenter.cancelUpdate();
    }

    static void handleReset(PasswordPresenter presenter) {
        presenter.disableAndRetry();
    }

    static void handleSuccess(PasswordPresenter presenter) {
        presenter.enableSecure();
    }

    private void showLockedDialog() {
        ((ScreenView) view).closeDialog();
        ((ScreenView) view).showErrorDialog(R.string.warning, R.string.input_error_dialog1, () -> cancelUpdate());
    }

    private void cancelUpdate() {
        ((ScreenView) view).setCheckedValue(false);
        ((ScreenView) view).clearInput();
    }

    private void disableAndRetry() {
        // The flag is cleared first, so the change event from later unchecking the toggle meets a
        // matching flag and returns early.
        FlagProvider.getInstance().setEnabled(false);
        showLockedDialog();
    }

    private void enableSecure() {
        // The flag is set before the toggle, so any change event from setCheckedValue(true) is
        // ignored.
        setSecureEnabled(true);
        ((ScreenView) view).setCheckedValue(true);
    }

    private void setSecureEnabled(boolean enabled) {
        FlagProvider.getInstance().setEnabled(enabled);
        showSecureState(enabled);
    }

    private void showSecureState(boolean enabled) {
        ((ScreenView) view).closeDialog();
        ((ScreenView) view).showErrorMessage(
                enabled ? R.string.securePasswordOnOk : R.string.securePasswordOffOk
        );
    }

    @Override
    public void onSecureToggled(String input, boolean shouldEnable) {
        // Returns when the toggle already matches the flag, which absorbs the change events that
        // setCheckedValue fires.
        if (shouldEnable == isSecureEnabled())
            return;
        if (!shouldEnable) {
            // Disabling needs no PIN.
            setSecureEnabled(false);
        } else {
            // The flag is set only after verification and authentication succeed.
            verifyAsync(input);
        }
    }
}
