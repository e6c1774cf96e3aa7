/*
 * Sends a username and password to the login endpoint and completes only when the HTTP call
 * succeeds, the body is present and its decoded status is SUCCESS. The JSON status string is
 * decoded with a class chosen by the flow given at construction, and on success the base class
 * stores the token and Date headers.
 */
package network.auth;

import retrofit2.Response;

import status.ErrorStatus;

import okhttp3.Headers;

import app.device.NetworkConnectivityChecker;

import com.google.gson.Gson;

import com.aldano.photoTan.network.api.login.model.shared.LoginStatusType;
import com.aldano.photoTan.network.api.login.model.shared.authenticate.JalriTorAuthenticateResponseStatus;
import com.aldano.photoTan.network.api.login.model.shared.authenticate.AuthenticateRequest;
import com.aldano.photoTan.network.api.login.model.shared.authenticate.AuthenticateResponse;
import com.aldano.photoTan.network.api.login.model.shared.authenticate.AuthenticateResponseStatus;

import strings.StringTable;

import com.aldano.photoTan.business.exception.base.ResponseStatusLocalizedException;

import io.reactivex.rxjava3.core.Completable;

import ui.theme.ThemeStyle;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;

public class AuthenticateApi extends BaseAuthApi {

    private final Gson gson = new Gson();
    /**
     * Fixed per instance; only LOGIN selects the login status class, and every other value takes
     * the activation path.
     */
    private final AuthenticationFlow flow;

    public AuthenticateApi(NetworkConnectivityChecker connectivityChecker, AuthenticationFlow flow) {
        super(connectivityChecker);
        this.flow = flow;
    }

    private JalriTorAuthenticateResponseStatus parseActivationStatus(String jsonStatus) {
        return gson.fromJson(jsonStatus, JalriTorAuthenticateResponseStatus.class);
    }

    private AuthenticateResponseStatus parseLoginStatus(String jsonStatus) {
        return gson.fromJson(jsonStatus, AuthenticateResponseStatus.class);
    }

    /**
     * Any exception thrown here reaches subscribers as an error, because RxJava 3 lets the
     * flatMapCompletable function throw.
     */
    private Completable handleResponse(Response<AuthenticateResponse> response) throws DPAPPSFrameworkException {
        if (!response.isSuccessful()) {
            // Non-2xx HTTP replies fail with the status code before the body is read.
            throw new ThemeStyle(response.code());
        }

        AuthenticateResponse body = response.body();
        if (body == null) {
            throw new IllegalStateException(StringTable.get(244));
        }

        return processAuthenticateResponse(response.headers(), body);
    }

    private Completable processAuthenticateResponse(Headers headers, AuthenticateResponse responseBody)
            throws DPAPPSFrameworkException {
        String jsonStatus = responseBody.getAuthenticateResponseStatus();

        ErrorStatus status;
        LoginStatusType loginStatus;

        // Parse response based on flow type
        if (flow == AuthenticationFlow.LOGIN) {
            AuthenticateResponseStatus loginStatusObj = parseLoginStatus(jsonStatus);
            status = loginStatusObj;
            loginStatus = loginStatusObj.getLoginStatusType();
        } else {
            JalriTorAuthenticateResponseStatus activationStatus = parseActivationStatus(jsonStatus);
            status = activationStatus;
            loginStatus = activationStatus.getLoginStatusType();
        }

        // Both status classes expose a LoginStatusType; anything but SUCCESS is raised with the
        // parsed status object attached, and the headers are then not stored.
        if (loginStatus != LoginStatusType.SUCCESS) {
            throw new ResponseStatusLocalizedException(status);
        }

        // Validate headers and save to storage
        validateHeaders(headers);

        return Completable.complete();
    }

    public Completable authenticate(String username, String password) {
        // Build request object
        AuthenticateRequest request = new AuthenticateRequest(username, password);

        // andThen subscribes to the login source only after requireConnected returns, so a failed
        // connectivity check errors out without sending the request; the header and request
        // arguments are still built when authenticate is called.
        return Completable.fromAction(connectivityChecker::requireConnected)
                .andThen(loginApi.login(getClientInfoHeader(), request))
                .flatMapCompletable(response -> handleResponse(response));
    }

    public enum AuthenticationFlow {
        LOGIN,
        ACTIVATION_IMAGE
    }
}
