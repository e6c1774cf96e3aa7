package device;

import android.content.pm.PackageManager;
import android.os.Build;

import appbase.BaseApplication;

import client.ClientInfo;

/**
 * Describes this app and device for the backend: the client description sent with every call,
 * and the device name.
 */
public class ClientInfoBuilder {

    private static final String CLIENT_TYPE = "App";
    private static final String OPERATION_SYSTEM = "Android";

    public ClientInfo build() {
        return new ClientInfo(CLIENT_TYPE, applicationVersion(), Build.MODEL, Build.MANUFACTURER,
                OPERATION_SYSTEM, Build.VERSION.RELEASE);
    }

    /**
     * The device name: manufacturer and model.
     */
    public String getSignature() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    private static String applicationVersion() {
        BaseApplication application = BaseApplication.get();
        try {
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
