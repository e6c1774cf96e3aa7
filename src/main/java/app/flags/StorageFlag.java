/*
 * Persists a boolean as a single byte under one key in the framework's Storage. The constructor
 * opens the storage from the static mode, name and folder. If opening fails, it logs the error and
 * leaves storage null; then isEnabled returns false and setEnabled does nothing. A missing key
 * reads as false, and any nonzero first byte reads as true. Writes store 1 or 0 and then persist.
 */
package app.flags;

import app.logging.Logger;

import strings.StringTable;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;
import sdk.obneza.vasco.com.dpappsframework.core.storage.Storage;

public class StorageFlag implements Flag {
    static {
        StringTable.init(StorageFlag.class, 92);
    }

    private static int storageMode;
    private static String storageName;
    private static String storageFolder;
    private static String flagKey;
    private Storage storage;

    public StorageFlag() {
        try {
            // A failed open leaves storage null, and both methods check for that before using it.
            storage = new Storage(storageMode, storageName, storageFolder);
        } catch (DPAPPSFrameworkException ex) {
            Logger.e(ex, StringTable.get(3657), new Object[0]);
        }
    }

    @Override
    public boolean isEnabled() {
        boolean result = false;
        if (storage != null) {
            byte[] data = null;
            try {
                // A missing key is treated as a stored 0, so an unset flag reads as false without
                // touching the storage further.
                data = (storage.hasBytes(flagKey))
                        ? storage.getBytes(flagKey)
                        : new byte[] {0};
                // Only the first byte counts: 1 or any other nonzero value gives true. An empty
                // stored array would throw ArrayIndexOutOfBoundsException, which this catch does
                // not handle.
                result = data[0] != 0;
            } catch (DPAPPSFrameworkException e) {
                Logger.e(e, StringTable.get(3658));
            }
        }
        return result;
    }

    @Override
    public void setEnabled(boolean enabled) {
        byte[] data = {(enabled) ? (byte) 1 : (byte) 0};
        if (storage != null) {
            try {
                storage.putBytes(flagKey, data);
                // persist runs only after putBytes succeeds; if putBytes throws, nothing is
                // persisted and the error is logged.
                storage.persist();
            } catch (DPAPPSFrameworkException e) {
                Logger.e(e, StringTable.get(3659), new Object[0]);
            }
        }
    }
}
