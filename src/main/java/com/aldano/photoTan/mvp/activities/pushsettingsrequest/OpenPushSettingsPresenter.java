/*
 * Routes a push-settings launch. start opens MainActivity with the hint only when the params
 * report a pending notification and the shared ActivationManager is in the ACTIVATED state.
 * Otherwise it asks the view for the error dialog, whose button calls onOpenSettings to open
 * MainActivity with the push flag instead.
 */
package com.aldano.photoTan.mvp.activities.pushsettingsrequest;

import config.ConfigLoader;
import activation.ActivationManager;
import app.notification.ui.NotificationPresenterImpl;
import app.notify.NotificationHelper;
import pushrequest.PushSettingsParams;
import pushrequest.PushSettingsPresenter;
import pushrequest.PushSettingsView;
import solleza.RaspChecker;
import state.ActivationState;
import activation.ActivationUseCase;

class OpenPushSettingsPresenter extends NotificationPresenterImpl implements PushSettingsPresenter {
    public OpenPushSettingsPresenter(PushSettingsView view,
                              ActivationUseCase activationManager,
                              NotificationHelper notificationHelper,
                              ConfigLoader configLoader,
                              RaspChecker raspChecker,
                              PushSettingsParams notificationIntent) {
        super(view, activationManager, notificationHelper, configLoader, raspChecker, notificationIntent);
    }

    /**
     * Reads the process-wide ActivationManager instance, not the ActivationUseCase passed to the
     * constructor.
     */
    private boolean isActivationComplete() {
        return ActivationManager
                .getInstance()
                .getState() == ActivationState.ACTIVATED;
    }

    @Override
    public void onOpenSettings() {
        ((PushSettingsView) view).openMainWithPush();
    }

    @Override
    public void start() {
        // Both conditions are needed. For example, a pending notification while the state is not
        // yet ACTIVATED still ends in the error dialog.
        if (((PushSettingsParams) notificationIntent).isPendingNotification() && isActivationComplete()) {
            ((PushSettingsView) view).openMainWithHint();
        } else {
            ((PushSettingsView) view).showPushSettingsError();
        }
    }
}
