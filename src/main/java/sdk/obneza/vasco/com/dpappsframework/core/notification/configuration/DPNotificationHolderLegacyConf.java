package sdk.obneza.vasco.com.dpappsframework.core.notification.configuration;

/**
 * Configuration of the legacy notification holder. A key name left null keeps the holder's
 * default.
 */
public class DPNotificationHolderLegacyConf extends DPNotificationHolderConf {

    private String tokenKey;
    private String appKey;
    private String deviceKey;
    private String userKey;
    private String channelKey;

    public String getTokenKey() {
        return tokenKey;
    }

    public void setTokenKey(String tokenKey) {
        this.tokenKey = tokenKey;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public String getUserKey() {
        return userKey;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public String getChannelKey() {
        return channelKey;
    }

    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }
}
