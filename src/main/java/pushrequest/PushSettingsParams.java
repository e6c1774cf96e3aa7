package pushrequest;

import android.content.Intent;

import app.notification.ui.NotificationIntent;

/**
 * The intent that asked for the push settings.
 */
public class PushSettingsParams extends NotificationIntent {

    public PushSettingsParams(Intent intent) {
        super(intent);
    }

    /**
     * True when the request came with a notification transaction.
     */
    public boolean isPendingNotification() {
        return hasTransaction();
    }
}
