package sdk.obneza.vasco.com.dpappsframework.core.network;

/**
 * Receives the response of a request sent asynchronously.
 */
public interface DPNetworkRequestListener {

    void onResponse(DPNetworkResponse response);
}
