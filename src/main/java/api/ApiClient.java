package api;

import com.aldano.photoTan.network.api.login.model.shared.ClientInfoHeader;
import com.aldano.photoTan.network.api.push.model.confirm.ConfirmRequest;
import com.aldano.photoTan.network.api.push.model.confirm.ConfirmResponse;
import com.aldano.photoTan.network.api.push.model.deregistration.DeregistrationRequest;
import com.aldano.photoTan.network.api.push.model.deregistration.DeregistrationResponse;
import com.aldano.photoTan.network.api.push.model.deregistrationdata.DeregistrationDataRequest;
import com.aldano.photoTan.network.api.push.model.deregistrationdata.DeregistrationDataResponse;
import com.aldano.photoTan.network.api.push.model.registration.RegistrationRequest;
import com.aldano.photoTan.network.api.push.model.reject.RejectRequest;
import com.aldano.photoTan.network.api.push.model.reject.RejectResponse;
import com.aldano.photoTan.network.api.push.model.registration.RegistrationResponse;
import com.aldano.photoTan.network.api.push.model.registrationdata.RegistrationDataRequest;
import com.aldano.photoTan.network.api.push.model.registrationdata.RegistrationDataResponse;
import com.aldano.photoTan.network.api.push.model.securemessage.SecureMessageRequest;
import com.aldano.photoTan.network.api.push.model.securemessage.SecureMessageResponse;

import io.reactivex.rxjava3.core.Single;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The push backend. Every call carries the client description (ClientInfoHeader as JSON) in a
 * header; the paths and header names are this client's; the server is the backend_url setting.
 */
public interface ApiClient {

    @POST("push/registration-data")
    Single<Response<RegistrationDataResponse>> requestRegistrationData(@Header("ClientInfo") ClientInfoHeader clientInfo,
                                                                       @Body RegistrationDataRequest request);

    @POST("push/registration")
    Single<Response<RegistrationResponse>> register(@Header("ClientInfo") ClientInfoHeader clientInfo,
                                                    @Body RegistrationRequest request);

    @POST("push/deregistration-data")
    Single<Response<DeregistrationDataResponse>> requestDeregistrationData(@Header("ClientInfo") ClientInfoHeader clientInfo,
                                                                           @Body DeregistrationDataRequest request);

    @POST("push/deregistration")
    Single<Response<DeregistrationResponse>> deregister(@Header("ClientInfo") ClientInfoHeader clientInfo,
                                                        @Body DeregistrationRequest request);

    @POST("push/secure-message")
    Single<Response<SecureMessageResponse>> fetchSecureMessage(@Header("ClientInfo") ClientInfoHeader clientInfo,
                                                               @Header("Authorization") String authorization,
                                                               @Body SecureMessageRequest request);

    @POST("push/confirm")
    Single<Response<ConfirmResponse>> confirm(@Header("ClientInfo") ClientInfoHeader clientInfo,
                                              @Header("Authorization") String authorization,
                                              @Body ConfirmRequest request);

    @POST("push/reject")
    Single<Response<RejectResponse>> reject(@Header("ClientInfo") ClientInfoHeader clientInfo,
                                            @Header("Authorization") String authorization,
                                            @Body RejectRequest request);
}
