/*
 * Runs the login behind the form in three steps: authenticate with the entered credentials, build
 * authorization data, then turn the returned challenge into a TransactionBundle. submit chains
 * these into one RxJava Single that works on the io scheduler and delivers on the Android main
 * thread. It shows loading on subscribe and hides it when the chain ends. Success goes to the
 * view's showTransaction, and any failure goes to handleError in the base presenter.
 * handleAuthenticationResult splits status exceptions into wrong-credentials and general errors.
 */
package jalritor;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.Single;

import network.auth.AuthenticateApi;
import app.activation6.AuthorizationDataCreator;
import com.aldano.photoTan.business.exception.base.ResponseStatusLocalizedException;
import mapping.TransactionModelMapper;
import app.message.MessageFactories;
import mvp.BasePresenter;
import status.ErrorStatus;

import com.aldano.photoTan.mvp.model.TransactionBundle;
import com.aldano.photoTan.mvp.model.TransactionModel;
import com.aldano.photoTan.network.api.login.model.jalritor.createauthorizationdata.CreateAuthorizationDataResponse;
import com.aldano.photoTan.network.api.login.model.shared.LoginStatusType;
import com.aldano.photoTan.network.api.login.model.shared.authenticate.JalriTorAuthenticateResponseStatus;

import java.util.Objects;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;

public class JalriTorPresenter extends BasePresenter implements JalriTorView {
    private final AuthorizationDataCreator authUseCase;

    public JalriTorPresenter(TransactionView transactionView, AuthenticateApi authenticateApi, AuthorizationDataCreator authorizationDataCreator) {
        super(transactionView, authenticateApi);
        this.authUseCase = authorizationDataCreator;
    }

    /**
     * Parses the challenge into a plain message through MessageFactories and maps it to a
     * TransactionModel; a DPAPPSFrameworkException from either step propagates to the caller.
     */
    private TransactionModel buildTransactionModel(String str) throws DPAPPSFrameworkException {
        return TransactionModelMapper.getInstance().map(MessageFactories.create().createPlain(str));
    }

    private void onLoading(Disposable disposable) {
        ((TransactionView) this.view).showLoading();
    }

    private static void forwardError(JalriTorPresenter jalriTorPresenter, Throwable th) {
        jalriTorPresenter.handleError(th);
    }

    private TransactionBundle buildTransactionBundle(CreateAuthorizationDataResponse createAuthorizationDataResponse) throws DPAPPSFrameworkException {
        String challenge = createAuthorizationDataResponse.getAuthorizationImage().getChallenge();
        // The same challenge string is kept raw in the bundle and is also parsed into the model.
        return new TransactionBundle(challenge, buildTransactionModel(challenge));
    }

    private Single createTransactionSingle(CreateAuthorizationDataResponse createAuthorizationDataResponse) {
        // fromCallable defers the parsing until subscription and turns a thrown
        // DPAPPSFrameworkException into an error signal of the chain, which ends in forwardError.
        return Single.fromCallable(() -> JalriTorPresenter.this.buildTransactionBundle(createAuthorizationDataResponse));
    }

    @Override
    protected void handleAuthenticationResult(ResponseStatusLocalizedException activationStatusException) {
        ErrorStatus authenticateResult = activationStatusException.getResponseStatus();
        // The wrong-credentials screen is shown only for a JalriTorAuthenticateResponseStatus
        // whose login status is ERROR_ACTIVATION_IMAGE_WRONG_CREDENTIALS; any other status type or
        // value goes to showError.
        if ((authenticateResult instanceof JalriTorAuthenticateResponseStatus) && ((JalriTorAuthenticateResponseStatus) authenticateResult).getLoginStatusType() == LoginStatusType.ERROR_ACTIVATION_IMAGE_WRONG_CREDENTIALS) {
            ((TransactionView) this.view).showWrongCredentials(activationStatusException);
        } else {
            ((TransactionView) this.view).showError(activationStatusException);
        }
    }

    @Override
    public void submit(String username, String password) {
        // buildFlow starts only after authenticate finishes without error, so a failed login never
        // creates authorization data. subscribeOn(io) keeps the network steps and the parsing off
        // the main thread. observeOn moves the result, the error and hideLoading onto the main
        // thread. doFinally runs hideLoading after success, error or disposal.
        Single h = authenticateApi.authenticate(username, password).andThen(authUseCase.buildFlow()).flatMap(response -> JalriTorPresenter.this.createTransactionSingle(response)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(result -> JalriTorPresenter.this.onLoading((Disposable) result)).doFinally(((TransactionView) this.view)::hideLoading);
        TransactionView transactionView = (TransactionView) this.view;
        // The view is captured in a local, so the success callback uses the view that was present
        // when submit was called.
        Objects.requireNonNull(transactionView);
        // Registered with addDisposable so the base presenter can dispose it; each submit call
        // starts its own separate request.
        addDisposable(h.subscribe(bundle -> transactionView.showTransaction((TransactionBundle) bundle), error -> forwardError(this, (Throwable) error)));
    }
}
