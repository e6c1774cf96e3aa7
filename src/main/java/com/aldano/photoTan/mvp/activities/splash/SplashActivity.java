package com.aldano.photoTan.mvp.activities.splash;

import activation.ActivationUseCase;
import factory.ActivationUseCaseFactory;
import config.ConfigLoader;
import app.dialog.ThrowableDialog;
import app.notification.ui.NotificationIntent;
import app.notification.ui.NotificationPresenter;
import app.notification.ui.NotificationPresenterImpl;
import app.notification.ui.NotificationView;
import app.notify.NotificationHelper;
import androidx.core.splashscreen.SplashScreen;
import app.transaction.ui.TransactionBaseActivity;
import app.ui.binding.RootLayoutBinding;

import com.aldano.photoTan.mvp.activities.main.MainActivity;
import com.aldano.photoTan.mvp.activities.transaction.PendingTransactionActivity;
import com.aldano.photoTan.network.notification.model.NotificationTransaction;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import solleza.RaspChecker;
import app.security.root.StorageRootDetectionStatus;

/**
 * The lint suppression is needed because this activity acts as the splash screen itself, on top of
 * SplashScreen.
 */
@SuppressLint("CustomSplashScreen")
public class SplashActivity extends TransactionBaseActivity implements NotificationView {

    /**
     * Starts true so the system splash stays up from the first frame. hideLoading and
     * showFatalErrorAndExit set it to false, and only then is the splash released.
     */
    private boolean resumed = true;

    protected RootLayoutBinding binding;

    private boolean isKeptOnScreen(){
        return resumed;
    }

    /**
     * Releases the splash before the base class shows the error, so the error is not hidden behind
     * it.
     */
    @Override
    public void showFatalErrorAndExit() {
        resumed = false;
        super.showFatalErrorAndExit();
    }

    @Override
    protected NotificationPresenter createPresenter() {
        // Each call builds new collaborators. The notification intent wraps the intent this
        // activity was launched with.
        ActivationUseCase activationUseCase = ActivationUseCaseFactory.create(this);
        NotificationHelper notificationHelper = new NotificationHelper(this);
        ConfigLoader configLoader = new ConfigLoader(this);
        RaspChecker raspChecker = new RaspChecker(this, new StorageRootDetectionStatus());
        NotificationIntent notificationIntent = new NotificationIntent(getIntent());
        return new NotificationPresenterImpl(this, activationUseCase, notificationHelper,
                configLoader, raspChecker, notificationIntent);
    }

    public void clearObnezaState() {
        ((NotificationPresenter) presenter).clearObnezaState();
    }

    @Override
    public void finish2() {
        startActivity(MainActivity.createIntent(this));
        // finishAffinity also closes the activities below in the task, so Back from the main
        // screen cannot return here.
        finishAffinity();
    }

    @Override
    public void showError(Throwable t) {
        new ThrowableDialog(this, t, ((NotificationPresenter) presenter)::onDismiss).show();
    }

    /**
     * While the splash is showing, incoming transaction notifications are not shown separately.
     */
    @Override
    public void showTransactionNotification(NotificationTransaction notificationTransaction) {
        // Intentionally empty.
    }

    @Override
    public void showTransaction(NotificationTransaction notificationTransaction) {
        Intent intent = PendingTransactionActivity.createIntent(this, notificationTransaction);
        startActivity(intent);
        // finish() keeps the splash out of the back stack once the transaction screen opens.
        finish();
    }

    @Override
    public void hideLoading() {
        // Clearing the flag before calling super makes the next keep-on-screen check return false
        // and dismiss the splash.
        resumed = false;
        super.hideLoading();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The splash screen stays visible until loading has ended.
        SplashScreen.installSplashScreen(this)
                .setKeepOnScreenCondition(this::isKeptOnScreen);

        binding = RootLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
