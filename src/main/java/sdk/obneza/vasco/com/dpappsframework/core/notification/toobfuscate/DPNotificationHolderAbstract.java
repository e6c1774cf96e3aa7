package sdk.obneza.vasco.com.dpappsframework.core.notification.toobfuscate;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;
import sdk.obneza.vasco.com.dpappsframework.core.XStrings;
import sdk.obneza.vasco.com.dpappsframework.core.network.BaseNetworkConf;
import sdk.obneza.vasco.com.dpappsframework.core.network.DPAuthorizationHeaderDelegate;
import sdk.obneza.vasco.com.dpappsframework.core.network.DPNetworkRequest;
import sdk.obneza.vasco.com.dpappsframework.core.network.protocol.DPNetworkParser;
import sdk.obneza.vasco.com.dpappsframework.core.network.protocol.DPNetworkRequestFormatter;
import sdk.obneza.vasco.com.dpappsframework.core.network.protocol.text.TextParser;
import sdk.obneza.vasco.com.dpappsframework.core.notification.DPNotificationHolder;
import sdk.obneza.vasco.com.dpappsframework.core.notification.configuration.DPNotificationHolderConf;
import sdk.obneza.vasco.com.dpappsframework.core.storage.Storage;

/**
 * Base class for notification holders.<br>
 * <br>
 * It keeps the notification state, which is restored from storage on
 * creation, together with the network configuration.
 *
 */
public abstract class DPNotificationHolderAbstract implements
        DPNotificationHolder {

    protected static final String logTag = XStrings.lookupString3161();

    /**
     * The whole holder state is stored as one JSON string under this storage key. The constants
     * below name the fields inside that object.
     */
    private static final String JSON_NOTIFICATION_HOLDER = XStrings
            .lookupString3186();
    // Top level

    private static final String JSON_USE_NOTIFICATION = XStrings
            .lookupString3191();
    // Boolean

    private static final String JSON_VASCO_NOTIFICATION_IDENTIFIER = XStrings
            .lookupString3196();
    // String

    private static final String JSON_LAST_SENT_DATE = XStrings
            .lookupString3181();
    // Long

    private static final String JSON_CATEGORY_NAME = XStrings
            .lookupString3171();
    // String

    private static final String JSON_CATEGORY_LIST = XStrings
            .lookupString3166();
    // List of notification ids

    private static final String JSON_INCOMING_NOTIFICATIONS = XStrings
            .lookupString3176();
    // List of categories.
    //
    // Each category contains the category's name
    // and a list of notification ids.

    // The storage parameters
    private String fileName;
    private String salt;
    private int iterationCount;

    protected String notificationIdentifier;

    // The last sent date
    protected Date lastSentDate;

    // Whether notifications are used.
    protected boolean useNotification = false;

    // The notification ids by category name.
    protected Map incomingNotifications = new HashMap();

    // The network timeout
    protected int timeout = 60;

    // The parser for network responses
    protected DPNetworkParser parser = new TextParser();

    // The formatter for network requests
    protected DPNetworkRequestFormatter requestFormatter;

    // The provider for the authorization header.
    protected DPAuthorizationHeaderDelegate authorizationHeaderDelegate;

    // The type of request to be sent.
    protected DPNetworkRequest.RequestType requestType;

    // The url to call.
    protected String baseUrl;

    /**
     * The storage parameters must be copied before loadFromStorage runs, because it opens storage
     * with them.
     */
    protected DPNotificationHolderAbstract(final DPNotificationHolderConf cfg)
            throws DPAPPSFrameworkException {
        iterationCount = cfg.getIterationCount();
        salt = cfg.getMac();
        fileName = cfg.getFileName();

        // Without a network configuration, timeout keeps its default of 60 and requestType and
        // baseUrl stay null.
        BaseNetworkConf netCfg = cfg.getNetworkConf();
        if (netCfg != null) {
            timeout = netCfg.getTimeout();
            requestType = netCfg.getRequestType();
            baseUrl = netCfg.getUrl();
        }

        // These assignments are unconditional, so the TextParser default is always replaced by
        // whatever the configuration returns.
        parser = cfg.getParser();
        requestFormatter = cfg.getRequestFormatter();
        authorizationHeaderDelegate = cfg.getAuthorizationHeaderDelegate();

        // This must stay last. Restored values (flag, identifier, date, notification map) then win
        // over the field defaults.
        loadFromStorage();
    }

    protected DPNotificationHolderAbstract() {

    }

    /**
     * Loads the notification holder's state from storage.
     *
     * @throws DPAPPSFrameworkException
     */
    private void loadFromStorage() throws DPAPPSFrameworkException {
        try {
            Storage s = new Storage(iterationCount, salt, fileName);
            // With nothing stored yet, every field keeps its default and no exception is thrown.
            if (s.hasValue(JSON_NOTIFICATION_HOLDER)) {
                String json = s.getString(JSON_NOTIFICATION_HOLDER);
                JSONObject jsonObj = new JSONObject(json);

                restoreState(jsonObj);
            }
        } catch (JSONException e) {
            // Malformed or incomplete stored JSON is reported as framework error -15101.
            throw new DPAPPSFrameworkException(-15101, e);
        }
    }

    /**
     * Restores the holders state.
     *
     * @param jsonObj
     * @throws JSONException
     */
    private void restoreState(final JSONObject jsonObj) throws JSONException {
        // getBoolean and getJSONArray throw when their key is absent, so the flag and the
        // notification list are required. The identifier and the date are optional.
        useNotification = jsonObj.getBoolean(JSON_USE_NOTIFICATION);

        if (jsonObj.has(JSON_VASCO_NOTIFICATION_IDENTIFIER)) {
            notificationIdentifier = jsonObj
                    .getString(JSON_VASCO_NOTIFICATION_IDENTIFIER);
        }

        if (jsonObj.has(JSON_LAST_SENT_DATE)) {
            // The date is stored as milliseconds since the epoch. For example, 1000 restores to
            // one second after the epoch.
            long ts = jsonObj.getLong(JSON_LAST_SENT_DATE);
            lastSentDate = new Date(ts);
        }

        // Restore list of notifications
        JSONArray array = jsonObj.getJSONArray(JSON_INCOMING_NOTIFICATIONS);
        // The map is rebuilt rather than merged, so categories present only in memory are dropped.
        incomingNotifications = new HashMap();

        for (int i = 0; i < array.length(); i++) {
            JSONObject cat = array.getJSONObject(i);
            String name = cat.getString(JSON_CATEGORY_NAME);
            JSONArray notifs = cat.getJSONArray(JSON_CATEGORY_LIST);
            List<String> list = new LinkedList<String>();
            for (int j = 0; j < notifs.length(); j++) {
                String uuid = notifs.getString(j);
                list.add(uuid);
            }
            // If a category name appears twice in the array, the later entry's list replaces the
            // earlier one.
            incomingNotifications.put(name, list);
        }
    }

    @Override
    public void setUseNotification(final boolean useNotification) {
        this.useNotification = useNotification;
    }

}
