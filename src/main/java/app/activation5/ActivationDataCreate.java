/*
 * Requests creation of activation data from the server, using the activation code held in
 * ActivationCodeStore. createActivationData first requires connectivity, then loads the token,
 * builds the request and posts it through loginApi, and finally unwraps the Retrofit response. The
 * request is built inside flatMap, so the stored code and the device signature are read at
 * subscription time, after the token loads. Failures surface as Single errors: no connectivity, an
 * unsuccessful HTTP code, an empty body, a non-SUCCESS status or a failed header check.
 */
package app.activation5;

import network.auth.BaseAuthApi;

import okhttp3.Headers;

import app.device.ActivationCodeStore;
import app.device.NetworkConnectivityChecker;

import com.aldano.photoTan.business.exception.login.createactivationdata.CreateActivationDataNetworkException;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import com.aldano.photoTan.network.api.login.model.activation.createactivationdata.CreateActivationDataRequest;
import com.aldano.photoTan.network.api.login.model.activation.createactivationdata.CreateActivationDataResponse;
import com.aldano.photoTan.network.api.login.model.activation.createactivationdata.CreateActivationDataResponseStatus;

import com.aldano.photoTan.business.exception.base.ResponseStatusLocalizedException;

import strings.StringTable;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;

import retrofit2.Response;

public class ActivationDataCreate extends BaseAuthApi {
    /**
     * A shared singleton obtained from getInstance; buildRequest reads the activation code from it
     * under volatileActivationCodeKey.
     */
    private final ActivationCodeStore cryptoKeys = ActivationCodeStore.getInstance();

    public ActivationDataCreate(NetworkConnectivityChecker checker) {
        super(checker);
    }

    public Single<CreateActivationDataResponse> createActivationData() {
        return Completable.fromAction(connectivityChecker::requireConnected)
                .andThen(Single.fromCallable(credentialStore::loadToken))
                .flatMap(token -> sendRequest(token))
                .map(given -> handleResult((Response) given));
    }

    private Single sendRequest(String cAccessValue) {
        return loginApi.createActivationData(getClientInfoHeader(), cAccessValue, buildRequest());
    }

    private CreateActivationDataRequest buildRequest() {
        // Every match of StringTable entry 1658 is removed before sending; replaceAll treats that
        // entry as a regular expression, not a literal.
        String code = cryptoKeys.readValue(ActivationCodeStore.volatileActivationCodeKey).replaceAll(StringTable.get(1658), "");
        String deviceInfoSignature = deviceInfo.getSignature();
        return new CreateActivationDataRequest(code, deviceInfoSignature);
    }

    /**
     * Checks run in this order: HTTP success, then a non-null body, then status, then headers.
     * When all pass, the response object is returned unchanged.
     */
    private CreateActivationDataResponse handleResult(Response response) throws DPAPPSFrameworkException {
        if (!response.isSuccessful()) {
            throw new CreateActivationDataNetworkException(response.code());
        }

        CreateActivationDataResponse payload = (CreateActivationDataResponse) response.body();
        if (payload == null) {
            throw new IllegalStateException(StringTable.get(1659));
        }

        return validateResponse(response.headers(), payload);
    }

    private CreateActivationDataResponse validateResponse(Headers headers, CreateActivationDataResponse response) throws DPAPPSFrameworkException {
        CreateActivationDataResponseStatus status = response.getCreateActivationDataResponseStatus();
        if (status != CreateActivationDataResponseStatus.SUCCESS) {
            throw new ResponseStatusLocalizedException(status);
        }

        validateHeaders(headers);
        return response;
    }
}
