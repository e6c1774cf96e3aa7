/*
 * Fetches an authorization image record by id and returns the parsed response once it passes the
 * usual checks. fetchAuthorizationImage requires connectivity, loads the token and calls
 * loginApi.fetchAuthorizationImage. It then runs extractFetchResponse and validateFetchResponse in
 * turn. An unsuccessful HTTP code raises ActivateNetworkException, an empty body
 * IllegalStateException, and a non-SUCCESS status ResponseStatusLocalizedException; headers are
 * checked last.
 */
package app.activation5;

import network.auth.BaseAuthApi;

import okhttp3.Headers;

import app.device.NetworkConnectivityChecker;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import com.aldano.photoTan.network.api.login.model.activation.fetchauthorizationimage.FetchAuthorizationImageResponse;
import com.aldano.photoTan.network.api.login.model.activation.fetchauthorizationimage.FetchAuthorizationImageResponseStatus;

import com.aldano.photoTan.business.exception.base.ResponseStatusLocalizedException;

import strings.StringTable;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;

import retrofit2.Response;

import com.aldano.photoTan.business.exception.login.activate.ActivateNetworkException;

public class JalriTorFetch extends BaseAuthApi {
    public JalriTorFetch(NetworkConnectivityChecker checker) {
        super(checker);
    }

    /**
     * Nothing runs until subscription. If requireConnected throws, the token is not loaded and no
     * request is sent.
     */
    public Single<FetchAuthorizationImageResponse> fetchAuthorizationImage(String fetchAuthorizationId) {
        return Completable.fromAction(connectivityChecker::requireConnected)
                .andThen(Single.fromCallable(credentialStore::loadToken))
                .flatMap(token -> fetchImage(fetchAuthorizationId, token))
                .map(given -> extractFetchResponse((Response) given));
    }

    private Single fetchImage(String fetchAuthorizationId, String token) {
        return loginApi.fetchAuthorizationImage(getClientInfoHeader(), token, fetchAuthorizationId);
    }

    private FetchAuthorizationImageResponse extractFetchResponse(Response response) throws DPAPPSFrameworkException {
        if (!response.isSuccessful()) {
            throw new ActivateNetworkException(response.code());
        }

        FetchAuthorizationImageResponse payload = (FetchAuthorizationImageResponse) response.body();
        if (payload == null) {
            throw new IllegalStateException(StringTable.get(1577));
        }

        return validateFetchResponse(response.headers(), payload);
    }

    /**
     * Returns the same response object it was given. The status must be exactly SUCCESS, so any
     * other value, including null, is rejected.
     */
    private FetchAuthorizationImageResponse validateFetchResponse(Headers headers, FetchAuthorizationImageResponse response) throws DPAPPSFrameworkException {
        FetchAuthorizationImageResponseStatus status = response.getFetchAuthorizationImageResponseStatus();
        if (status != FetchAuthorizationImageResponseStatus.SUCCESS) {
            throw new ResponseStatusLocalizedException(status);
        }

        validateHeaders(headers);
        return response;
    }
}
