/*
 * Session store backed by one static Storage shared by all instances. Each constructor call
 * replaces that shared Storage with a new one built from the static flags, name and path, so the
 * latest instance's storage is the one every instance uses. startSession deletes the value under
 * the sanitized label, generateToken reads it, and endSession closes the storage.
 */
package app.storage2;

import app.logging.Logger;

import session2.SessionManager;

import strings.StringTable;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;
import sdk.obneza.vasco.com.dpappsframework.core.storage.Storage;

public class SecureStorage implements SessionManager {
    private static Storage storage;
    private static int flags;
    private static String name;
    private static String path;

    static {
        StringTable.load(SecureStorage.class, 80);
    }

    public SecureStorage() throws DPAPPSFrameworkException {
        storage = new Storage(flags, name, path);
    }

    @Override
    public void startSession(String label) throws DPAPPSFrameworkException {
        // The label is stripped of StringTable entry 1887 exactly as in generateToken, so both
        // methods address the same key; a missing key is left alone.
        String sanitized = label.replace(StringTable.get(1887), "");
        if (storage.hasValue(sanitized)) {
            storage.removeValue(sanitized);
        }
    }

    @Override
    public String generateToken(String label) throws DPAPPSFrameworkException {
        String key = label.replace(StringTable.get(1887), "");
        if (storage.hasValue(key)) {
            return storage.getString(key);
        } else {
            // Returns an empty string, not null, when storage.hasValue is false.
            return "";
        }
    }

    @Override
    public void endSession() {
        // Any exception from close is logged at debug level and swallowed, so endSession never
        // fails.
        try {
            storage.close();
        } catch (Exception ex) {
            Object[] args = new Object[0];
            Logger.debug(StringTable.get(1889), args);
        }
    }
}
