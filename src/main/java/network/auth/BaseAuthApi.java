/*
 * Shared base for auth API classes, supplying the login Retrofit API, a client info header and
 * storage of the credentials returned in response headers.
 */
package network.auth;

import network.ApiClientFactory;

import network.login.LoginApi;

import android.text.TextUtils;

import okhttp3.Headers;

import com.aldano.photoTan.network.api.login.model.shared.ClientInfoHeader;

import device.ClientInfoBuilder;

import app.auth2.AuthStorage;

import app.device.NetworkConnectivityChecker;

import strings.StringTable;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;

public abstract class BaseAuthApi {

    protected final NetworkConnectivityChecker connectivityChecker;
    protected final ClientInfoBuilder deviceInfo = new ClientInfoBuilder();
    protected final AuthStorage credentialStore;
    protected final LoginApi loginApi;

    protected BaseAuthApi(NetworkConnectivityChecker connectivityChecker) {
        this.connectivityChecker = connectivityChecker;
        // Both collaborators come from process-wide singletons at construction.
        this.loginApi = ApiClientFactory.getInstance().getLoginApi();
        this.credentialStore = AuthStorage.getInstance();
    }

    /**
     * Builds a new header from the device info on every call.
     */
    protected ClientInfoHeader getClientInfoHeader() {
        return new ClientInfoHeader(deviceInfo.build());
    }

    /**
     * Both headers are checked before either is saved, so a missing or empty value
     * (TextUtils.isEmpty covers null) leaves storage untouched and fails with
     * IllegalStateException.
     */
    protected void validateHeaders(Headers headers) throws DPAPPSFrameworkException {
        String token = headers.get(StringTable.get(269));
        String secret = headers.get("Date");

        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(secret)) {
            throw new IllegalStateException("Required headers (Authorization or Date) were not delivered!");
        }

        credentialStore.saveToken(token);
        credentialStore.saveSecret(secret);
    }
}
