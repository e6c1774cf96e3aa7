/*
 * Validates an authorization on the server and completes with no value. On subscription it checks
 * connectivity, loads the stored token, and sends the authorization id and validation response
 * together with the client-info header. The HTTP response is then checked in a fixed order. A
 * non-successful code raises AuthorizationValidationException carrying that code, and a missing
 * body raises IllegalStateException. A status other than SUCCESS raises
 * ResponseStatusLocalizedException. Only after these checks pass does validateHeaders from the
 * base class inspect the headers.
 */
package app.activation6;

import network.auth.BaseAuthApi;

import app.device.NetworkConnectivityChecker;
import retrofit2.Response;
import okhttp3.Headers;
import com.aldano.photoTan.business.exception.base.ResponseStatusLocalizedException;
import app.status.AuthorizationValidationException;

import com.aldano.photoTan.network.api.login.model.jalritor.validateauthorization.ValidateAuthorizationRequest;
import com.aldano.photoTan.network.api.login.model.jalritor.validateauthorization.ValidateAuthorizationResponse;
import com.aldano.photoTan.network.api.login.model.jalritor.validateauthorization.ValidateAuthorizationResponseStatus;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import strings.StringTable;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;

public class AuthorizationValidator extends BaseAuthApi {

    public AuthorizationValidator(NetworkConnectivityChecker connectivityChecker) {
        super(connectivityChecker);
    }

    /**
     * The token is passed as the second argument to validationRequest. The returned source is
     * untyped, so unwrapResponse casts each emission to Response.
     */
    private SingleSource requestValidation(ValidateAuthorizationRequest requestBody, final String jwe) {
        return loginApi.validationRequest(getClientInfoHeader(), jwe, requestBody);
    }

    private Completable unwrapResponse(Response response) throws DPAPPSFrameworkException {
        if (!response.isSuccessful())
            throw new AuthorizationValidationException(response.code());
        ValidateAuthorizationResponse body = (ValidateAuthorizationResponse) response.body();
        if (body == null)
            throw new IllegalStateException(StringTable.get(3335));
        return validateResponse(response.headers(), body);
    }

    /**
     * A null status also differs from SUCCESS, so it throws as well. Header validation runs only
     * after a SUCCESS status.
     */
    private Completable validateResponse(final Headers session, final ValidateAuthorizationResponse response) throws DPAPPSFrameworkException {
        ValidateAuthorizationResponseStatus status = response.getValidateAuthorizationResponseStatus();
        if (status != ValidateAuthorizationResponseStatus.SUCCESS)
            throw new ResponseStatusLocalizedException(status);
        validateHeaders(session);
        // Completion carries no data, because every failure has already been thrown before this
        // line.
        return Completable.complete();
    }

    /**
     * The request object is built as soon as validate is called, but nothing is sent until the
     * returned Completable is subscribed.
     */
    public Completable validate(final String authorizationId, final String validationResponse) {
        ValidateAuthorizationRequest request = new ValidateAuthorizationRequest(authorizationId, validationResponse);
        // The connectivity check runs first. If it throws, the token is never loaded and no
        // request is sent.
        return Completable.fromAction(connectivityChecker::requireConnected)
                .andThen(Single.fromCallable(credentialStore::loadToken))
                .flatMap(iksToken -> requestValidation(request, iksToken))
                .flatMapCompletable(response -> unwrapResponse((Response) response));
    }

}
