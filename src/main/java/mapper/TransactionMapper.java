package mapper;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.service.notification.StatusBarNotification;

import com.aldano.photoTan.network.notification.model.NotificationTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Links the notifications shown for push messages to the authorization tokens they carry, so the
 * transactions still waiting in the status bar can be listed. Also turns a received token into a
 * NotificationTransaction.
 */
public class TransactionMapper {

    private static final String PREFERENCES = "notification_tokens";

    private final Context context;

    public TransactionMapper(Context context) {
        this.context = context;
    }

    public static NotificationTransaction parse(String authorizationToken) {
        return new NotificationTransaction(authorizationToken, System.currentTimeMillis());
    }

    public static NotificationTransaction map(String authorizationToken) {
        return parse(authorizationToken);
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public void put(int notificationId, String authorizationToken) {
        preferences().edit().putString(String.valueOf(notificationId), authorizationToken).commit();
    }

    /**
     * The transactions of the notifications still shown, with their post times. Tokens of
     * notifications no longer shown are dropped.
     */
    public List<NotificationTransaction> getTransactions() {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        SharedPreferences preferences = preferences();
        List<NotificationTransaction> transactions = new ArrayList<>();
        List<String> shown = new ArrayList<>();
        for (StatusBarNotification notification : manager.getActiveNotifications()) {
            String key = String.valueOf(notification.getId());
            String token = preferences.getString(key, null);
            if (token != null) {
                transactions.add(new NotificationTransaction(token, notification.getPostTime()));
                shown.add(key);
            }
        }
        SharedPreferences.Editor editor = preferences.edit();
        for (String key : preferences.getAll().keySet()) {
            if (!shown.contains(key)) {
                editor.remove(key);
            }
        }
        editor.commit();
        return transactions;
    }
}
