/*
 * Keeps an auth token and a secret key in one Storage object, reached through a single shared
 * AuthStorage. Callers get that object from getInstance, and every read or write goes through
 * getStorage, which builds the Storage on first use and reuses it afterwards.
 */
package app.auth2;

import strings.StringTable;

import storage.BaseStorageAccess;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;
import sdk.obneza.vasco.com.dpappsframework.core.storage.Storage;

public class AuthStorage extends BaseStorageAccess {
    private static AuthStorage instance;
    private Storage storage;

    private AuthStorage() {}

    public static AuthStorage getInstance() {
        if (instance == null) {
            instance = new AuthStorage();
        }
        return instance;
    }

    private Storage getStorage() throws DPAPPSFrameworkException {
        if (storage == null) {
            storage = new Storage(300, StringTable.get(336), "AuthStorageName");
        }
        return storage;
    }

    /** Empty until the bank has sent the first token. */
    public String loadToken() throws DPAPPSFrameworkException {
        // The same key is used for the hasValue check and the read, so a missing entry yields an
        // empty string.
        return getStorage().hasValue(StringTable.get(337)) ? getStorage().getString(StringTable.get(337)) : "";
    }

    public void saveToken(String token) throws DPAPPSFrameworkException {
        // Overwrites any earlier token under the key that loadToken reads; the secret is kept
        // under a different key.
        getStorage().putStringSaving(StringTable.get(337), token, false);
    }

    public void saveSecret(String secretKey) throws DPAPPSFrameworkException {
        getStorage().putStringSaving(StringTable.get(339), secretKey, false);
    }
}
