package network.login;

import com.aldano.photoTan.network.api.login.model.activation.checkactivate.CheckActivateRequest;
import com.aldano.photoTan.network.api.login.model.activation.checkactivate.CheckActivateResponse;
import com.aldano.photoTan.network.api.login.model.activation.createactivationdata.CreateActivationDataRequest;
import com.aldano.photoTan.network.api.login.model.activation.createactivationdata.CreateActivationDataResponse;
import com.aldano.photoTan.network.api.login.model.activation.execute.ExecuteActivateResponse;
import com.aldano.photoTan.network.api.login.model.activation.execute.KeysHeader;
import com.aldano.photoTan.network.api.login.model.activation.fetchauthorizationimage.FetchAuthorizationImageResponse;
import com.aldano.photoTan.network.api.login.model.jalritor.createactivationimage.CreateJalriTorResponse;
import com.aldano.photoTan.network.api.login.model.jalritor.createauthorizationdata.CreateAuthorizationDataRequest;
import com.aldano.photoTan.network.api.login.model.jalritor.createauthorizationdata.CreateAuthorizationDataResponse;
import com.aldano.photoTan.network.api.login.model.jalritor.validateauthorization.ValidateAuthorizationRequest;
import com.aldano.photoTan.network.api.login.model.jalritor.validateauthorization.ValidateAuthorizationResponse;
import com.aldano.photoTan.network.api.login.model.shared.ClientInfoHeader;
import com.aldano.photoTan.network.api.login.model.shared.authenticate.AuthenticateRequest;
import com.aldano.photoTan.network.api.login.model.shared.authenticate.AuthenticateResponse;

import io.reactivex.rxjava3.core.Single;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;

import strings.StringTable;

/**
 * The login backend. Every call carries the client description (ClientInfoHeader as JSON); the
 * token calls carry the token, and execute-activate the request key, under the header names of
 * the string table (269, 1650), which is why they go in a header map. The paths are this
 * client's; the server is the backend_url setting.
 */
public interface LoginApi {

    /** The token header (the first call has no token yet), and the request-key header when given. */
    static Map<String, String> headers(String token, String requestKey) {
        Map<String, String> headers = new HashMap<>();
        if (token != null) {
            headers.put(StringTable.get(269), token);
        }
        if (requestKey != null) {
            headers.put(StringTable.get(1650), requestKey);
        }
        return headers;
    }

    @POST("login/authenticate")
    Single<Response<AuthenticateResponse>> login(@Header("ClientInfo") ClientInfoHeader clientInfo, @Body AuthenticateRequest request);

    @POST("login/create-activation-data")
    Single<Response<CreateActivationDataResponse>> createActivationData(@Header("ClientInfo") ClientInfoHeader clientInfo,
            @HeaderMap Map<String, String> headers, @Body CreateActivationDataRequest request);

    default Single<Response<CreateActivationDataResponse>> createActivationData(ClientInfoHeader clientInfo, String token, CreateActivationDataRequest request) {
        return createActivationData(clientInfo, headers(token, null), request);
    }

    @POST("login/check-activate")
    Single<Response<CheckActivateResponse>> checkActivate(@Header("ClientInfo") ClientInfoHeader clientInfo,
            @HeaderMap Map<String, String> headers, @Body CheckActivateRequest request);

    default Single<Response<CheckActivateResponse>> checkActivate(ClientInfoHeader clientInfo, String token, CheckActivateRequest request) {
        return checkActivate(clientInfo, headers(token, null), request);
    }

    /** keys is sent as JSON (KeysHeader.toString()); a null keys header is left out. */
    @POST("login/execute-activate")
    Single<Response<ExecuteActivateResponse>> executeActivate(@Header("ClientInfo") ClientInfoHeader clientInfo,
            @HeaderMap Map<String, String> headers, @Header("X-KEYS") KeysHeader keys);

    default Single<Response<ExecuteActivateResponse>> executeActivate(ClientInfoHeader clientInfo, String token, String requestKey, KeysHeader keys) {
        return executeActivate(clientInfo, headers(token, requestKey), keys);
    }

    @GET("login/authorization-image/{imageKey}")
    Single<Response<FetchAuthorizationImageResponse>> fetchAuthorizationImage(@Header("ClientInfo") ClientInfoHeader clientInfo,
            @HeaderMap Map<String, String> headers, @Path("imageKey") String imageKey);

    default Single<Response<FetchAuthorizationImageResponse>> fetchAuthorizationImage(ClientInfoHeader clientInfo, String token, String imageKey) {
        return fetchAuthorizationImage(clientInfo, headers(token, null), imageKey);
    }

    @POST("login/authorization-data")
    Single<Response<CreateAuthorizationDataResponse>> authorizationRequest(@Header("ClientInfo") ClientInfoHeader clientInfo,
            @HeaderMap Map<String, String> headers, @Body CreateAuthorizationDataRequest request);

    default Single<Response<CreateAuthorizationDataResponse>> authorizationRequest(ClientInfoHeader clientInfo, String token, CreateAuthorizationDataRequest request) {
        return authorizationRequest(clientInfo, headers(token, null), request);
    }

    @POST("login/validate-authorization")
    Single<Response<ValidateAuthorizationResponse>> validationRequest(@Header("ClientInfo") ClientInfoHeader clientInfo,
            @HeaderMap Map<String, String> headers, @Body ValidateAuthorizationRequest request);

    default Single<Response<ValidateAuthorizationResponse>> validationRequest(ClientInfoHeader clientInfo, String token, ValidateAuthorizationRequest request) {
        return validationRequest(clientInfo, headers(token, null), request);
    }

    @POST("login/activation-image")
    Single<Response<CreateJalriTorResponse>> imageRequest(@Header("ClientInfo") ClientInfoHeader clientInfo,
            @HeaderMap Map<String, String> headers);

    default Single<Response<CreateJalriTorResponse>> imageRequest(ClientInfoHeader clientInfo, String token) {
        return imageRequest(clientInfo, headers(token, null));
    }
}
