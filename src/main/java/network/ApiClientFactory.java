package network;

import api.ApiClient;

import network.login.LoginApi;

import appbase.BaseApplication;

import com.aldano.photoTan.R;


import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the backend clients once, on the base URL of the backend_url setting (a string
 * resource), with gson bodies and RxJava 3 calls that run on the subscribing scheduler.
 */
public class ApiClientFactory {

    private static ApiClientFactory instance;

    private final Retrofit retrofit;
    private ApiClient apiClient;
    private LoginApi loginApi;

    private ApiClientFactory(String baseUrl) {
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
                .build();
    }

    public static synchronized ApiClientFactory getInstance() {
        if (instance == null) {
            instance = new ApiClientFactory(BaseApplication.get().getString(R.string.backend_url));
        }
        return instance;
    }

    public synchronized ApiClient getApiClient() {
        if (apiClient == null) {
            apiClient = retrofit.create(ApiClient.class);
        }
        return apiClient;
    }

    public synchronized LoginApi getLoginApi() {
        if (loginApi == null) {
            loginApi = retrofit.create(LoginApi.class);
        }
        return loginApi;
    }
}
