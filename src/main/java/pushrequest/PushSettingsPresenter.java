package pushrequest;

import app.notification.ui.NotificationPresenter;

public interface PushSettingsPresenter extends NotificationPresenter {

    void onOpenSettings();
}
