package sdk.obneza.vasco.com.dpappsframework.core.obneza;

import org.json.JSONException;
import org.json.JSONObject;

import strings.StringTable;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;
import sdk.obneza.vasco.com.dpappsframework.core.XStrings;
import sdk.obneza.vasco.com.dpappsframework.core.deviceuid.DeviceFingerprintGenerator;
import sdk.obneza.vasco.com.dpappsframework.core.deviceuid.DeviceFingerprintWithImeiStorage;
import sdk.obneza.vasco.com.dpappsframework.core.utils.DPExtraId;
import sdk.obneza.vasco.com.dpappsframework.core.utils.TextUtils;

/**
 * This class is a Obneza implementation that represents a single instance.
 *
 */
public class ObnezaInstance extends Obneza {

    //JSON identifiers of known identifiers in JSON serialized representation.
    private static final String JSON_VERSION = XStrings.jsonVersion();
    /**
     * The JSON keys come from XStrings. readJson and toJson must use the same constants, or stored
     * instances will no longer load.
     */
    private static final String JSON_STATIC_VECTOR = XStrings.jsonStaticVector();
    private static final String JSON_DYNAMIC_VECTOR = XStrings.jsonDynamicVector();
    private static final String JSON_INSTANCE_ID = XStrings.jsonInstanceId();
    private static final String JSON_SALT = XStrings.jsonSalt();
    private static final String JSON_POST_ACTIVATION_CRYPTO_APPLICATION_INDEX = XStrings.jsonPostActivationCryptoApplicationIndex();
    private static final String JSON_PROTECTION_TYPE = XStrings.jsonProtectionType();
    private static final String JSON_INSTANCE_TYPE = XStrings.jsonInstanceType();
    private static final String JSON_INSTANCE_STATUS = XStrings.jsonInstanceStatus();
    private static final String JSON_STORAGE_ID = XStrings.jsonStorageId();
    private static final String JSON_GROUP_ID = XStrings.jsonGroupId();
    private static final String JSON_PASSWORD_PROTECTED = XStrings.jsonPasswordProtected();

    //Flag: has this instance a password ?
    protected boolean passwordProtected;

    /**
     * Static vector of this instance.
     */
    protected byte[] staticVector;

    /**
     * Dynamic vector of this instance.
     */
    protected byte[] dynamicVector;

    /**
     * Identifier of the instance.
     */
    protected String instanceId;

    /**
     * This value is used to create a fingerprint.
     */
    protected String salt;

    /**
     * Current status of the instance.
     */
    protected Obneza.InstanceStatus status;

    /**
     * Type of this instance
     */
    protected Obneza.InstanceType instanceType;

    /**
     * Storage identifier of the instance.
     */
    protected String storageId;

    /**
     * Identifier for a set of instances.
     */
    protected String groupId;

    /**
     * Protection type of this instance.
     */
    protected String protectionType;

    /**
     * The Crypto Application Index to use
     */
    protected int cryptoApplicationIndex = 0;

    /**
     * Version of the current Obneza.
     */
    private int version;

    /**
     * Class constructor with a set of values to initialize the object.
     * @param storageId Storage and instance representation.
     * @param protectVector Identifier of the instance, also used as group identifier.
     * @param protectType Type of protection for this instance.
     * @param staticVector Salt of this instance.
     */
    public ObnezaInstance(final String storageId, final String protectVector, final String protectType, final String staticVector) {
        // Status and type start as UNKNOWN. Both vectors stay null until setSecretKey and
        // setKeyData are called, and cryptoApplicationIndex keeps its default of 0.
        this.status = Obneza.InstanceStatus.UNKNOWN;
        this.instanceType = Obneza.InstanceType.UNKNOWN;
        this.protectionType = DPExtraId.PROTECTION_TYPE_UNKNOWN;
        // The staticVector argument becomes the salt, not the static vector field. The same
        // protectVector value fills both instanceId and groupId.
        this.salt = staticVector;
        this.instanceId = protectVector;
        this.storageId = storageId;
        this.groupId = protectVector;
        // This replaces the UNKNOWN default set above, so a null protectType leaves protectionType
        // null.
        this.protectionType = protectType;
        this.passwordProtected = false;
        // New instances default to version 1, so getInstanceKey derives the key from the salt on
        // every call.
        this.version = 1;
    }

    /**
     * Class constructor with a set of values to initialize the object.
     * @param storageId Storage and instance representation.
     * @param protectVector Identifier of the instance, also used as group identifier.
     * @param protectType Type of protection for this instance.
     * @param staticVector Salt of this instance.
     * @param version Version of the object to be initialized.
     */
    public ObnezaInstance(final String storageId, final String protectVector, final String protectType, final String staticVector, final int version) {
        // The four-argument constructor runs first, so only the version differs from its defaults.
        this(storageId, protectVector, protectType, staticVector);
        this.version = version;
    }

    /**
     * Class constructor with a previously serialized representation of the object.
     * @param object Representation in JSON format with all the parameters of the object.
     * @throws DPAPPSFrameworkException if the object cannot be read and reconstructed with the provided parameters.
     */
    public ObnezaInstance(final JSONObject object) throws DPAPPSFrameworkException {
        // Defaults are set first. readJson then overwrites every field on success, or throws.
        this.status = Obneza.InstanceStatus.UNKNOWN;
        this.instanceType = Obneza.InstanceType.UNKNOWN;
        this.protectionType = DPExtraId.PROTECTION_TYPE_UNKNOWN;
        this.readJson(object);
    }

    /**
     * Method to load and initialize the instance fingerprint.
     * @return The instance fingerprint stored.
     * @throws DPAPPSFrameworkException if unable to load the fingerprint.
     */
    private String loadFingerprint() throws DPAPPSFrameworkException {
        // The fingerprint is kept in shared singleton storage. Once one is stored, it is returned
        // as is, whatever this instance's salt is. Only when none is stored is one generated from
        // this salt and saved for all later calls.
        final DeviceFingerprintWithImeiStorage deviceFingerprintWithImeiStorage = DeviceFingerprintWithImeiStorage.getInstance();
        String deviceFingerprint;
        if (deviceFingerprintWithImeiStorage.hasFingerprint()) {
            deviceFingerprint = deviceFingerprintWithImeiStorage.getFingerprint();
        } else {
            deviceFingerprint = DeviceFingerprintGenerator.generateFingerprintWithSalt(this.salt);
            deviceFingerprintWithImeiStorage.setFingerprint(deviceFingerprint);
        }
        return deviceFingerprint;
    }

    /**
     * Method to read the object parameters from a previously serialized object.
     * @param object JSON representation of the parameters of the object.
     * @throws DPAPPSFrameworkException if the parameters stored are not readable or the object cannot be restored.
     */
    private void readJson(final JSONObject object) throws DPAPPSFrameworkException {
        try {
            // check if the JSONObject has the "version" field
            final String versionInHex = JSON_VERSION;
            // Records without a version field are read as VERSION_0, so getInstanceKey uses the
            // shared stored fingerprint for them.
            if (object.has(versionInHex)) {
                this.version = object.getInt(versionInHex);
            } else {
                this.version = ObnezaVersions.VERSION_0;
            }
            // Every other field is required. A missing key or a value of the wrong type makes
            // org.json throw JSONException, which is reported as -14702.
            this.staticVector = TextUtils.hexStringToBytes(object.getString(JSON_STATIC_VECTOR));
            this.dynamicVector = TextUtils.hexStringToBytes(object.getString(JSON_DYNAMIC_VECTOR));
            this.instanceId = object.getString(JSON_INSTANCE_ID);
            this.salt = object.getString(JSON_SALT);
            this.storageId = object.getString(JSON_STORAGE_ID);
            this.groupId = object.getString(JSON_GROUP_ID);
            this.passwordProtected = object.getBoolean(JSON_PASSWORD_PROTECTED);
            // The stored text must match a constant name exactly. Otherwise Enum.valueOf throws
            // IllegalArgumentException, which the JSONException handler below does not catch.
            this.status = Enum.valueOf(Obneza.InstanceStatus.class, object.getString(JSON_INSTANCE_STATUS));
            this.instanceType = Enum.valueOf(Obneza.InstanceType.class, object.getString(JSON_INSTANCE_TYPE));
            this.protectionType = object.getString(JSON_PROTECTION_TYPE);
            this.cryptoApplicationIndex = object.getInt(JSON_POST_ACTIVATION_CRYPTO_APPLICATION_INDEX);
        } catch (JSONException e) {
            e.printStackTrace(System.err);
            // -14702 marks a read failure. toJson uses -14701 for a write failure.
            throw new DPAPPSFrameworkException(-14702, e);
        }
    }

    /**
     * Method to get the serialized JSON representation of the object parameters.
     * @return JSON representation of the parameters of the object.
     * @throws DPAPPSFrameworkException if unable to create a representation.
     */
    @Override
    public JSONObject toJson() throws DPAPPSFrameworkException {
        final JSONObject json = new JSONObject();
        try {
            // Writes the same keys that readJson requires. The enums are put as objects, and
            // readJson expects their constant names back.
            json.put(JSON_VERSION, this.version);
            json.put(JSON_INSTANCE_ID, this.instanceId);
            json.put(JSON_STORAGE_ID, this.storageId);
            json.put(JSON_GROUP_ID, this.groupId);
            json.put(JSON_PASSWORD_PROTECTED, this.passwordProtected);
            json.put(JSON_INSTANCE_STATUS, this.status);
            json.put(JSON_INSTANCE_TYPE, this.instanceType);
            json.put(JSON_PROTECTION_TYPE, this.protectionType);
            json.put(JSON_POST_ACTIVATION_CRYPTO_APPLICATION_INDEX, this.cryptoApplicationIndex);
            json.put(JSON_SALT, this.salt);
            json.put(JSON_STATIC_VECTOR, TextUtils.bytesToHex(this.staticVector));
            json.put(JSON_DYNAMIC_VECTOR, TextUtils.bytesToHex(this.dynamicVector));
        } catch (JSONException e) {
            e.printStackTrace(System.err);
            throw new DPAPPSFrameworkException(-14701, e);
        }
        return json;
    }

    /**
     * Method to get the stringified serialized JSON representation of the object parameters.
     * @return Stringified JSON representation of the parameters of the object.
     * @throws DPAPPSFrameworkException if unable to create a representation.
     */
    @Override
    public String toJsonString() throws DPAPPSFrameworkException {
        return this.toJson().toString();
    }

    /**
     * Internal method to activate this instance.
     */
    @Override
    protected ObnezaGenerationResponse generateInternal(final String activationCode, final String transformedCode) throws DPAPPSFrameworkException {
        return activate(activationCode, transformedCode);
    }

    /**
     * Internal method to generate an OTP.
     */
    @Override
    public ObnezaGenerationResponse generateOtpImpl(final int numberOfDigits, final String challenge, final boolean checkPassword) throws DPAPPSFrameworkException {
        return this.generateOtpInternal(numberOfDigits, challenge, checkPassword);
    }

    /**
     * Method to generate a Secure OTP or signature from this instance based on the provided parameters.
     * @param numberOfDigits Number of digits for this otp.
     * @param challenge Challenge transmitted from the host
     * @param securityChecks Enable or disable a generation of the otp with security checks
     */
    @Override
    protected ObnezaGenerationResponse generateSecureOtpImpl(final int numberOfDigits, final String challenge, final boolean securityChecks) throws DPAPPSFrameworkException {
        return this.generateSecureChannelOtp(numberOfDigits, challenge, securityChecks);
    }

    /**
     * Method to get the dynamic vector content.
     * @return The dynamic vector.
     */
    @Override
    public byte[] getKeyData() {
        return this.dynamicVector;
    }

    /**
     * Method to get the current key to use to certify this instance.
     * @return Instance key.
     * @throws DPAPPSFrameworkException in case it is not possible to return the instance key.
     */
    @Override
    public String getInstanceKey() throws DPAPPSFrameworkException {
        // Version 0 uses the shared stored fingerprint and version 1 regenerates it from the salt
        // on each call. Any other version fails with -10000.
        if (ObnezaVersions.VERSION_0 == this.version) {
            return this.loadFingerprint();
        } else if (1 == this.version) {
            return DeviceFingerprintGenerator.generateFingerprint(this.salt);
        } else {
            throw new DPAPPSFrameworkException(-10000, new Throwable(StringTable.get(1137)));
        }
    }

    /**
     * Method to get the group Id field of this instance.
     * @return group Id field
     */
    @Override
    public String getInstanceId() {
        return this.groupId;
    }

    /**
     * Method to get the instance Id field of this instance.
     * @return instance Id field
     */
    @Override
    public String getGroupId() {
        return this.instanceId;
    }

    /**
     * Gets the current status of the instance.
     * @return Current status or unknown.
     */
    @Override
    public Obneza.InstanceStatus getStatus() {
        return this.status;
    }

    /**
     * Returns the current criterion (protection type) for this instance
     * @return instance criterion
     */
    @Override
    public String getInstanceCriterion() {
        return this.protectionType;
    }

    /**
     * Method to get the content of the static vector.
     * @return The static vector.
     */
    @Override
    public byte[] getSecretKey() {
        return this.staticVector;
    }

    /**
     * Method to get the storage id of this instance.
     * @return Obneza storage Id.
     */
    @Override
    public String getStorageId() {
        return this.storageId;
    }

    /**
     * Method to set the dynamic vector.
     * @param dynamicVector Array of bytes of the key.
     */
    @Override
    public void setKeyData(byte[] dynamicVector) {
        this.dynamicVector = dynamicVector;
    }

    /**
     * Method to set the group Id field of this instance.
     * @param protectVector New group Id value.
     */
    @Override
    public void setInstanceId(String protectVector) {
        this.groupId = protectVector;
    }

    /**
     * Method to set the status of the instance.
     * @param status Current status of the Obneza.
     */
    @Override
    public void setStatus(Obneza.InstanceStatus status) {
        this.status = status;
    }

    /**
     * Method to set the instance protection type.
     * @param protectType Protection type of the instance.
     */
    @Override
    public void setGroupId(String protectType) {
        this.protectionType = protectType;
    }

    /**
     * Method to set the static vector.
     * @param staticVector Array of bytes of the key.
     */
    @Override
    public void setSecretKey(byte[] staticVector) {
        this.staticVector = staticVector;
    }

}
