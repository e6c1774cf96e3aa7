package app.activation6;

import network.auth.BaseAuthApi;

import app.device.NetworkConnectivityChecker;
import retrofit2.Response;
import okhttp3.Headers;
import com.aldano.photoTan.business.exception.base.ResponseStatusLocalizedException;
import app.status.AuthorizationDataException;

import com.aldano.photoTan.network.api.login.model.jalritor.createauthorizationdata.CreateAuthorizationDataRequest;
import com.aldano.photoTan.network.api.login.model.jalritor.createauthorizationdata.CreateAuthorizationDataResponse;
import com.aldano.photoTan.network.api.login.model.jalritor.createauthorizationdata.CreateAuthorizationDataResponseStatus;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import strings.StringTable;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;

/**
 * Requests authorization data. It succeeds only when the transport call, the body, the status and
 * the headers all pass.
 */
public class AuthorizationDataCreator extends BaseAuthApi {

    public AuthorizationDataCreator(NetworkConnectivityChecker connectivityChecker) {
        super(connectivityChecker);
    }

    /**
     * Sends the authorization data request to the server.
     *
     * @param requestBody request object to be sent to the server
     * @param jwt token sent along with the request
     * @return the pending server response
     */
    private SingleSource requestAuthorization(CreateAuthorizationDataRequest requestBody,
                                     final String jwt) {
        // The jwt is sent separately from the body, alongside the client info header.
        return loginApi.authorizationRequest(getClientInfoHeader(), jwt, requestBody);
    }

    /**
     * Checks the status of the response and validates the session.
     *
     * @param response response object returned by the server
     * @return CreateAuthorizationDataResponse
     * @throws DPAPPSFrameworkException if validating the session fails.
     */
    private CreateAuthorizationDataResponse validateResponse(final Headers session, final CreateAuthorizationDataResponse response) throws DPAPPSFrameworkException {
        CreateAuthorizationDataResponseStatus status = response.getCreateAuthorizationDataResponseStatus();
        // Any status other than SUCCESS throws ResponseStatusLocalizedException, including a null one.
        // validateHeaders is reached only on SUCCESS.
        if (status != CreateAuthorizationDataResponseStatus.SUCCESS)
            throw new ResponseStatusLocalizedException(status);
        validateHeaders(session);
        return response;
    }

    /**
     * A transport failure throws AuthorizationDataException. A missing body throws
     * IllegalStateException before any status check.
     */
    private CreateAuthorizationDataResponse unwrapResponse(Response response) throws DPAPPSFrameworkException {
        if (!response.isSuccessful())
            throw new AuthorizationDataException(response.code());
        // The cast assumes the body is a CreateAuthorizationDataResponse, or it throws
        // ClassCastException.
        CreateAuthorizationDataResponse body = (CreateAuthorizationDataResponse) response.body();
        if (body == null)
            throw new IllegalStateException(StringTable.get(3266));
        return validateResponse(response.headers(), body);
    }

    /**
     * Creates a flow that retrieves the authorization data.
     *
     * @return a stream emitting the {@link CreateAuthorizationDataResponse}.
     */
    public Single<CreateAuthorizationDataResponse> buildFlow() {
        // The request is built once per buildFlow call with a fixed argument. Every run of this
        // flow sends the same request object.
        CreateAuthorizationDataRequest request = new CreateAuthorizationDataRequest(StringTable.get(3267));
        // The lambdas cast their inputs, so the upstream values must be a String token and then an
        // ApiResponse.
        return Completable.fromAction(connectivityChecker::requireConnected)
                .andThen(Single.fromCallable(credentialStore::loadToken))
                .flatMap(iksToken -> requestAuthorization(request, iksToken))
                .map(response -> unwrapResponse((Response) response));
    }

}
