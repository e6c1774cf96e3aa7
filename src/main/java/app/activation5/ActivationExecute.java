/*
 * Runs the execute step of activation in two forms: execute sends a key header built from an OTP
 * id and value, and executeChallenge sends none. Both require connectivity, load the token, call
 * loginApi.executeActivate and pass the response to parseExecuteResult. They differ only in the
 * keys argument and the hasKeys flag. A successful reply completes once its body, status and
 * headers pass. A 403 on the keyed call becomes a status taken from the error body's first failed
 * authorization, and every other failure becomes ActivateNetworkException.
 */
package app.activation5;

import status.ErrorStatus;

import network.auth.BaseAuthApi;

import okhttp3.ResponseBody;
import okhttp3.Headers;

import app.device.NetworkConnectivityChecker;

import com.aldano.photoTan.business.exception.login.activate.ActivateNetworkException;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Single;

import com.google.gson.Gson;

import com.aldano.photoTan.network.api.login.model.activation.execute.ExecuteActivateResponse;
import com.aldano.photoTan.network.api.login.model.activation.execute.ExecuteActivateResponseStatus;
import com.aldano.photoTan.network.api.login.model.activation.execute.KeysHeader;
import com.aldano.photoTan.network.api.login.model.activation.execute.PhotoTanKey;
import com.aldano.photoTan.network.api.login.model.activation.execute.error.ExecuteActivateErrorResponse;
import com.aldano.photoTan.network.api.login.model.activation.execute.error.ExecuteActivateErrorResponseStatus;
import com.aldano.photoTan.network.api.login.model.activation.execute.error.FailedAuthorization;

import java.util.List;

import com.aldano.photoTan.business.exception.base.ResponseStatusLocalizedException;

import app.logging.Logger;

import strings.StringTable;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;

import retrofit2.Response;

public class ActivationExecute extends BaseAuthApi {
    private final Gson gson = new Gson();

    public ActivationExecute(NetworkConnectivityChecker checker) {
        super(checker);
    }

    /**
     * The PhotoTanKey and KeysHeader are built when execute is called, so the OTP id and value are
     * fixed before subscription.
     */
    public Completable execute(String cAccessValue, String otpId, String otpValue) {
        PhotoTanKey photoTan = new PhotoTanKey(otpId, otpValue);
        KeysHeader keys = new KeysHeader(photoTan);

        return Completable.fromAction(connectivityChecker::requireConnected)
                .andThen(Single.fromCallable(credentialStore::loadToken))
                .flatMap(token -> sendWithKeys(cAccessValue, keys, token))
                .flatMapCompletable(given -> handleSuccess((Response) given));
    }

    private Single sendWithKeys(String cAccessValue, KeysHeader keys, String token) {
        return loginApi.executeActivate(getClientInfoHeader(), token, cAccessValue, keys);
    }

    private CompletableSource handleSuccess(Response response) throws DPAPPSFrameworkException {
        return parseExecuteResult(response, true);
    }

    public Completable executeChallenge(String cAccessValue) {
        return Completable.fromAction(connectivityChecker::requireConnected)
                .andThen(Single.fromCallable(credentialStore::loadToken))
                .flatMap(token -> sendWithoutKeys(cAccessValue, token))
                .flatMapCompletable(given -> handleExecute((Response) given));
    }

    private Single sendWithoutKeys(String cAccessValue, String token) {
        // Passing null for keys is what separates this call from sendWithKeys; its reply goes
        // through parseExecuteResult with hasKeys false.
        return loginApi.executeActivate(getClientInfoHeader(), token, cAccessValue, null);
    }

    private CompletableSource handleExecute(Response response) throws DPAPPSFrameworkException {
        return parseExecuteResult(response, false);
    }

    /**
     * A successful response completes only after the body is non-null, the status is SUCCESS and
     * validateHeaders passes; otherwise one of those steps throws.
     */
    private Completable parseExecuteResult(Response response, boolean hasKeys) throws DPAPPSFrameworkException {
        if (response.isSuccessful()) {
            ExecuteActivateResponse executeResponse = (ExecuteActivateResponse) response.body();
            if (executeResponse == null) {
                throw new IllegalStateException(StringTable.get(1574));
            }
            return validateExecuteResponse(response.headers(), executeResponse);
        }

        // Example: a keyed call answered with 403 goes to throwAuthError, while the same 403 on
        // executeChallenge skips it and throws ActivateNetworkException(403). throwAuthError
        // always throws, so the final throw runs only when this branch is not taken.
        if (hasKeys && response.code() == 403) {
            throwAuthError(response);
        }

        throw new ActivateNetworkException(response.code());
    }

    private Completable validateExecuteResponse(Headers headers, ExecuteActivateResponse executeResponse) throws DPAPPSFrameworkException {
        ExecuteActivateResponseStatus status = executeResponse.getExecuteResponseStatus();
        if (status != ExecuteActivateResponseStatus.SUCCESS) {
            throw new ResponseStatusLocalizedException(status);
        }

        validateHeaders(headers);
        return Completable.complete();
    }

    /**
     * Never returns normally: extractError either returns a state, which is thrown here wrapped,
     * or throws on its own.
     */
    private void throwAuthError(Response response) {
        ErrorStatus errorState = extractError(response);
        throw new ResponseStatusLocalizedException(errorState);
    }

    /**
     * Reads the error body once inside try-with-resources, so the body is closed on every path,
     * and only the first failed authorization's state is used. Any exception while reading or
     * parsing, including a body that parses to no object, is logged and falls through to
     * ActivateNetworkException with the HTTP code. An empty or null list, or a null state, falls
     * through without logging.
     */
    private ErrorStatus extractError(Response response) {
        try (ResponseBody errorBody = response.errorBody()) {
            String errorJson = errorBody != null ? errorBody.string() : null;
            ExecuteActivateErrorResponse errorResponse = gson.fromJson(errorJson, ExecuteActivateErrorResponse.class);

            List<FailedAuthorization> authorizations = errorResponse.getFailedAuthorizations();
            if (authorizations != null && !authorizations.isEmpty()) {
                ExecuteActivateErrorResponseStatus state = authorizations.get(0).getState();
                if (state != null) {
                    return state;
                }
            }
        } catch (Exception e) {
            Logger.error(e, StringTable.get(1573));
        }

        throw new ActivateNetworkException(response.code());
    }
}
