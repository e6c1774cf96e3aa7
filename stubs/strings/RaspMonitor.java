/*
 * STAND-IN for the absent runtime-protection (RASP) library's monitor. On register it runs the
 * root check at once and reports a RootCheckData to the callback: the device counts as rooted
 * when an su binary or a superuser app stands at one of the usual places of an Android system.
 */
package strings;

import android.content.Context;

import java.io.File;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class RaspMonitor {

    private static final String[] ROOT_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/system/sbin/su", "/sbin/su", "/su/bin/su",
            "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/system/app/Superuser.apk", "/system/app/SuperSU.apk"
    };

    private static final Set<RaspCallback> callbacks = new CopyOnWriteArraySet<>();

    private RaspMonitor() {
    }

    public static void register(Context context, RaspCallback callback) {
        callbacks.add(callback);
        callback.onCallback(new RootCheckData(isRooted()));
    }

    public static void unregister(RaspCallback callback) {
        callbacks.remove(callback);
    }

    private static boolean isRooted() {
        for (String path : ROOT_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
