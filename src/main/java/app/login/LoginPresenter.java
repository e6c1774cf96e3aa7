/*
 * Checks login input with the SDK on an io thread and turns the resulting integer code into a
 * dialog on the view. handleResult maps each code to a message and a follow-up view action, and
 * handleError covers exceptions thrown while checking. Focus events separately check a field's
 * format through resolveIdentifier, with awaitingValidation gating the confirm step.
 */
package app.login;

import com.aldano.photoTan.R;

import app.base2.BasePresenter;

import app.errors.LockoutException;

import app.logging.Logger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.sdk.SdkHolder;
import app.sdk.SdkValidator;
import security.CredentialService;
import security.PinService;

import strings.StringTable;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;

public class LoginPresenter extends BasePresenter implements LoginActions {
    /**
     * Set once the second field was checked; lets the next non-empty first field value be checked once.
     */
    private boolean awaitingValidation = false;

    public LoginPresenter(LoginView view) {
        super(view);
    }

    private int checkCredentials(String userName, String credential, String activationInfo) throws DPAPPSFrameworkException {
        PinService sdkHolder = SdkHolder.getInstance();
        // A verify result of 0 leads on to the credential checks. Any other result is returned as
        // it is, unless the user name is empty.
        int result = sdkHolder.verify(userName);

        if (result == 0) {
            int code = resolveIdentifier(credential);

            // A value of -1 means the format passed. Any other value, including a string resource
            // id from a failed call, is returned at once.
            if (code != -1) {
                return code;
            }
            // For example, user name "abc" with credential "ABC" returns -3. With credential
            // "1234" and repeat "1243", it returns -2 instead.
            if (userName.equalsIgnoreCase(credential)) {
                return -3;
            }
            if (!credential.equals(activationInfo)) {
                return -2;
            }

            CredentialService validator = SdkValidator.getInstance();
            validator.update(userName, credential);
        } else if (userName.isEmpty()) {
            return -4;
        } else {
            Logger.debug(StringTable.get(2463), userName);
        }

        return result;
    }

    private int resolveIdentifier(String input) {
        try {
            PinService holder = SdkHolder.getInstance();
            return holder.checkFormat(input);
        } catch (DPAPPSFrameworkException e) {
            // A failing SDK call becomes a message resource id, which callers treat as a non -1
            // error code.
            return R.string.message_identifier_incorrect;
        }
    }

    @Override
    public void confirmValue(String value) {
        // This runs at most once per requestValue. An empty value leaves the flag set for a later
        // attempt.
        if (awaitingValidation && !value.isEmpty()) {
            awaitingValidation = false;
            handleCode(value);
        }
    }

    @Override
    public void submitLogin(String userName, String credential, String activationInfo) {
        // A DPAPPSFrameworkException thrown by the checks reaches handleError. Loading is shown on
        // subscribe and hidden after either success or error.
        Single<Integer> observable = Single.fromCallable(() -> validateInput(userName, credential, activationInfo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onSuccess)
                .doFinally(((LoginView) view)::hideLoading);

        addStopDisposable(observable.subscribe(this::handleResult, this::handleError));
    }

    @Override
    public void requestValue(String value) {
        awaitingValidation = true;
        handleCode(value);
    }

    private Integer validateInput(String userName, String credential, String activationInfo) throws DPAPPSFrameworkException {
        return checkCredentials(userName, credential, activationInfo);
    }

    private void onSuccess(Disposable event) {
        view.showLoading();
    }

    private void handleResult(int result) {
        switch (result) {
            case -4:
                // UserName is mandatory!
                ((LoginView) view).showErrorDialog(R.string.message_enter_username, ((LoginView) view)::resetForm);
                break;
            case -3:
                // Username cannot be the same as password!
                ((LoginView) view).showErrorDialog(R.string.message_username_same_as_password, ((LoginView) view)::resetForm);
                break;
            case -2:
                // Wrong data in fields!
                ((LoginView) view).showErrorDialog(R.string.message_wrong_code, ((LoginView)view)::clearSecondField);
                break;
            case 0:
                ((LoginView) view).showErrorDialog(R.string.message_username_already_used, ((LoginView) view)::navigateBack);
                break;
            // Any value not listed, such as a non -1 code from resolveIdentifier or another verify
            // result, shows the incorrect-user-name message.
            default:
                ((LoginView) view).showErrorDialog(R.string.message_username_incorrect, ((LoginView)view)::clearSecondField);
        }
    }

    private void handleError(Throwable error) {
        // A LockoutException leaves the screen. Any other error shows its own message and clears
        // every field.
        if (error instanceof LockoutException) {
            ((LoginView) view).showErrorDialog(R.string.message_could_not_reach_server, ((LoginView) view)::navigateBack);
        } else {
            // show generic dialog by default
            ((LoginView) view).showDialog(error.getMessage(), ((LoginView) view)::resetForm);
        }
    }

    private void handleCode(String inputValue) {
        int result = resolveIdentifier(inputValue);

        // Any value other than -1 is used directly as the dialog's string resource.
        if (result != -1) {
            ((LoginView) view).showErrorDialog(result, ((LoginView) view)::clearSecondField);
        }
    }
}
