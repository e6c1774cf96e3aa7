package jalritor;

import network.auth.AuthenticateApi;
import app.activation6.AuthorizationDataCreator;
import common.ActivationStatusException;
import mapper.TransactionModelMapper;
import app.message.MessageFactories;
import mvp.BasePresenter;
import status.ResponseStatus;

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
     * Parsing the challenge or mapping the result may throw DPAPPSFrameworkException.
     */
    private TransactionModel buildTransactionModel(String str) throws DPAPPSFrameworkException {
        return TransactionModelMapper.getInstance().map(MessageFactories.create().parse(str));
    }

    private void onLoading(i5.b_2 disposable) {
        ((TransactionView) this.view).showLoading();
    }

    private static void forwardError(JalriTorPresenter jalriTorPresenter, Throwable th) {
        jalriTorPresenter.handleError(th);
    }

    /**
     * The bundle keeps the raw challenge next to its parsed model.
     */
    private TransactionBundle buildTransactionBundle(CreateAuthorizationDataResponse createAuthorizationDataResponse) throws DPAPPSFrameworkException {
        String challenge = createAuthorizationDataResponse.getAuthorizationImage().getChallenge();
        return new TransactionBundle(challenge, buildTransactionModel(challenge));
    }

    private h5.l_2 createTransactionSingle(CreateAuthorizationDataResponse createAuthorizationDataResponse) {
        // buildTransactionBundle runs inside the lambda, not at this call, so its exception is not
        // thrown while the chain is being built.
        return h5.l_2.n(() -> JalriTorPresenter.this.buildTransactionBundle(createAuthorizationDataResponse));
    }

    @Override
    protected void handleAuthenticationResult(ActivationStatusException activationStatusException) {
        ResponseStatus authenticateResult = activationStatusException.getStatus();
        // Only an activation-image status with wrong credentials gets showWrongCredentials. Every
        // other status, including other types, gets showError.
        if ((authenticateResult instanceof JalriTorAuthenticateResponseStatus) && ((JalriTorAuthenticateResponseStatus) authenticateResult).getLoginStatusType() == LoginStatusType.ERROR_ACTIVATION_IMAGE_WRONG_CREDENTIALS) {
            ((TransactionView) this.view).showWrongCredentials(activationStatusException);
        } else {
            ((TransactionView) this.view).showError(activationStatusException);
        }
    }

    @Override
    public void submit(String str, String str2) {
        // The response reaching createTransactionSingle is cast to
        // CreateAuthorizationDataResponse, so the step from buildFlow must yield that type or a
        // ClassCastException results.
        h5.l_2 h = authenticateApi.authenticate(str, str2).d(authUseCase.buildFlow()).k(response -> JalriTorPresenter.this.createTransactionSingle((CreateAuthorizationDataResponse) response)).v(y5.a_2.b()).q(g5.b_2.e()).h(result -> JalriTorPresenter.this.onLoading((i5.b_2) result)).e(((TransactionView) this.view)::hideLoading);
        TransactionView transactionView = (TransactionView) this.view;
        // The view is captured in a local after the null check, so the success lambda does not
        // read this.view again.
        Objects.requireNonNull(transactionView);
        // The subscription is kept through addDisposable. Errors go to handleError through
        // forwardError.
        addDisposable(h.t(bundle -> transactionView.showTransaction((TransactionBundle) bundle), error -> forwardError(this, (Throwable) error)));
    }
}
