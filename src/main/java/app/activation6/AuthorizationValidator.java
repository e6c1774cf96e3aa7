package app.activation6;

import network.auth.BaseAuthApi;

import app.device.NetworkConnectivityChecker;
import app.network.response.ApiResponse;
import app.network.session.ApiSession;
import app.status.ActivationStatusException;
import app.status.AuthorizationValidationException;

import com.aldano.photoTan.network.api.login.model.jalritor.validateauthorization.ValidateAuthorizationRequest;
import com.aldano.photoTan.network.api.login.model.jalritor.validateauthorization.ValidateAuthorizationResponse;
import com.aldano.photoTan.network.api.login.model.jalritor.validateauthorization.ValidateAuthorizationResponseStatus;

import app.rx.b_2;
import app.rx.l_2;
import app.rx.p_2;

import strings.StringTable;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;

/**
 * Validates an authorization. A successful call returns no response data to the caller, only
 * completion or an error.
 */
public class AuthorizationValidator extends BaseAuthApi {

    public AuthorizationValidator(NetworkConnectivityChecker connectivityChecker) {
        super(connectivityChecker);
    }

    private p_2 requestValidation(ValidateAuthorizationRequest requestBody, final String jwe) {
        return requestFactory.validationRequest(getClientInfoHeader(), jwe, requestBody);
    }

    /**
     * A transport failure throws AuthorizationValidationException. A null body throws
     * IllegalStateException before the status is checked.
     */
    private b_2 unwrapResponse(ApiResponse response) throws DPAPPSFrameworkException {
        if (!response.isSuccessful())
            throw new AuthorizationValidationException(response.getError());
        ValidateAuthorizationResponse body = (ValidateAuthorizationResponse) response.getBody();
        if (body == null)
            throw new IllegalStateException(StringTable.get(3335));
        return validateResponse(response.getSession(), body);
    }

    private b_2 validateResponse(final ApiSession session, final ValidateAuthorizationResponse response) throws DPAPPSFrameworkException {
        ValidateAuthorizationResponseStatus status = response.getValidateAuthorizationResponseStatus();
        // Any status other than SUCCESS throws, including null. Headers are validated only after a
        // SUCCESS status.
        if (status != ValidateAuthorizationResponseStatus.SUCCESS)
            throw new ActivationStatusException(status);
        validateHeaders(session);
        return b_2.e();
    }

    /**
     * Both arguments go into one request, built before the chain and reused by every run of it.
     */
    public b_2 validate(final String authorizationId, final String validationResponse) {
        ValidateAuthorizationRequest request = new ValidateAuthorizationRequest(authorizationId, validationResponse);
        // The lambdas cast their inputs, so the upstream values must be a String token and then an
        // ApiResponse.
        return b_2.j(connectivityChecker::requireConnected)
                .d(l_2.n(credentialStore::getToken))
                .k(iksToken -> requestValidation(request, (String) iksToken))
                .l(response -> unwrapResponse((ApiResponse) response));
    }

}
