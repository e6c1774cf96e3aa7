/*
 * Sends an activation check for an artifact and turns the reply into a bundle holding a challenge
 * value and an optional image key. checkActivate builds the request from the artifact, its index
 * and the device signature. On subscription it loads a token from credentialStore, calls
 * loginApi.checkActivate, and maps the Retrofit response through extractBundle and then
 * buildBundle. Each step either returns a value or throws, so the Single fails on an unsuccessful
 * HTTP code, an empty body, a non-SUCCESS status or a failed header check.
 */
package app.activation5;

import network.auth.BaseAuthApi;

import okhttp3.Headers;

import app.device.NetworkConnectivityChecker;

import com.aldano.photoTan.business.exception.login.activate.ActivateNetworkException;

import io.reactivex.rxjava3.core.Single;

import com.google.gson.Gson;

import com.aldano.photoTan.network.api.login.model.activation.checkactivate.ChallengesHeaderResponse;
import com.aldano.photoTan.network.api.login.model.activation.checkactivate.CheckActivateBundle;
import com.aldano.photoTan.network.api.login.model.activation.checkactivate.CheckActivateRequest;
import com.aldano.photoTan.network.api.login.model.activation.checkactivate.CheckActivateResponse;
import com.aldano.photoTan.network.api.login.model.activation.checkactivate.CheckActivateResponseStatus;
import com.aldano.photoTan.network.api.login.model.activation.checkactivate.PhotoTan;

import com.aldano.photoTan.business.exception.base.ResponseStatusLocalizedException;

import strings.StringTable;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;

import retrofit2.Response;

public class ActivationCheck extends BaseAuthApi {
    private final Gson gson = new Gson();

    public ActivationCheck(NetworkConnectivityChecker checker) {
        super(checker);
    }

    /**
     * The signature is read and the request built when checkActivate is called, not when the
     * Single is subscribed. The token is loaded lazily inside fromCallable.
     */
    public Single<CheckActivateBundle> checkActivate(String aArtifact, int aArtifactIndex) {
        String signature = deviceInfo.getSignature();
        CheckActivateRequest request = new CheckActivateRequest(aArtifact, aArtifactIndex, signature);

        return Single.fromCallable(credentialStore::loadToken)
                .flatMap(token -> requestChallenge(request, token))
                .map(given -> extractBundle((Response) given));
    }

    private Single requestChallenge(CheckActivateRequest request, String token) {
        return loginApi.checkActivate(getClientInfoHeader(), token, request);
    }

    /**
     * An HTTP status outside the 200–299 range becomes ActivateNetworkException carrying the code.
     * A successful reply with no body becomes IllegalStateException.
     */
    private CheckActivateBundle extractBundle(Response response) throws DPAPPSFrameworkException {
        if (!response.isSuccessful()) {
            throw new ActivateNetworkException(response.code());
        }

        CheckActivateResponse body = (CheckActivateResponse) response.body();
        if (body == null) {
            throw new IllegalStateException(StringTable.get(1649));
        }

        return buildBundle(response.headers(), body);
    }

    /**
     * Status is checked before headers, so a non-SUCCESS status raises
     * ResponseStatusLocalizedException even when the headers would also fail validateHeaders.
     */
    private CheckActivateBundle buildBundle(Headers headers, CheckActivateResponse response) throws DPAPPSFrameworkException {
        CheckActivateResponseStatus status = response.getCheckActivateResponseStatus();
        if (status != CheckActivateResponseStatus.SUCCESS) {
            throw new ResponseStatusLocalizedException(status);
        }

        validateHeaders(headers);
        // The challenge value and the X-CHALLENGES JSON are both read from response headers, and
        // only after validateHeaders has passed.
        String challenge = headers.get(StringTable.get(1650));
        String dataJson = headers.get("X-CHALLENGES");
        String imageKey = parseChallengeImageKey(dataJson);

        return new CheckActivateBundle(challenge, imageKey);
    }

    /**
     * Returns null, not an error, when the parsed JSON has no photoTan object; the bundle then
     * carries a null image key.
     */
    private String parseChallengeImageKey(String aChallenges) {
        ChallengesHeaderResponse payload = gson.fromJson(aChallenges, ChallengesHeaderResponse.class);
        PhotoTan photoTan = payload.getPhotoTan();
        return photoTan != null ? photoTan.getChallengeImageKey() : null;
    }
}
