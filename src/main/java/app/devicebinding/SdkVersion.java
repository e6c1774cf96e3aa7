/*
 * Exposes Build.VERSION.SDK_INT through one shared instance, so callers read the platform API
 * level through an instance method.
 */
package app.devicebinding;

import android.os.Build;

public final class SdkVersion {

    public static final SdkVersion INSTANCE = new SdkVersion();

    private SdkVersion() {}

    public final int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }
}
