package sdk.obneza.vasco.com.dpappsframework.core.notification.toobfuscate;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;
import sdk.obneza.vasco.com.dpappsframework.core.notification.configuration.DPNotificationHolderIASConf;

/**
 * Notification holder for the IAS notification server.<br />
 * <br />
 * The protocol version is taken from the configuration during instantiation.<br />
 */
public class DPNotificationHolderIAS extends DPNotificationHolderAbstract {

    // The API protocol version
    private int protocolVersion;

    /**
     * The protocol version is set after super, so it is still 0 while state is restored from
     * storage.
     */
    public DPNotificationHolderIAS(DPNotificationHolderIASConf cfg) throws DPAPPSFrameworkException {
        super(cfg);
        setProtocolVersion(cfg.getProtocolVersion());
    }

    /**
     * Sets the protocol version in use.
     *
     * @param version
     */
    public void setProtocolVersion(final int version) {
        protocolVersion = version;
    }

    /**
     * This constructor skips the configuration and storage entirely and leaves protocolVersion at
     * 0.
     */
    protected DPNotificationHolderIAS(){

    }
}
