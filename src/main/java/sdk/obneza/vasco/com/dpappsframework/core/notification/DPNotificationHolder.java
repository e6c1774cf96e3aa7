package sdk.obneza.vasco.com.dpappsframework.core.notification;

/**
 * The notification holder of the application context.
 */
public interface DPNotificationHolder {

    void setUseNotification(boolean useNotification);
}
