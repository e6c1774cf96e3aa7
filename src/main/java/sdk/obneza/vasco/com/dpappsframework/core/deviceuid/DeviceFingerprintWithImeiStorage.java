/*
 * Stores and reads one device fingerprint string through a Storage instance under a fixed key. A
 * single shared instance is reached through getInstance. The Storage is built lazily, with a fixed
 * iteration count, salt and file name, on the first get, has or set call, so any of these calls
 * can throw DPAPPSFrameworkException.
 */
package sdk.obneza.vasco.com.dpappsframework.core.deviceuid;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;
import sdk.obneza.vasco.com.dpappsframework.core.storage.Storage;

public class DeviceFingerprintWithImeiStorage {


    private static final String STORAGE_SALT     = "REPLACE_WITH_STORAGE_SALT";
    private static final String FILE_NAME        = "DeviceFingerprintWithImeiStorage";
    private static final String FINGERPRINT_KEY  = "fingerprint";

    private static final int ITERATION_COUNT = 300;
    private Storage         storage;

    private Storage getStorage() throws DPAPPSFrameworkException {
        if (storage == null) {
            this.storage = new Storage(ITERATION_COUNT, STORAGE_SALT, FILE_NAME);
        }
        return storage;
    }

    private static DeviceFingerprintWithImeiStorage deviceFingerprintWithImeiStorage = null;

    private DeviceFingerprintWithImeiStorage() {

    }

    /**
     * The instance is created on the first call and returned unchanged on every later one.
     */
    public static DeviceFingerprintWithImeiStorage getInstance() {
        if (deviceFingerprintWithImeiStorage == null) {
            deviceFingerprintWithImeiStorage = new DeviceFingerprintWithImeiStorage();
        }
        return deviceFingerprintWithImeiStorage;
    }

    public String getFingerprint() throws DPAPPSFrameworkException {
        return this.getStorage().getString(FINGERPRINT_KEY);
    }

    /**
     * Reports whether a value exists under the fingerprint key, so callers can check before
     * calling getFingerprint.
     */
    public boolean hasFingerprint() throws DPAPPSFrameworkException {
        return this.getStorage().hasValue(FINGERPRINT_KEY);
    }

    /**
     * Writes under the same key that getFingerprint and hasFingerprint read, so a later call
     * replaces the stored value.
     */
    public void setFingerprint(String fingerprint) throws DPAPPSFrameworkException {
        this.getStorage().putString(FINGERPRINT_KEY, fingerprint);
    }
}
