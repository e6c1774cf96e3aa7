package sdk.obneza.vasco.com.dpappsframework.core.network;

/**
 * Where and how a holder sends its requests.
 */
public class BaseNetworkConf {

    private String url;
    private DPNetworkRequest.RequestType requestType = DPNetworkRequest.RequestType.POST;
    private int timeout = 60;

    public BaseNetworkConf(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public DPNetworkRequest.RequestType getRequestType() {
        return requestType;
    }

    public void setRequestType(DPNetworkRequest.RequestType requestType) {
        this.requestType = requestType;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
