/*
 * Performs push registration for an Obneza activation as one Completable. After a connectivity
 * check it requests a challenge for the activation's serial and sequence numbers, while a key is
 * generated on the io scheduler. Once both arrive, the challenge is signed and sent with the key
 * as device handle, a fixed looked-up text and a manufacturer and model description. The chain
 * completes only when the final response reports SUCCESS; every other outcome ends in an error.
 */
package app.push;

import api.ApiClient;

import com.aldano.photoTan.business.exception.base.ResponseStatusNetworkException;

import android.os.Build;

import device.ClientInfoBuilder;

import com.aldano.photoTan.mvp.model.ObnezaActivation;
import com.aldano.photoTan.network.api.login.model.shared.ClientInfoHeader;
import com.aldano.photoTan.network.api.push.model.PushResponseStatus;
import com.aldano.photoTan.network.api.push.model.registration.RegistrationRequest;
import com.aldano.photoTan.network.api.push.model.registration.RegistrationResponse;
import com.aldano.photoTan.network.api.push.model.registrationdata.RegistrationDataRequest;
import com.aldano.photoTan.network.api.push.model.registrationdata.RegistrationDataResponse;

import network.ApiClientFactory;

import app.device.NetworkConnectivityChecker;

import app.obneza.activation.ObnezaActivationService;

import com.aldano.photoTan.business.exception.push.PushRegistrationNetworkException;

import retrofit2.Response;

import keygen.KeyGenerator;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import io.reactivex.rxjava3.schedulers.Schedulers;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;

import strings.StringTable;

public class RegistrationService {
    /**
     * Source of the client info header, built fresh for each request.
     */
    private final ClientInfoBuilder clientInfoSource = new ClientInfoBuilder();
    private final NetworkConnectivityChecker gateway;
    private final ApiClient apiClient;

    public RegistrationService(NetworkConnectivityChecker networkConnectivityChecker) {
        this.gateway = networkConnectivityChecker;
        // ApiClient is taken once from ApiClientFactory when the service is constructed.
        this.apiClient = ApiClientFactory.getInstance().getApiClient();
    }

    /**
     * A failed or empty response throws PushRegistrationNetworkException with the HTTP code.
     */
    private String extractRegistrationChallenge(Response response) {
        if (!response.isSuccessful() || response.body() == null) {
            throw new PushRegistrationNetworkException(response.code());
        }
        return ((RegistrationDataResponse) response.body()).getAuthorizationChallenge();
    }

    private String signRegistration(ObnezaActivation obnezaActivation, String str) throws DPAPPSFrameworkException {
        // Creates a new ObnezaActivationService per call and signs the challenge; failures surface
        // as DPAPPSFrameworkException.
        return new ObnezaActivationService().activate(obnezaActivation, str);
    }

    private ClientInfoHeader buildClientInfo() {
        return new ClientInfoHeader(this.clientInfoSource.build());
    }

    private String deviceDescription() {
        // Formats a looked-up pattern with the device manufacturer and model from
        // android.os.Build.
        return String.format(StringTable.get(565), Build.MANUFACTURER, Build.MODEL);
    }

    private Single createKeyGeneration() {
        // subscribeOn moves key generation onto an io thread so it does not block the subscribing
        // thread.
        return new KeyGenerator().generateKey().subscribeOn(Schedulers.io());
    }

    private RegistrationDataRequest buildRegistrationDataRequest(ObnezaActivation obnezaActivation) {
        return new RegistrationDataRequest(obnezaActivation.getSerialNumber(), obnezaActivation.getSequenceNumber());
    }

    private RegistrationRequest buildRegistrationRequest(ObnezaActivation obnezaActivation, String challenge, String deviceHandle) throws DPAPPSFrameworkException {
        // Argument order is serial, sequence, key as device handle, looked-up text, description,
        // challenge, signature; signing runs here, so a signing failure stops the chain before the
        // send.
        return new RegistrationRequest(obnezaActivation.getSerialNumber(), obnezaActivation.getSequenceNumber(), deviceHandle, StringTable.get(566), deviceDescription(), challenge, signRegistration(obnezaActivation, challenge));
    }

    private RegistrationRequest prepareRegistration(ObnezaActivation obnezaActivation, String challenge, String deviceHandle) throws DPAPPSFrameworkException {
        return buildRegistrationRequest(obnezaActivation, challenge, deviceHandle);
    }

    private SingleSource sendRegistration(RegistrationRequest registrationRequest) {
        return this.apiClient.register(buildClientInfo(), registrationRequest);
    }

    /**
     * Only SUCCESS completes. Any other status throws ResponseStatusNetworkException with the HTTP code.
     */
    private Completable checkRegistrationResponse(Response response) {
        // HTTP failure or an empty body is PushRegistrationNetworkException, apart from a
        // non-SUCCESS status.
        if (!response.isSuccessful() || response.body() == null) {
            throw new PushRegistrationNetworkException(response.code());
        }
        PushResponseStatus pushResponseStatus = ((RegistrationResponse) response.body()).getPushResponseStatus();
        if (pushResponseStatus == PushResponseStatus.SUCCESS) {
            return Completable.complete();
        }
        throw new ResponseStatusNetworkException(response.code(), pushResponseStatus);
    }

    public Completable register(final ObnezaActivation obnezaActivation) {
        // The data request and the key Single are built when register is called; zipWith waits for
        // both the challenge and the key, and an error in either ends the chain. Checked signing
        // exceptions pass through the zip function because RxJava 3 functions may throw.
        return Completable.fromAction(gateway::requireConnected)
                .andThen(this.apiClient.requestRegistrationData(buildClientInfo(), buildRegistrationDataRequest(obnezaActivation)))
                .map(response -> extractRegistrationChallenge((Response) response))
                .zipWith(createKeyGeneration(), (challenge, key) -> prepareRegistration(obnezaActivation, challenge, (String) key))
                .flatMap(request -> sendRegistration((RegistrationRequest) request))
                .flatMapCompletable(response -> checkRegistrationResponse((Response) response));
    }
}
