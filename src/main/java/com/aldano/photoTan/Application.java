package com.aldano.photoTan;

import android.content.Context;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.aldano.photoTan.network.firebase.FirebaseService;

import startup.StartupGuard;

import appbase.BaseApplication;

/**
 * Extends {@link BaseApplication}.
 */
public class Application extends BaseApplication implements DefaultLifecycleObserver {

    private static Application instance;
    /**
     * Set only by the process lifecycle callbacks below. It stays false until the first onStart,
     * and always false on the skip path, where no observer is registered.
     */
    private boolean foreground;

    static {
        // Runs once when the class is loaded, before any instance exists and before onCreate, so
        // the guard is set up ahead of every other startup step.
        StartupGuard.initialize();
    }

    /**
     * Registers the current instance as an observer of the process lifecycle.
     */
    private void registerLifecycleObserver() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Return the instance of current {@code Application} (singleton).
     */
    public static Application getInstance() {
        return instance;
    }

    private void initServices() {}

    public Context getAppContext() {
        // Reads the static instance rather than this. It throws if onCreate took the skip path,
        // because instance is then never assigned.
        return Application.instance.getApplicationContext();
    }

    public boolean isForeground() {
        return this.foreground;
    }

    @Override
    public void onCreate() {
        // the guard may ask to skip the app's own initialization
        if (StartupGuard.shouldSkipInit(this)) {
            // super.onCreate() still runs here, but instance, the lifecycle observer and the
            // notification channel are all left unset.
            super.onCreate();
            return;
        }
        // Calls the super class onCreate method.
        super.onCreate();
        // creating the singleton instance of current  application (the actual application)
        instance = this;
        // Registers this application instance, as an observer of lifecycle events.
        registerLifecycleObserver();
        initServices();
        // create notification channel
        FirebaseService.createNotificationChannel2(this);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        this.foreground = true;
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        this.foreground = false;
    }
}
