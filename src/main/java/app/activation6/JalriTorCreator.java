/*
 * Fetches an activation image response from the server as a Single. On subscription it checks
 * connectivity, loads the stored token, and requests the image with the client-info header and
 * that token. A non-successful code raises JalriTorException with the code, and a null body raises
 * IllegalStateException. Any status but SUCCESS, null included, raises
 * ResponseStatusLocalizedException. Only then are the response headers passed to validateHeaders,
 * and the body is emitted unchanged.
 */
package app.activation6;

import network.auth.BaseAuthApi;

import app.device.NetworkConnectivityChecker;
import retrofit2.Response;
import okhttp3.Headers;
import app.status.JalriTorException;
import com.aldano.photoTan.business.exception.base.ResponseStatusLocalizedException;

import com.aldano.photoTan.network.api.login.model.jalritor.createactivationimage.CreateJalriTorResponse;
import com.aldano.photoTan.network.api.login.model.jalritor.createactivationimage.CreateJalriTorStatus;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import strings.StringTable;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;

public class JalriTorCreator extends BaseAuthApi {

    public JalriTorCreator(NetworkConnectivityChecker connectivityChecker) {
        super(connectivityChecker);
    }

    private CreateJalriTorResponse validateResponse(final Headers session, final CreateJalriTorResponse response) throws DPAPPSFrameworkException {
        CreateJalriTorStatus status = response.getCreateJalriTorStatus();
        if (status != CreateJalriTorStatus.SUCCESS)
            throw new ResponseStatusLocalizedException(status);
        validateHeaders(session);
        return response;
    }

    /**
     * No request body is sent here; only the client-info header and the token go to imageRequest.
     */
    private SingleSource requestImage(final String iksToken) {
        return loginApi.imageRequest(getClientInfoHeader(), iksToken);
    }

    private CreateJalriTorResponse unwrapResponse(final Response response) throws DPAPPSFrameworkException {
        if (!response.isSuccessful())
            throw new JalriTorException(response.code());
        // The cast assumes the body is a CreateJalriTorResponse, or it throws
        // ClassCastException.
        CreateJalriTorResponse body = (CreateJalriTorResponse) response.body();
        if (body == null)
            throw new IllegalStateException(StringTable.get(3265));
        // The headers come from the same HTTP response whose body status is checked next.
        return validateResponse(response.headers(), body);
    }

    /**
     * Builds the flow that checks connectivity, fetches a token, requests an activation image
     * and validates the response.
     *
     * @return a stream emitting the {@link CreateJalriTorResponse}.
     */
    public Single<CreateJalriTorResponse> buildFlow() {
        // Each subscription repeats the whole chain, including a fresh token load and a new
        // request.
        return Completable.fromAction(connectivityChecker::requireConnected)
                .andThen(Single.fromCallable(credentialStore::loadToken))
                .flatMap(iksToken -> requestImage(iksToken))
                .map(response -> unwrapResponse((Response) response));
    }
}
