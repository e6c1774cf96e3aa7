/*
 * Performs push deregistration for an Obneza activation as one Completable. ApiClient is taken
 * once from ApiClientFactory at construction, and a fresh ClientInfoHeader is built for each
 * request. The chain first requires network connectivity, then sends serial and sequence numbers
 * to get a challenge, signs it, posts the signed request and completes only on a SUCCESS status.
 * Any step that throws ends the Completable with that error.
 */
package app.push;

import api.ApiClient;

import com.aldano.photoTan.business.exception.base.ResponseStatusNetworkException;

import device.ClientInfoBuilder;

import com.aldano.photoTan.mvp.model.ObnezaActivation;
import com.aldano.photoTan.network.api.login.model.shared.ClientInfoHeader;
import com.aldano.photoTan.network.api.push.model.PushResponseStatus;
import com.aldano.photoTan.network.api.push.model.deregistration.DeregistrationRequest;
import com.aldano.photoTan.network.api.push.model.deregistration.DeregistrationResponse;
import com.aldano.photoTan.network.api.push.model.deregistrationdata.DeregistrationDataRequest;
import com.aldano.photoTan.network.api.push.model.deregistrationdata.DeregistrationDataResponse;

import network.ApiClientFactory;

import app.device.NetworkConnectivityChecker;

import app.obneza.activation.ObnezaActivationService;

import com.aldano.photoTan.business.exception.push.PushDeregistrationNetworkException;

import retrofit2.Response;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.SingleSource;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;

/**
 * Deregistration fetches a challenge, signs it with the Obneza activation, sends the signed
 * request, then checks the push status.
 */
public class DeregistrationService {
    /**
     * Builds the client info placed in the header of every request.
     */
    private final ClientInfoBuilder clientInfoSource = new ClientInfoBuilder();
    private final NetworkConnectivityChecker gateway;
    private final ApiClient apiClient;

    public DeregistrationService(NetworkConnectivityChecker networkConnectivityChecker) {
        this.gateway = networkConnectivityChecker;
        this.apiClient = ApiClientFactory.getInstance().getApiClient();
    }

    /**
     * A failed or empty response throws PushDeregistrationNetworkException with the HTTP code.
     */
    private String extractAuthorizationChallenge(Response response) {
        if (!response.isSuccessful() || response.body() == null) {
            throw new PushDeregistrationNetworkException(response.code());
        }
        // The challenge goes unchanged into both the signature and the request body.
        return ((DeregistrationDataResponse) response.body()).getAuthorizationChallenge();
    }

    /**
     * A new ObnezaActivationService is created per call. Signing errors surface as
     * DPAPPSFrameworkException.
     */
    private String signDeregistration(ObnezaActivation obnezaActivation, String str) throws DPAPPSFrameworkException {
        return new ObnezaActivationService().activate(obnezaActivation, str);
    }

    private ClientInfoHeader buildClientInfo() {
        return new ClientInfoHeader(this.clientInfoSource.build());
    }

    private DeregistrationDataRequest buildDeregistrationDataRequest(ObnezaActivation obnezaActivation) {
        // The data request identifies the activation by serial and sequence number only.
        return new DeregistrationDataRequest(obnezaActivation.getSerialNumber(), obnezaActivation.getSequenceNumber());
    }

    private DeregistrationRequest buildDeregistrationRequest(ObnezaActivation obnezaActivation, String str) throws DPAPPSFrameworkException {
        // Signing runs while the request is built, so a signing failure stops the chain before
        // anything is sent.
        return new DeregistrationRequest(obnezaActivation.getSerialNumber(), obnezaActivation.getSequenceNumber(), str, signDeregistration(obnezaActivation, str));
    }

    private DeregistrationRequest prepareDeregistration(ObnezaActivation obnezaActivation, String str) throws DPAPPSFrameworkException {
        return buildDeregistrationRequest(obnezaActivation, str);
    }

    private SingleSource sendDeregistration(DeregistrationRequest deregistrationRequest) {
        // Builds a new client info header for this call rather than reusing an earlier one.
        return this.apiClient.deregister(buildClientInfo(), deregistrationRequest);
    }

    /**
     * Only SUCCESS completes. Any other status throws ResponseStatusNetworkException with the HTTP code.
     */
    private Completable checkDeregistrationResponse(Response response) {
        // HTTP failure or an empty body is reported as PushDeregistrationNetworkException,
        // separate from a non-SUCCESS status.
        if (!response.isSuccessful() || response.body() == null) {
            throw new PushDeregistrationNetworkException(response.code());
        }
        PushResponseStatus pushResponseStatus = ((DeregistrationResponse) response.body()).getPushResponseStatus();
        if (pushResponseStatus == PushResponseStatus.SUCCESS) {
            return Completable.complete();
        }
        throw new ResponseStatusNetworkException(response.code(), pushResponseStatus);
    }

    public Completable deregister(final ObnezaActivation obnezaActivation) {
        // The data request and its client info are built when deregister is called; the
        // connectivity check runs at subscription, and if requireConnected throws, the chain ends
        // before the data request is subscribed. A checked DPAPPSFrameworkException from signing
        // is allowed inside map because RxJava 3 functions may throw, and it arrives as an error.
        return Completable.fromAction(gateway::requireConnected)
                .andThen(this.apiClient.requestDeregistrationData(buildClientInfo(), buildDeregistrationDataRequest(obnezaActivation)))
                .map(response -> extractAuthorizationChallenge((Response) response))
                .map(challenge -> prepareDeregistration(obnezaActivation, challenge))
                .flatMap(request -> sendDeregistration(request))
                .flatMapCompletable(response -> checkDeregistrationResponse((Response) response));
    }
}
