package sdk.obneza.vasco.com.dpappsframework.core.notification.configuration;

import sdk.obneza.vasco.com.dpappsframework.core.network.BaseNetworkConf;
import sdk.obneza.vasco.com.dpappsframework.core.network.DPAuthorizationHeaderDelegate;
import sdk.obneza.vasco.com.dpappsframework.core.network.protocol.DPNetworkParser;
import sdk.obneza.vasco.com.dpappsframework.core.network.protocol.DPNetworkRequestFormatter;

/**
 * Configuration of a notification holder. The holder id is its name and the salt IV is the key
 * that the factory MACs with the salt.
 */
public abstract class DPNotificationHolderConf {

    private String holderID;
    private String saltIV;
    private String salt;
    private int iterationCount;
    private String fileName;
    private String mac;
    private BaseNetworkConf networkConf;
    private DPNetworkParser parser;
    private DPNetworkRequestFormatter requestFormatter;
    private DPAuthorizationHeaderDelegate authorizationHeaderDelegate;

    public String getHolderID() {
        return holderID;
    }

    public void setHolderID(String holderID) {
        this.holderID = holderID;
    }

    public String getName() {
        return holderID;
    }

    public String getSaltIV() {
        return saltIV;
    }

    public void setSaltIV(String saltIV) {
        this.saltIV = saltIV;
    }

    public String getKey() {
        return saltIV;
    }

    public String getSalt() {
        return salt;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public int getIterationCount() {
        return iterationCount;
    }

    public void setIterationCount(int iterationCount) {
        this.iterationCount = iterationCount;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public BaseNetworkConf getNetworkConf() {
        return networkConf;
    }

    public void setNetworkConf(BaseNetworkConf networkConf) {
        this.networkConf = networkConf;
    }

    public DPNetworkParser getParser() {
        return parser;
    }

    public void setParser(DPNetworkParser parser) {
        this.parser = parser;
    }

    public DPNetworkRequestFormatter getRequestFormatter() {
        return requestFormatter;
    }

    public void setRequestFormatter(DPNetworkRequestFormatter requestFormatter) {
        this.requestFormatter = requestFormatter;
    }

    public DPAuthorizationHeaderDelegate getAuthorizationHeaderDelegate() {
        return authorizationHeaderDelegate;
    }

    public void setAuthorizationHeaderDelegate(DPAuthorizationHeaderDelegate authorizationHeaderDelegate) {
        this.authorizationHeaderDelegate = authorizationHeaderDelegate;
    }
}
