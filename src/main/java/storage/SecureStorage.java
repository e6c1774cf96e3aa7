package storage;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;
import sdk.obneza.vasco.com.dpappsframework.core.storage.Storage;

/**
 * The app's own values in the SDK's encrypted storage: the received notification transactions
 * (as JSON) and the notification setting. The storage is opened on first use.
 */
public class SecureStorage {

    private static final String STORAGE_NAME = "db_app_storage";
    private static final String STORAGE_SALT = "app-storage-salt-0f4c2e8a9b7d6153a2e4c6b8d0f1a3c5e7092b4d6f8a1c3e5b7d9f0a2c4e6b8d";
    private static final int ITERATION_COUNT = 6;

    private static final String KEY_TRANSACTIONS = "notificationTransactions";
    private static final String KEY_NOTIFICATIONS_ENABLED = "notificationsEnabled";

    private static SecureStorage instance;

    private Storage storage;

    public static synchronized SecureStorage getInstance() {
        if (instance == null) {
            instance = new SecureStorage();
        }
        return instance;
    }

    private synchronized Storage storage() throws DPAPPSFrameworkException {
        if (storage == null) {
            storage = new Storage(ITERATION_COUNT, STORAGE_SALT, STORAGE_NAME);
        }
        return storage;
    }

    private String read(String key) throws DPAPPSFrameworkException {
        Storage storage = storage();
        return storage.hasValue(key) ? storage.getString(key) : null;
    }

    public String getNotificationTransactions() throws DPAPPSFrameworkException {
        return read(KEY_TRANSACTIONS);
    }

    public void setNotificationTransactions(String transactions) throws DPAPPSFrameworkException {
        storage().putStringSaving(KEY_TRANSACTIONS, transactions, true);
    }

    public String getNotificationsEnabled() throws DPAPPSFrameworkException {
        return read(KEY_NOTIFICATIONS_ENABLED);
    }

    public void setNotificationsEnabled(String enabled) throws DPAPPSFrameworkException {
        storage().putStringSaving(KEY_NOTIFICATIONS_ENABLED, enabled, true);
    }

    public void clear() throws DPAPPSFrameworkException {
        Storage storage = storage();
        for (String key : new String[]{KEY_TRANSACTIONS, KEY_NOTIFICATIONS_ENABLED}) {
            if (storage.hasValue(key)) {
                storage.removeValueSaving(key, true);
            }
        }
    }
}
