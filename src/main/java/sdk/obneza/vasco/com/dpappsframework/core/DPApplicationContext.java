/*
 * Keeps one process-wide application context in a static field, built through the nested builder
 * from an Android context, a storage salt and IV, an iteration count and optional holder settings.
 * Construction derives each salt as a MAC of an IV and a salt, creates the obneza, optional
 * notification and password holders, then reads the saved protection type and storage and instance
 * ids from a Storage file. create is the only entry to the private build; getInstance fails until
 * it has succeeded. Changing the protection type checks it against the context id list and writes
 * the three values back as JSON.
 */
package sdk.obneza.vasco.com.dpappsframework.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import strings.StringTable;

import sdk.obneza.vasco.com.dpappsframework.core.app2app.DPApp2AppHolder;
import sdk.obneza.vasco.com.dpappsframework.core.obneza.ObnezaHolder;
import sdk.obneza.vasco.com.dpappsframework.core.notification.DPNotificationHolder;
import sdk.obneza.vasco.com.dpappsframework.core.notification.configuration.DPNotificationHolderConf;
import sdk.obneza.vasco.com.dpappsframework.core.notification.toobfuscate.DPNotificationHolderFactory;
import sdk.obneza.vasco.com.dpappsframework.core.password.PasswordHolder;
import sdk.obneza.vasco.com.dpappsframework.core.storage.Storage;
import sdk.obneza.vasco.com.dpappsframework.core.utils.DPExtraId;
import sdk.obneza.vasco.com.dpappsframework.core.utils.TextUtils;
import sdk.obneza.vasco.com.dpappsframework.core.utils.TimeSynchronizer;

public class DPApplicationContext {

    private static final String JSON_APPCONTEXT_KEY = XStrings.appContextKey();

    private static final String JSON_CURRENT_STORAGE_ID_KEY = XStrings.currentStorageIdKey();

    private static final String JSON_CURRENT_INSTANCE_ID_KEY = XStrings.currentInstanceIdKey();

    private static final String JSON_NOTIFICATIONS = XStrings.notificationsKey();

    private static final String JSON_USER_PROTECTION_TYPE = XStrings.userProtectionTypeKey();

    /**
     * Assigned inside the constructor before the holders and storage are set up, so a half-built
     * object is visible here until create either keeps it or restores the earlier one.
     */
    protected static DPApplicationContext instance;
    protected boolean allowedFlag;

    protected boolean strictFlag;

    protected String userProtectionType;

    protected String alternateProtectionType;

    protected boolean alternateProtectionFlag;

    protected String currentStorageId;

    protected String currentInstanceId;

    protected boolean timeSynchronized;

    protected long timeOffset;

    protected boolean notConfiguredFlag;

    protected byte protectionLevel;

    protected byte alternateProtectionLevel;

    protected Context context;

    private String salt;

    private int iterationCount;

    private String contextID;

    private String fileName;

    protected ObnezaHolder obnezaHolder;

    protected DPNotificationHolder notificationHolder;

    protected PasswordHolder passwordHolder;

    /**
     * Starts as a one-element list holding the unknown protection type. setContextIds stores the
     * caller's list reference, so later changes to that list show up here.
     */
    protected List contextIds;

    protected HashMap attributes;

    private final DPApp2AppHolder dpApp2AppHolder;

    /**
     * Fields without a setter, or whose setter was never called, stay null or 0. The
     * DPApplicationContext constructor then replaces them with defaults.
     */
    public static class DPApplicationContextBuilder {

        private String dpObnezaHolderID;
        private String dpObnezaHolderSalt;
        private String dpObnezaHolderSaltIV;
        private int dpObnezaHolderIterationCount;
        private DPNotificationHolderConf dpNotificationHolderConf;
        private String dpPasswordHolderSalt;
        private String dpPasswordHolderSaltIV;
        private String contextID;
        private String salt;
        private Context context;
        private String saltIV;
        private int iterationCount;

        public DPApplicationContextBuilder(Context context, int iterationCount, String salt, String saltIV,
                                           String contextId) {
            this.context = context;
            this.iterationCount = iterationCount;
            this.salt = salt;
            this.saltIV = saltIV;
            this.contextID = contextId;
        }

        /**
         * Private, so a context is only built through create, which restores the previous instance
         * if construction throws.
         */
        private DPApplicationContext build() throws DPAPPSFrameworkException {
            return new DPApplicationContext(this);
        }

        public DPApplicationContextBuilder setObnezaIterationCount(int dpObnezaHolderIterationCount) {
            this.dpObnezaHolderIterationCount = dpObnezaHolderIterationCount;
            return this;
        }

        public DPApplicationContextBuilder setObnezaSalt(String dpObnezaHolderSalt) {
            this.dpObnezaHolderSalt = dpObnezaHolderSalt;
            return this;
        }

        public DPApplicationContextBuilder setPasswordSalt(String dpPasswordHolderSalt) {
            this.dpPasswordHolderSalt = dpPasswordHolderSalt;
            return this;
        }

        public DPApplicationContextBuilder setNotificationConf(DPNotificationHolderConf dpNotificationHolderConf) {
            this.dpNotificationHolderConf = dpNotificationHolderConf;
            return this;
        }
    }

    /**
     * Order matters: salt, iterationCount and fileName must be set before loadStorage runs at the
     * end. A JSON failure there aborts construction with -14502.
     */
    protected DPApplicationContext(DPApplicationContextBuilder builder) throws DPAPPSFrameworkException {
        allowedFlag = false;
        strictFlag = false;
        userProtectionType = DPExtraId.PROTECTION_TYPE_UNKNOWN;
        alternateProtectionType = DPExtraId.PROTECTION_TYPE_UNKNOWN;
        alternateProtectionFlag = false;

        // Both ids start from the same table string. Values stored in the context file replace
        // them only later, in loadStorage.
        currentStorageId = StringTable.lookup(3438);
        currentInstanceId = StringTable.lookup(3438);
        timeSynchronized = false;
        timeOffset = 0;
        notConfiguredFlag = false;
        alternateProtectionLevel = 0x00;
        this.context = builder.context;

        String mSaltIV = builder.saltIV != null ? builder.saltIV : XStrings.defaultSaltIV();
        salt = deriveSalt(mSaltIV, builder.salt);
        iterationCount = builder.iterationCount;
        // The fallback uses currentStorageId before loadStorage runs, so a missing contextID takes
        // the initial table value, never a stored one. contextID also names the context file.
        this.contextID = builder.contextID != null ? builder.contextID : currentStorageId;
        //set file name
        fileName = String.format(XStrings.contextFileNameFormat(), contextID);

        //set instance
        instance = this;

        //init digipassholder
        String dpObnezaHolderID = builder.dpObnezaHolderID != null ? builder.dpObnezaHolderID : contextID;
        // The holder id defaults to contextID, so without an explicit id each context gets its own
        // obneza storage file.
        String obneZaStorageFileName = String.format(XStrings.obnezaFileNameFormat(), dpObnezaHolderID);

        // Each holder gets its own default IV and salt, so the obneza, notification and password
        // salts differ from the context salt unless the same values are supplied.
        String dpObnezaHolderSaltIV = builder.dpObnezaHolderSaltIV != null ? builder.dpObnezaHolderSaltIV : XStrings.defaultObnezaSaltIV();
        String dpObnezaHolderSalt = builder.dpObnezaHolderSalt != null ? builder.dpObnezaHolderSalt : XStrings.defaultObnezaSalt();
        String obneZaHolderSalt = deriveSalt(dpObnezaHolderSaltIV, dpObnezaHolderSalt);
        // Non-positive counts become 1. For example, a builder that never calls
        // setObnezaIterationCount leaves 0, which becomes 1.
        int dpObnezaHolderIterationCount = builder.dpObnezaHolderIterationCount > 0 ? builder.dpObnezaHolderIterationCount : 1;

        obnezaHolder = new ObnezaHolder(dpObnezaHolderIterationCount, obneZaHolderSalt, obneZaStorageFileName);
        // fill in missing notification configuration values with defaults
        if (builder.dpNotificationHolderConf != null) {
            // The caller's configuration object is filled in place. The same object therefore
            // holds the defaults once construction returns.
            if (builder.dpNotificationHolderConf.getHolderID() == null) builder.dpNotificationHolderConf.setHolderID(contextID);
            if (builder.dpNotificationHolderConf.getSaltIV() == null)
                builder.dpNotificationHolderConf.setSaltIV(XStrings.defaultNotificationSaltIV());
            if (builder.dpNotificationHolderConf.getSalt() == null)
                builder.dpNotificationHolderConf.setSalt(XStrings.defaultNotificationSalt());
            // Zero or negative values become 1, the same as the obneza count.
            if (builder.dpNotificationHolderConf.getIterationCount() <= 0) builder.dpNotificationHolderConf.setIterationCount(1);
            // When no configuration was given, notificationHolder stays null and
            // getNotificationHolder returns null.
            notificationHolder = DPNotificationHolderFactory.create(builder.dpNotificationHolderConf);
        }
        //init password holder
        String dpPasswordHolderSaltIV = builder.dpPasswordHolderSaltIV != null ? builder.dpPasswordHolderSaltIV : XStrings.defaultPasswordSaltIV();
        String dpPasswordHolderSalt = builder.dpPasswordHolderSalt != null ? builder.dpPasswordHolderSalt : XStrings.defaultPasswordSalt();
        String passwordHolderSalt = deriveSalt(dpPasswordHolderSaltIV, dpPasswordHolderSalt);
        passwordHolder = new PasswordHolder(passwordHolderSalt);
        passwordHolder.setDefaultExtraId(DPExtraId.PROTECTION_TYPE_UNKNOWN);
        //init context ids
        contextIds = new ArrayList();
        // The unknown type is seeded here so that hasContexts is true and checkContextId accepts
        // it before setContextIds is ever called.
        contextIds.add(DPExtraId.PROTECTION_TYPE_UNKNOWN);

        attributes = new HashMap();

        this.dpApp2AppHolder = new DPApp2AppHolder();

        // Runs last, after every holder exists, so stored values override only the three fields
        // that loadFromJson touches.
        loadStorage();

    }

    /**
     * Only keys that are present overwrite fields; a missing key keeps the constructor default.
     * For example, a stored object holding only the protection type leaves both ids at the table
     * value.
     */
    private void loadFromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has(JSON_USER_PROTECTION_TYPE)) {
            userProtectionType = jsonObject.getString(JSON_USER_PROTECTION_TYPE);
        }
        if (jsonObject.has(JSON_CURRENT_STORAGE_ID_KEY)) {
            currentStorageId = jsonObject.getString(JSON_CURRENT_STORAGE_ID_KEY);
        }
        if (jsonObject.has(JSON_CURRENT_INSTANCE_ID_KEY)) {
            currentInstanceId = jsonObject.getString(JSON_CURRENT_INSTANCE_ID_KEY);
        }

    }

    private void loadStorage() throws DPAPPSFrameworkException {
        try {
            // Built with the same iteration count, salt and file name as in saveStorage, so
            // loading and saving address the same stored entry.
            Storage storage = new Storage(iterationCount, salt, fileName);
            if (storage.hasValue(JSON_APPCONTEXT_KEY)) {
                // A missing entry is not an error and the defaults stay. An entry that is not
                // valid JSON raises JSONException, which is rethrown as -14502.
                JSONObject jsonValues = new JSONObject(storage.getString(JSON_APPCONTEXT_KEY));
                loadFromJson(jsonValues);
            }
        } catch (JSONException e) {
            throw new DPAPPSFrameworkException(-14502, e);
        }
    }

    public static DPApplicationContext getInstance() throws DPAPPSFrameworkException {
        // Stays null until a create call completes without throwing; until then every caller gets
        // -14501.
        if (instance == null) {
            throw new DPAPPSFrameworkException(-14501);
        }
        return instance;
    }

    public static DPApplicationContext create(DPApplicationContextBuilder builder) throws DPAPPSFrameworkException {
        DPApplicationContext previous = instance;
        // Catching Throwable and rethrowing it unchanged compiles because the try body can only
        // throw unchecked exceptions or DPAPPSFrameworkException, so the method signature stays
        // the same.
        try {
            instance = builder.build();
        } catch (Throwable e) {
            // The constructor sets instance early; a failed build puts the previous one back.
            instance = previous;
            throw e;
        }
        return instance;
    }

    /**
     * Writes the userProtectionType field directly, not the getUserProtectionType result, so the
     * alternate type is never saved and no context check is made.
     */
    private String toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(JSON_USER_PROTECTION_TYPE, userProtectionType);
        jsonObject.put(JSON_CURRENT_INSTANCE_ID_KEY, getCurrentInstanceId());
        jsonObject.put(JSON_CURRENT_STORAGE_ID_KEY, getCurrentStorageId());
        return jsonObject.toString();
    }

    /**
     * A new Storage is opened on each save. A JSON failure while building the text is reported as
     * -14400, and nothing is written.
     */
    private void saveStorage() throws DPAPPSFrameworkException {
        try {
            String jsonValues = toJson();
            Storage storage = new Storage(iterationCount, salt, fileName);
            storage.putString(JSON_APPCONTEXT_KEY, jsonValues);
        } catch (JSONException e) {
            throw new DPAPPSFrameworkException(-14400, e);
        }
    }

    /**
     * Each salt passed to a Storage or holder is this MAC result rather than the raw salt string.
     */
    private String deriveSalt(String saltIV, String salt) {
        return TextUtils.computeMac(saltIV, salt);
    }

    /**
     * An empty or null list and an unknown id both fail with the same code, -10052, so callers
     * cannot tell the two cases apart.
     */
    protected void checkContextId(String contextId) throws DPAPPSFrameworkException {
        if (!hasContexts()) {
            throw new DPAPPSFrameworkException(-10052);
        }
        if (!contextIds.contains(contextId)) {
            throw new DPAPPSFrameworkException(-10052);
        }
    }

    /**
     * Validation happens before any assignment, so a rejected call leaves the flags and the
     * previous list untouched.
     */
    public void setContextIds(List contextIds, boolean strictFlag, boolean allowedFlag) throws DPAPPSFrameworkException {
        if (contextIds == null || contextIds.isEmpty()) {
            throw new DPAPPSFrameworkException(-10051);
        }
        this.strictFlag = strictFlag;
        this.allowedFlag = allowedFlag;
        this.contextIds = contextIds;
    }

    public long getTimeOffset() {
        return timeOffset;
    }

    public Context getContext() {
        return context;
    }

    public String getCurrentInstanceId() {
        return currentInstanceId;
    }

    public String getCurrentStorageId() {
        return currentStorageId;
    }

    public ObnezaHolder getObnezaHolder() {
        return obnezaHolder;
    }

    /**
     * Returns the stored list itself when it has entries; otherwise a new one-element list with
     * the unknown type, so callers always get a non-empty list.
     */
    public List getContextIds() {
        if (hasContexts()) {
            return contextIds;
        }
        List defaultList = new ArrayList();
        defaultList.add(DPExtraId.PROTECTION_TYPE_UNKNOWN);
        return defaultList;
    }

    public DPNotificationHolder getNotificationHolder() {
        return notificationHolder;
    }

    public PasswordHolder getPasswordHolder() {
        return passwordHolder;
    }

    /**
     * Fails with -10053 when no context ids exist. Otherwise the alternate flag decides which of
     * the two stored types is returned.
     */
    public String getUserProtectionType() throws DPAPPSFrameworkException {
        if (!hasContexts()){
            throw new DPAPPSFrameworkException(-10053);
        }
        if (isAlternateProtection()) {
            return alternateProtectionType;
        }
        return userProtectionType;
    }

    public byte getProtectionLevel() {
        return protectionLevel;
    }

    public byte getAlternateProtectionLevel() {
        return alternateProtectionLevel;
    }

    public boolean isAllowedFlag() {
        return allowedFlag;
    }

    public boolean isStrictFlag() {
        return strictFlag;
    }

    /**
     * Null and empty are handled alike, so the getters and checks never dereference a null list.
     */
    public boolean hasContexts() {
        if (contextIds != null && !contextIds.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * The offset is normalized before it is stored. It and the synchronized flag live only in
     * memory, because toJson does not write them.
     */
    public void setTimeOffset(long timeOffset) {
        this.timeOffset = TimeSynchronizer.normalizeTime(timeOffset);
        this.timeSynchronized = true;
    }

    /**
     * The id must be in contextIds or -10052 is thrown before anything changes. If saving then
     * fails with -14400, the new type is already set in memory but not stored.
     */
    public void setUserProtectionType(String protectionType) throws DPAPPSFrameworkException {
        checkContextId(protectionType);
        this.userProtectionType = protectionType;
        saveStorage();
    }

    public boolean isAlternateProtection() {
        return alternateProtectionFlag;
    }
}
