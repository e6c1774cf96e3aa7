/*
 * Drives the activation screen by tracking the typed code, having the SDK verify a submitted code,
 * and optionally authenticating through a security gate before activation. A verify result of 0,
 * or a successful gate authentication, leads to startActivation. startActivation loads the stored
 * activation on an IO thread, derives a response string from it and the current code, and shows
 * that string on the main thread. Every view call casts the inherited view to ActivationView, so
 * the presenter must be built with an ActivationView.
 */
package app.activation8;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.Single;

import auth.attestation.AttestationException;

import app.base2.BasePresenter;

import app.obneza.access.ObnezaRepositoryFactory;

import app.quavorio.OtpGenerators;

import app.errors.LockoutException;

import app.flags.FlagProvider;

import app.security.GateCallback;
import app.security.SecurityGate;

import app.sdk.SdkHolder;

import com.aldano.photoTan.mvp.model.ObnezaActivation;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;

import strings.StringTable;

public class ActivationPresenterImpl extends BasePresenter implements ActivationPresenter {


    /**
     * Gate asked to authenticate when the feature flag is on; its outcome arrives through
     * activationCallback, and stop cancels it.
     */
    private final SecurityGate activationFlow;
    /**
     * Latest text from onCodeChanged; computeResponse reads this field, so it stays null until the
     * first change event.
     */
    private String code;
    /**
     * Maps gate outcomes to view updates: cancel and failure unlock both buttons for another try,
     * success runs startActivation, and the two error kinds show a dialog after the base handling.
     */
    private final GateCallback activationCallback = new GateCallback() {
        @Override
        public void onError(int errorCode, String errorMsg) {
            super.onError(errorCode, errorMsg);
            ((ActivationView) view).showRetryDialog();
        }

        @Override
        public void onCancelled() {
            ((ActivationView) view).setSubmitEnabled(true);
            ((ActivationView) view).setButtonEnabled(true);
        }

        @Override
        public void onFailed() {
            ((ActivationView) view).setSubmitEnabled(true);
            ((ActivationView) view).setButtonEnabled(true);
        }

        @Override
        public void onAuthenticated() {
            ActivationPresenterImpl.this.startActivation();
        }

        @Override
        public void onAttestationError(AttestationException exception) {
            super.onAttestationError(exception);
            ((ActivationView) view).showGenericError();
        }
    };

    public ActivationPresenterImpl(ActivationView view, SecurityGate activationFlow) {
        super(view);
        this.activationFlow = activationFlow;
    }

    @Override
    public void stop() {
        super.stop();
        // Cancels any authentication still pending so it ends along with the presenter.
        activationFlow.cancel();
    }

    /**
     * Only a verify result of 0 starts activation directly; any other value re-enables the button,
     * clears loading and shows the start dialog. SDK exceptions propagate to submitCode.
     */
    private void checkStatus(String code) throws DPAPPSFrameworkException {
        if (SdkHolder.getInstance().verify(code) == 0) {
            startActivation();
        } else {
            ((ActivationView) view).setButtonEnabled(true);
            ((ActivationView) view).hideLoading();
            ((ActivationView) view).showStartDialog();
        }
    }

    private void startActivation() {
        // fetchObneza feeds computeResponse, and the result goes to showActivationResult; errors
        // go only to logActivationError.
        addStopDisposable(Single.fromCallable(ActivationPresenterImpl::fetchObneza)
                .map(this::computeResponse)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onActivationDone)
                .doFinally(((ActivationView) view)::hideLoading)
                .subscribe(this::showActivationResult, ActivationPresenterImpl::logActivationError));
    }

    private static ObnezaActivation fetchObneza() throws DPAPPSFrameworkException {
        // Runs on the IO scheduler; a DPAPPSFrameworkException here ends the chain in
        // logActivationError.
        return ObnezaRepositoryFactory.createRepository().getActivation();
    }

    private String computeResponse(ObnezaActivation obneza) throws DPAPPSFrameworkException {
        // Uses the code field set by onCodeChanged, not the argument given to submitCode.
        return OtpGenerators.create().generate(obneza, code);
    }

    private void onActivationDone(Disposable res) {
        // The Disposable is not used; only the moment of subscription matters.
        showActivated();
    }

    private static void logActivationError(Throwable throwable) {
        // Only logs; the view shows no error, though doFinally still hides loading.
        app.logging.Logger.e(throwable, StringTable.get(3790));
    }

    private void showActivationResult(String res) {
        ((ActivationView) view).showMessage(res);
    }

    private void showActivated() {
        ((ActivationView) view).hideKeyboard();
        ((ActivationView) view).showLoading();
        ((ActivationView) view).setSubmitEnabled(false);
        ((ActivationView) view).setButtonEnabled(false);
    }

    private void startVerification() {
        ((ActivationView) view).setButtonEnabled(false);
        // With the flag off no authentication happens; the progress view is hidden and then shown
        // again.
        if (FlagProvider.getInstance().isEnabled()) {
            activationFlow.authenticate(activationCallback);
        } else {
            ((ActivationView) view).hideProgress();
            ((ActivationView) view).showProgress();
        }
    }

    @Override
    public void onCancelled() {
        ((ActivationView) view).hideProgress();
        ((ActivationView) view).setButtonEnabled(true);
    }

    @Override
    public void onStart() {
        startVerification();
    }

    @Override
    public void submitCode(String code) {
        ((ActivationView) view).hideProgress();
        ((ActivationView) view).hideKeyboard();
        ((ActivationView) view).showLoading();
        try {
            // May start activation immediately when verification returns 0.
            checkStatus(code);
        } catch (LockoutException licenseException) {
            ((ActivationView) view).hideLoading();
            ((ActivationView) view).showLicenseError();
            ((ActivationView) view).navigateBack();
        } catch (DPAPPSFrameworkException otpException) {
            ((ActivationView) view).hideLoading();
            ((ActivationView) view).showGenericError();
        }
    }

    @Override
    public void onCodeReady() {
        ((ActivationView) view).setButtonEnabled(true);
    }

    @Override
    public void onRetry() {
        // Takes the same path as onStart, disabling the button before any new authentication.
        startVerification();
    }

    @Override
    public void onCodeChanged(String code) {
        // A null code makes length() throw NullPointerException after the field is already set.
        this.code = code;
        // submitting is allowed only for a 7-character code
        ((ActivationView) view).setButtonEnabled(code.length() == 7);
    }
}
