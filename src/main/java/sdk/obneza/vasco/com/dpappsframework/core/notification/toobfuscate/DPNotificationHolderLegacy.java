package sdk.obneza.vasco.com.dpappsframework.core.notification.toobfuscate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;
import sdk.obneza.vasco.com.dpappsframework.core.XStrings;
import sdk.obneza.vasco.com.dpappsframework.core.notification.configuration.DPNotificationHolderLegacyConf;

/**
 * Notification holder for the legacy notification server.<br />
 * <br />
 * The following key names have default values that can be overridden
 * by the configuration :<br />
 * <ul>
 *         <li>the token key</li>
 *         <li>the application key</li>
 *         <li>the user key</li>
 *         <li>the device key</li>
 *         <li>the channel key</li>
 * </ul>
 */
public class DPNotificationHolderLegacy extends
        DPNotificationHolderAbstract {

    /**
     * These are the default key names. They are used for any key that the configuration leaves
     * null.
     */
    private abstract static class LegacyDefaults {
        protected static final String tokenKeyName = XStrings.lookupString3136();
        protected static final String appKeyName = XStrings.lookupString3141();
        protected static final String deviceKeyName = XStrings.lookupString3151();
        protected static final String userKeyName = XStrings.lookupString3146();
        protected static final String channelKeyName = XStrings.lookupString3156();
    }

    protected List pendingRequests = new ArrayList();

    // The key names.
    protected String tokenKey = LegacyDefaults.tokenKeyName;
    protected String appKey = LegacyDefaults.appKeyName;
    protected String userKey = LegacyDefaults.userKeyName;
    protected String deviceKey = LegacyDefaults.deviceKeyName;
    protected String channelKey = LegacyDefaults.channelKeyName;

    // Extra custom keybag
    protected Map extras = new HashMap();

    /**
     * Creates a new instance of {@link DPNotificationHolderLegacy} with
     * the provided configuration.<br />
     * <br />
     * Key names that are not <code>null</code> in the configuration replace
     * the default ones.<br />
     *
     */
    public DPNotificationHolderLegacy(DPNotificationHolderLegacyConf cfg) throws DPAPPSFrameworkException {
        // Storage is restored first. It does not touch the key names, so overriding them
        // afterwards is independent of stored state.
        super(cfg);

        // Only null keeps the default. Any other value, including an empty string, replaces it.
        if (cfg.getTokenKey() != null) {
            setTokenKey(cfg.getTokenKey());
        }

        if (cfg.getAppKey() != null) {
            setAppKey(cfg.getAppKey());
        }

        if (cfg.getDeviceKey() != null) {
            setDeviceKey(cfg.getDeviceKey());
        }

        if (cfg.getUserKey() != null) {
            setUserKey(cfg.getUserKey());
        }

        if (cfg.getChannelKey() != null) {
            setChannelKey(cfg.getChannelKey());
        }
    }

    /**
     * This constructor keeps every default key name and loads nothing from storage.
     */
    protected DPNotificationHolderLegacy(){

    }

    /**
     * Sets the token key name.
     *
     * @param key
     */
    public void setTokenKey(final String key) {
        // Unlike the constructor, the setters apply null as given.
        tokenKey = key;
    }

    /**
     * Sets the app key name.
     *
     * @param key
     */
    public void setAppKey(final String key) {
        appKey = key;
    }

    /**
     * Sets the user key name.
     *
     * @param key
     */
    public void setUserKey(final String key) {
        userKey = key;
    }

    /**
     * Sets the device key name.
     *
     * @param key
     */
    public void setDeviceKey(final String key) {
        deviceKey = key;
    }

    /**
     * Sets the channel key name.
     *
     * @param key
     */
    public void setChannelKey(final String key) {
        channelKey = key;
    }

}
