package startup;

import android.app.Application;
import android.content.Context;
import android.os.Build;

/**
 * Decides whether the app's own initialization runs in the current process. Only the main
 * process (named after the package) initializes; helper processes skip it.
 */
public final class StartupGuard {

    private static String processName;

    private StartupGuard() {
    }

    /**
     * Records the name of the process the application class was loaded in.
     */
    public static void initialize() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName();
        }
    }

    /**
     * True when the process is known and is not the app's main process.
     */
    public static boolean shouldSkipInit(Context context) {
        return processName != null && !processName.equals(context.getPackageName());
    }
}
