package activation.mvp;

import dpsdk.SdkHolder;

import app.base2.BasePresenter;

import response.ResponseStatus;

import app.activation6.JalriTorCreator;
import app.activation6.AuthorizationValidator;

import auth.attestation.AttestationException;

import biometric.BiometricAuthenticator;
import biometric.BiometricCallback;

import app.errors.EmptyTanException;
import errors.WrongCodeException;

import app.flags.FlagProvider;

import com.aldano.photoTan.mvp.model.TransactionBundle;
import com.aldano.photoTan.network.api.login.model.jalritor.createactivationimage.CreateJalriTor;
import com.aldano.photoTan.network.api.login.model.jalritor.createactivationimage.CreateJalriTorResponse;
import com.aldano.photoTan.network.api.login.model.jalritor.createactivationimage.CreateJalriTorStatus;
import com.aldano.photoTan.network.api.login.model.shared.LoginStatusType;

import exceptions.ActivationStatusException;
import exceptions.BaseTheme;

import storage.ActivationImageStore;

import strings.StringTable;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;

/**
 * Activation runs by biometric prompt or PIN entry, then validates the challenge, creates an
 * activation image and stores it before the success screen opens.
 */
public class ActivationPresenterImpl extends BasePresenter implements ActivationPresenter {
    private final TransactionBundle transaction;
    private final BiometricAuthenticator timer;
    private final JalriTorCreator jalriTorApi;
    private final ActivationImageStore signatureSigner;
    private final AuthorizationValidator activationApi;
    /**
     * Biometric success goes straight to requestActivation. Failures and errors only show an error
     * and start no retry.
     */
    private final BiometricCallback listener = new BiometricCallback() {

        @Override
        public void onFailure(AttestationException e) {
            super.onFailure(e);
            ((ActivationView) view).showNoNetworkError();
        }

        @Override
        public void onError(int code, String msg) {
            super.onError(code, msg);
            ((ActivationView) view).showReconnectError();
        }

        @Override
        public void onSuccess() {
            requestActivation();
        }
    };

    public ActivationPresenterImpl(ActivationView view, TransactionBundle transaction, BiometricAuthenticator timer, AuthorizationValidator activationApi, JalriTorCreator jalriTorApi, ActivationImageStore signatureSigner) {
        super(view);
        this.transaction = transaction;
        this.timer = timer;
        this.activationApi = activationApi;
        this.jalriTorApi = jalriTorApi;
        this.signatureSigner = signatureSigner;
    }

    /**
     * Verifies the PIN with the SDK. A result of 0 continues to requestActivation, any other
     * result shows the failure dialog, and exceptions go to handleImageError.
     */
    private void activateWithPin(String pin) {
        addStopDisposable(h5.l_2.n(() -> fetchDeviceCode(pin))
                .v(y5.a_2.b())
                .q(g5.b_2.e())
                .h(this::onActivationSucceeded)
                .t(this::handleResult, this::handleImageError));
    }

    private void requestActivation() {
        final String challenge = transaction.getChallenge();
        final String signature = transaction.getTransactionModel().getSignature();

        // Validation of the challenge and signature comes before the image is created. The image
        // is stored before the success screen opens.
        addStopDisposable(activationApi.validate(challenge, signature)
                .d(jalriTorApi.buildFlow())
                .p(response -> ((CreateJalriTorResponse) response).getCreateJalriTor())
                .l(this::buildImageStore)
                .q(y5.a_2.b())
                .k(g5.b_2.e())
                .i(this::onActivationComplete)
                .f(((ActivationView) view)::hideLoading)
                .o(((ActivationView) view)::openSuccessScreen, throwable -> handleError((Throwable) throwable)));
    }

    /**
     * The first matching type wins. Anything not matched, including an unknown exception, is shown
     * as a network error.
     */
    private void handleError(Throwable t) {
        x6.a_2.e(t, StringTable.get(2190));

        if (t instanceof EmptyTanException) {
            ((ActivationView) view).showRetry();
        } else if (t instanceof ActivationStatusException) {
            handleStatusError((ActivationStatusException) t);
        } else if (t instanceof BaseTheme) {
            ((ActivationView) view).showServerError(t);
        } else {
            ((ActivationView) view).showNetworkError(t);
        }
    }

    private void handleStatusError(ActivationStatusException err) {
        ResponseStatus status = err.getStatus();

        // Only the forbidden-image login status counts as a server error. Every other status, and
        // statuses of other classes, is shown as a network error.
        if (status instanceof CreateJalriTorStatus && ((CreateJalriTorStatus) status).getLoginStatusType() == LoginStatusType.ERROR_ACTIVATION_IMAGE_FORBIDDEN) {
            ((ActivationView) view).showServerError(err);
        } else {
            ((ActivationView) view).showNetworkError(err);
        }
    }

    private static Integer fetchDeviceCode(String pin) throws DPAPPSFrameworkException {
        return SdkHolder.getInstance().verifyPin(pin);
    }

    private void onActivationSucceeded(i5.b_2 event) {
        ((ActivationView) view).dismissOverlay();
        ((ActivationView) view).showLoading();
    }

    private void onActivationComplete(i5.b_2 event) {
        ((ActivationView) view).showLoading();
    }

    /**
     * Content is saved before expiration; if saving content throws, no expiration is written.
     */
    private void storeJalriTor(CreateJalriTor image) throws DPAPPSFrameworkException {
        signatureSigner.saveContent(image.getContent());
        signatureSigner.saveExpiration(image.getExpirationInSeconds());
    }

    private void handleImageError(Throwable t) {
        x6.a_2.e(t, StringTable.get(2191));
        ((ActivationView) view).hideLoading();

        // A wrong PIN leads to the retry dialog; every other PIN failure shows the timeout dialog.
        if (t instanceof WrongCodeException) {
            ((ActivationView) view).showWrongCode();
        } else {
            ((ActivationView) view).showTimeout();
        }
    }

    // A result of 0 lets the activation request go ahead
    private void handleResult(int result) {
        if (result == 0) {
            requestActivation();
        } else {
            ((ActivationView) view).hideLoading();
            ((ActivationView) view).showFailure();
        }
    }

    private h5.b_2 buildImageStore(final CreateJalriTor image) {
        return h5.b_2.j(() -> storeJalriTor(image));
    }

    @Override
    public void onRetry() {
        ((ActivationView) view).openNextStep();
    }

    @Override
    public void pause() {
        // Cancels authentication before the base pause runs, so a prompt does not stay active
        // while paused.
        this.timer.cancel();
        super.pause();
    }

    @Override
    public void onCancel() {
        ((ActivationView) view).showCancelled();
    }

    @Override
    public void onClose() {
        ((ActivationView) view).showCancelled();
    }

    @Override
    public void onConfirm() {
        // With the flag on, confirmation uses biometric authentication. Otherwise an overlay
        // collects a PIN for activateWithPin.
        if (FlagProvider.getInstance().isEnabled()) {
            timer.authenticate(listener);
        } else {
            ((ActivationView) view).attachOverlay(this::activateWithPin);
        }
    }

    @Override
    public void onContinue() {
        ((ActivationView) view).closeDialog();
    }

    @Override
    public void onSkip() {
        ((ActivationView) view).showActivationHelp();
    }

    @Override
    public void start() {
        ((ActivationView) view).showTransaction(transaction.getTransactionModel());
    }

    @Override
    public void onReload() {
        ((ActivationView) view).attachOverlay(this::activateWithPin);
    }
}
