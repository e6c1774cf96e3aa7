package app.activation6;

import network.auth.BaseAuthApi;

import app.device.NetworkConnectivityChecker;
import app.network.response.ApiResponse;
import app.network.session.ApiSession;
import app.status.JalriTorException;
import app.status.ActivationStatusException;

import com.aldano.photoTan.network.api.login.model.jalritor.createactivationimage.CreateJalriTorResponse;
import com.aldano.photoTan.network.api.login.model.jalritor.createactivationimage.CreateJalriTorStatus;

import app.rx.b_2;
import app.rx.l_2;
import app.rx.p_2;

import strings.StringTable;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;

/**
 * Requests an activation image. It fails unless both the transport call and the response status
 * succeed.
 */
public class JalriTorCreator extends BaseAuthApi {

    public JalriTorCreator(NetworkConnectivityChecker connectivityChecker) {
        super(connectivityChecker);
    }

    private CreateJalriTorResponse validateResponse(final ApiSession session, final CreateJalriTorResponse response) throws DPAPPSFrameworkException {
        CreateJalriTorStatus status = response.getCreateJalriTorStatus();
        // Any status other than SUCCESS throws, including a null one. Headers are only checked
        // after a successful status.
        if (status != CreateJalriTorStatus.SUCCESS)
            throw new ActivationStatusException(status);
        validateHeaders(session);
        return response;
    }

    private p_2 requestImage(final String iksToken) {
        return requestFactory.imageRequest(getClientInfoHeader(), iksToken);
    }

    /**
     * Failures are checked in a fixed order: a transport failure, then a missing body, then the
     * status and headers.
     */
    private CreateJalriTorResponse unwrapResponse(final ApiResponse response) throws DPAPPSFrameworkException {
        if (!response.isSuccessful())
            throw new JalriTorException(response.getError());
        // The cast assumes the body is a CreateJalriTorResponse, or it throws
        // ClassCastException.
        CreateJalriTorResponse body = (CreateJalriTorResponse) response.getBody();
        if (body == null)
            throw new IllegalStateException(StringTable.get(3265));
        return validateResponse(response.getSession(), body);
    }

    /**
     * Builds the flow that checks connectivity, fetches a token, requests an activation image
     * and validates the response.
     *
     * @return a stream emitting the {@link CreateJalriTorResponse}.
     */
    public l_2 buildFlow() {
        // The lambdas cast their inputs, so the upstream values must be a String token and then an
        // ApiResponse.
        return b_2.j(connectivityChecker::requireConnected)
                .d(l_2.n(credentialStore::getToken))
                .k(iksToken -> requestImage((String) iksToken))
                .p(response -> unwrapResponse((ApiResponse) response));
    }
}
