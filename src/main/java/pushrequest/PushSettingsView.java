package pushrequest;

import app.notification.ui.NotificationView;

/**
 * The screen that opens the push settings on request: to the main screen with the push flag or
 * with the hint, or an error dialog.
 */
public interface PushSettingsView extends NotificationView {

    void openMainWithPush();

    void openMainWithHint();

    void showPushSettingsError();
}
