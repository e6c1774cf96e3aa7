/*
 * Splash-based activity whose presenter decides, from the launch intent and the activation state,
 * whether to go on to MainActivity or show an error dialog. Both exits start MainActivity and then
 * finish this activity, one with the push flag set and the other with the hint extra. The error
 * dialog's button takes the push-flag route through the presenter's onOpenSettings.
 */
package com.aldano.photoTan.mvp.activities.pushsettingsrequest;

import com.aldano.photoTan.mvp.activities.main.MainActivity;
import com.aldano.photoTan.mvp.activities.splash.SplashActivity;

import config.ConfigLoader;
import factory.ActivationUseCaseFactory;
import app.notify.NotificationHelper;
import pushrequest.PushSettingsParams;
import pushrequest.PushSettingsPresenter;
import pushrequest.PushSettingsView;
import solleza.RaspChecker;
import app.security.root.StorageRootDetectionStatus;
import com.aldano.photoTan.R;

public class OpenPushSettingsActivity extends SplashActivity implements PushSettingsView {
    @Override
    public void openMainWithPush() {
        // finish drops this activity, so going back from MainActivity does not return here.
        startActivity(MainActivity.createIntentWithFlag(this, true));
        finish();
    }

    @Override
    public void openMainWithHint() {
        startActivity(MainActivity.createIntentWithHint(this));
        finish();
    }

    @Override
    protected PushSettingsPresenter createPresenter() {
        // The launch intent is wrapped in PushSettingsParams, which the presenter reads in start.
        return new OpenPushSettingsPresenter(this,
                ActivationUseCaseFactory.create(this),
                new NotificationHelper(this),
                new ConfigLoader(this),
                new RaspChecker(this, new StorageRootDetectionStatus()),
                new PushSettingsParams(getIntent()));
    }

    @Override
    public void showPushSettingsError() {
        showErrorDialog(R.string.push_settings_error_title, R.string.push_settings_error_message, R.string.button_ok, ((PushSettingsPresenter) presenter)::onOpenSettings);
    }
}
