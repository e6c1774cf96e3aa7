package sdk.obneza.vasco.com.dpappsframework.core.notification.configuration;

/**
 * Configuration of the IAS notification holder.
 */
public class DPNotificationHolderIASConf extends DPNotificationHolderConf {

    private int protocolVersion;

    public int getProtocolVersion() {
        return protocolVersion;
    }

    public void setProtocolVersion(int protocolVersion) {
        this.protocolVersion = protocolVersion;
    }
}
