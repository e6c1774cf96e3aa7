package com.aldano.photoTan.mvp.activities.app2app;

/**
 * Origin of an app-to-app call, either APP or WEB.
 */
public enum App2AppSource {
    APP,
    WEB;
}
