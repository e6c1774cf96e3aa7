package sdk.obneza.vasco.com.dpappsframework.core.obneza;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import strings.StringTable;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;
import sdk.obneza.vasco.com.dpappsframework.core.DPApplicationContext;
import sdk.obneza.vasco.com.dpappsframework.core.XStrings;

/**
 * This object represents a group of instances. Public access is forwarded to the current instance, which is a regular obneza.
 * The purpose of the group is to abstract for consuming classes the current instance active.
 *
 *
 */
public class ObnezaInstanceGroup extends Obneza {

    //JSON literal tags
    public static final String JSON_IS_UNIFIED = XStrings.jsonIsUnified();
    /**
     * These keys are public and are read back by readJson, so renaming them breaks loading of
     * stored groups.
     */
    public static final String JSON_CURRENT_TYPE = XStrings.jsonCurrentType();
    public static final String JSON_INSTANCES = XStrings.jsonInstances();

    //Default Obneza type
    private String currentType;

    //Collection of instances in the group
    private HashMap<String, Obneza> instances;

    //Indicates if the operations should be applied to all instances of the group. By default this value is true
    private boolean instanceUnified;

    /**
     * Starts empty, with the default type from the string table. getCurrentInstance returns null
     * until an instance is added under that key.
     */
    public ObnezaInstanceGroup() {
        this.instanceUnified = true;
        this.instances = new HashMap<String, Obneza>();
        this.currentType = StringTable.get(127);
    }

    /**
     * The flag set here is overwritten by readJson. Malformed JSON text and missing fields both
     * end as -14702.
     */
    public ObnezaInstanceGroup(final String jsonString) throws DPAPPSFrameworkException {
        this.instanceUnified = true;
        try {
            this.readJson(new JSONObject(jsonString));
        } catch (JSONException e) {
            e.printStackTrace(System.err);
            throw new DPAPPSFrameworkException(-14702, e);
        }
    }

    private void readJson(final JSONObject json) throws DPAPPSFrameworkException {
        try {
            // Each call starts from a new map, so any earlier instances are dropped.
            this.instances = new HashMap<String, Obneza>();
            this.instanceUnified = json.getBoolean(JSON_IS_UNIFIED);
            this.currentType = json.getString(JSON_CURRENT_TYPE);
            JSONArray elements = json.getJSONArray(JSON_INSTANCES);
            for (int i = 0; i < elements.length(); i++) {
                JSONObject obj = elements.getJSONObject(i);
                ObnezaInstance instance = new ObnezaInstance(obj);
                // Instances are keyed by protection type, so a later element with the same type
                // replaces an earlier one. currentType is not checked against these keys.
                this.instances.put(instance.getInstanceCriterion(), instance);
            }

        } catch (JSONException e) {
            e.printStackTrace(System.err);
            throw new DPAPPSFrameworkException(-14702, e);
        }
    }

    @Override
    public JSONObject toJson() throws DPAPPSFrameworkException {
        final JSONObject json = new JSONObject();
        try {
            json.put(JSON_IS_UNIFIED, this.isInstanceUnified());
            json.put(JSON_CURRENT_TYPE, this.currentType);

            // HashMap iteration order is unspecified, so the array order may differ from the order
            // that was read in.
            final JSONArray array = new JSONArray();
            for (String key : this.instances.keySet()) {
                array.put(this.instances.get(key).toJson());
            }
            json.put(JSON_INSTANCES, array);

        } catch (JSONException e) {
            e.printStackTrace(System.err);
            throw new DPAPPSFrameworkException(-14701, e);
        }
        return json;
    }

    @Override
    public String toJsonString() throws DPAPPSFrameworkException {
        return this.toJson().toString();
    }

    /**
     * Adds a obneza to the collection of instances and makes it the current instance.
     * @param obneza The newly added instance.
     */
    public void addInstance(final Obneza obneza) {
        // An instance whose protection type already exists replaces the stored one. The added
        // instance becomes current in either case.
        this.instances.put(obneza.getInstanceCriterion(), obneza);
        this.setCurrentType(obneza.getInstanceCriterion());
    }

    /**
     * Gets the current active Obneza instance.
     * @return Current active instance
     */
    public Obneza getCurrentInstance() {
        // Returns null when currentType has no entry. Every delegating getter and setter below
        // then throws NullPointerException.
        return this.instances.get(this.currentType);
    }

    /**
     * Flag to indicate if operations are applied to all instances of the group or not.
     * @return Flag true for unified, false otherwise.
     */
    public boolean isInstanceUnified() {
        return this.instanceUnified;
    }

    /**
     * Sets the current Obneza type. Must be a registered type, not checked. The current instance is the one that will be used in the calculation of OTPs.
     * @param currentType Obneza type.
     */
    public void setCurrentType(final String currentType) {
        this.currentType = currentType;
    }

    /**
     * Method to change the unified flag. Once the flag is false, it cannot be set again.
     * @param unified Flag to set the instance to be unified or not.
     */
    public void setInstanceUnified(boolean unified) {
        // This is a one-way switch: once the flag is false, later calls have no effect.
        if (this.instanceUnified) {
            this.instanceUnified = unified;
        }
    }

    /**
     * Method to activate the instance. The instance of the user protection type is activated first; if the group is unified,
     * the other instances are activated as well. The current type is restored afterwards.
     *
     * @param activationCode Activation code to be used in the activation.
     * @param transformedResponse Transformed response to the status command.
     * @return Response of the activation of the user protection type instance.
     * @throws DPAPPSFrameworkException if the instance cannot be activated.
     */
    @Override
    protected ObnezaGenerationResponse generateInternal(final String activationCode, final String transformedResponse) throws DPAPPSFrameworkException {
        // previousType reads through the current instance, so a current type with no entry throws
        // NullPointerException before anything is activated.
        final String previousType = this.getInstanceCriterion();
        try {
            // The instance for the user protection type is activated first, and its result is the
            // one returned.
            this.setCurrentType(DPApplicationContext.getInstance().getUserProtectionType());
            return this.activate(activationCode, transformedResponse);
        } catch (DPAPPSFrameworkException e) {
            this.printError(e);
        } finally {
            // This finally block runs after the return value is computed. In a unified group, all
            // other instances are therefore activated before the caller gets the result, and their
            // failures are only printed.
            if (this.isInstanceUnified()) {
                try {
                    for (String key : this.instances.keySet()) {
                        // Keys are compared with the user protection type ignoring case, so the
                        // instance that was already activated is skipped.
                        if (!key.equalsIgnoreCase(DPApplicationContext.getInstance().getUserProtectionType())) {
                            this.setCurrentType(key);
                            try {
                                this.activate(activationCode, transformedResponse);
                            } catch (DPAPPSFrameworkException e) {
                                this.printError(e);
                            }
                        }
                    }
                } finally {
                    // Restores the type that was current before the call, even when an activation
                    // throws an unchecked exception.
                    this.setCurrentType(previousType);
                }
            } else {
                this.setCurrentType(previousType);
            }
        }
        // Reached only when the first activation failed. That exception was printed and is
        // replaced here by -14600.
        throw new DPAPPSFrameworkException(-14600);
    }

    /**
     * Method to generate a One Time Password from this group. If the group is unified, the other instances generate as well.
     * @param numberOfDigits Number of digits for this otp.
     * @param challenge of the host
     * @param securityChecks Enable or disable a generation of the otp with security checks
     */
    @Override
    public ObnezaGenerationResponse generateOtpImpl(final int numberOfDigits, final String challenge, final boolean securityChecks) throws DPAPPSFrameworkException {
        // Same pattern as generateInternal: the user protection type instance produces the
        // returned OTP. In a unified group the other instances then generate too, with their
        // failures only printed.
        final String previousType = this.getInstanceCriterion();
        try {
            this.setCurrentType(DPApplicationContext.getInstance().getUserProtectionType());
            return this.generateOtpInternal(numberOfDigits, challenge, securityChecks);
        } catch (DPAPPSFrameworkException e) {
            this.printError(e);
        } finally {
            if (this.isInstanceUnified()) {
                try {
                    for (String key : this.instances.keySet()) {
                        if (!key.equalsIgnoreCase(DPApplicationContext.getInstance().getUserProtectionType())) {
                            this.setCurrentType(key);
                            try {
                                this.generateOtpInternal(numberOfDigits, challenge, securityChecks);
                            } catch (DPAPPSFrameworkException e) {
                                this.printError(e);
                            }
                        }
                    }
                } finally {
                    this.setCurrentType(previousType);
                }
            } else {
                this.setCurrentType(previousType);
            }
        }
        // Reached only when the first generation failed, and the printed exception is replaced by
        // -14600.
        throw new DPAPPSFrameworkException(-14600);
    }

    /**
     * Method to generate a Secure OTP or signature from this group based on the provided parameters.
     * @param numberOfDigits Number of digits for this otp.
     * @param challenge Challenge transmitted from the host
     * @param securityChecks Enable or disable a generation of the otp with security checks
     */
    @Override
    protected ObnezaGenerationResponse generateSecureOtpImpl(final int numberOfDigits, final String challenge, final boolean securityChecks) throws DPAPPSFrameworkException {
        // Same pattern as generateOtpImpl, using secure channel generation for every instance.
        final String previousType = this.getInstanceCriterion();
        try {
            this.setCurrentType(DPApplicationContext.getInstance().getUserProtectionType());
            return this.generateSecureChannelOtp(numberOfDigits, challenge, securityChecks);
        } catch (DPAPPSFrameworkException e) {
            this.printError(e);
        } finally {
            if (this.isInstanceUnified()) {
                try {
                    for (String key : this.instances.keySet()) {
                        if (!key.equalsIgnoreCase(DPApplicationContext.getInstance().getUserProtectionType())) {
                            this.setCurrentType(key);
                            try {
                                this.generateSecureChannelOtp(numberOfDigits, challenge, securityChecks);
                            } catch (DPAPPSFrameworkException e) {
                                this.printError(e);
                            }
                        }
                    }
                } finally {
                    this.setCurrentType(previousType);
                }
            } else {
                this.setCurrentType(previousType);
            }
        }
        throw new DPAPPSFrameworkException(-14600);
    }

    /**
     * Method to get the dynamic vector content of the current instance.
     * @return The dynamic vector.
     */
    @Override
    public byte[] getKeyData() {
        // Each accessor forwards to the current instance, so changing the current type changes
        // what all of them read and write.
        return this.getCurrentInstance().getKeyData();
    }

    /**
     * Method to get the current key to use to certify this instance.
     * @return Instance key.
     * @throws DPAPPSFrameworkException in case it is not possible to return the instance key.
     */
    @Override
    public String getInstanceKey() throws DPAPPSFrameworkException {
        return this.getCurrentInstance().getInstanceKey();
    }

    /**
     * Method to get the Id of the current instance.
     * @return Instance Id
     */
    @Override
    public String getInstanceId() {
        return this.getCurrentInstance().getInstanceId();
    }

    /**
     * Method to get the group Id of the current instance.
     * @return group Id
     */
    @Override
    public String getGroupId() {
        return this.getCurrentInstance().getGroupId();
    }

    /**
     * Gets the current status of the instance.
     * @return Current status or unknown.
     */
    @Override
    public Obneza.InstanceStatus getStatus() {
        return this.getCurrentInstance().getStatus();
    }

    /**
     * Returns the current criterion for this instance
     * @return instance criterion
     */
    @Override
    public String getInstanceCriterion() {
        return this.getCurrentInstance().getInstanceCriterion();
    }

    /**
     * Method to get the content of the static vector of the current instance.
     * @return The static vector.
     */
    @Override
    public byte[] getSecretKey() {
        return this.getCurrentInstance().getSecretKey();
    }

    /**
     * Method to get the storage id of the current instance.
     * @return Obneza storage Id.
     */
    @Override
    public String getStorageId() {
        return this.getCurrentInstance().getStorageId();
    }

    /**
     * Method to set the dynamic vector.
     * @param dynamicVector Array of bytes of the key.
     */
    @Override
    public void setKeyData(byte[] dynamicVector) {
        this.getCurrentInstance().setKeyData(dynamicVector);
    }

    /**
     * Method to set the instance Id of the current instance.
     * @param protectVector New Id value.
     */
    @Override
    public void setInstanceId(String protectVector) {
        this.getCurrentInstance().setInstanceId(protectVector);
    }

    /**
     * Method to set the status of the instance.
     * @param status Current status of the Obneza.
     */
    @Override
    public void setStatus(InstanceStatus status) {
        this.getCurrentInstance().setStatus(status);
    }

    /**
     * Method to set the instance protection type.
     * @param protectType Protection type of the instance.
     */
    @Override
    public void setGroupId(String protectType) {
        this.getCurrentInstance().setGroupId(protectType);
    }

    /**
     * Method to set the static vector.
     * @param staticVector Array of bytes of the key.
     */
    @Override
    public void setSecretKey(byte[] staticVector) {
        this.getCurrentInstance().setSecretKey(staticVector);
    }
}
