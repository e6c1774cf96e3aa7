package app.notification;

import com.google.gson.Gson;
import com.aldano.photoTan.network.notification.model.NotificationTransaction;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.comparators.TransactionTimeComparator;
import app.logging.Logger;
import storage.SecureStorage;
import strings.StringTable;
import com.google.gson.reflect.TypeToken;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;

/**
 * Handles the serialization/deserialization and storage of a list of {@link NotificationTransaction}
 */

public class NotificationTransactionStore {

    /**
     * JSON serializer for the stored transaction list
     */
    private final Gson gson;
    /**
     * Storage holding the transaction list and the notification setting
     */
    private final SecureStorage storage;

    public NotificationTransactionStore() {
        this.storage = SecureStorage.getInstance();
        this.gson = new Gson();
    }

    /**
     * Adds a {@link NotificationTransaction} to the storage
     *
     */
    public void add(NotificationTransaction notificationTransaction) {
        // Each call loads the whole stored list, changes it and writes it back in full.
        List<NotificationTransaction> notificationTransactions = load();
        // Duplicates are detected through NotificationTransaction.equals; adding one already
        // stored leaves storage untouched.
        if (!notificationTransactions.contains(notificationTransaction)) {
            notificationTransactions.add(notificationTransaction);
            // Sorting only here keeps the stored list in TransactionTimeComparator order; save()
            // stores whatever order it is given.
            Collections.sort(notificationTransactions, new TransactionTimeComparator());
            save(notificationTransactions);
        }
    }

    /**
     * Loads the {@link NotificationTransaction} list from the storage
     * @return List<NotificationTransaction>
     */
    public List<NotificationTransaction> load() {
        try {
            String transactionsJson = this.storage.getNotificationTransactions();
            if (transactionsJson != null) {
                Type type = TypeToken.getParameterized(List.class, NotificationTransaction.class).getType();
                return gson.fromJson(transactionsJson, type);
            }
        } catch (DPAPPSFrameworkException e) {
            Logger.error(e, StringTable.get(649), new Object[0]);
        }
        // An absent value or a storage error both yield an empty, mutable list, so callers can add
        // to it.
        return new ArrayList<>();
    }

    /**
     * Gets the notification toggle state from the storage
     * @return the state of the system notifications enabled
     */
    public boolean isEnabled() {
        try {
            // parseBoolean gives false for null or any text other than "true", ignoring case, so
            // an unset setting reads as disabled.
            return Boolean.parseBoolean(this.storage.getNotificationsEnabled());
        } catch (DPAPPSFrameworkException e) {
            Logger.error(e, StringTable.get(650));
            // A storage failure also reads as disabled.
            return false;
        }
    }

    /**
     * Removes a {@link NotificationTransaction} from the storage and immediately commit the change
     * <p>The comparison is done against the {@link NotificationTransaction} object</p>
     *
     */
    public void remove(NotificationTransaction notificationTransaction) {
        List<NotificationTransaction> notificationTransactions = load();
        if (notificationTransactions.contains(notificationTransaction)) {
            // Removes only the first element equal to the argument.
            notificationTransactions.remove(notificationTransaction);
            save(notificationTransactions);
        }
    }

    /**
     * Stores a {@link List} of {@link NotificationTransaction} in the storage
     *
     */
    public void save(List<NotificationTransaction> notificationTransactions) {
        // Serialization runs outside the try, so only storage failures are caught and logged, with
        // the JSON text.
        String notificationString = gson.toJson(notificationTransactions);
        try {
            this.storage.setNotificationTransactions(notificationString);
        } catch (DPAPPSFrameworkException e) {
            Logger.error(e, StringTable.get(651), notificationString);
        }
    }

    /**
     * Updates the value stored in the storage that indicates whether or not the system should display notifications
     *
     */
    public void setEnabled(boolean isEnabled) {
        try {
            // Stored as "true" or "false", the form isEnabled parses back.
            this.storage.setNotificationsEnabled(String.valueOf(isEnabled));
        } catch (DPAPPSFrameworkException e) {
            Logger.error(e, StringTable.get(652), new Object[0]);
        }
    }
}
