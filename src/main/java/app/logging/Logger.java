package app.logging;

import android.util.Log;

/**
 * The app's one logger (its callers also knew it as logging.Logger, logging.Logger2,
 * app.log.Logger2, x6.a_2 and cameracore.Logger). Writes to the platform log; a message with
 * arguments is formatted with them first.
 */
public final class Logger {

    private static final String TAG = "photoTan";

    public static final Logger instance = new Logger();

    private Logger() {
    }

    public static void debug(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void log(String message, Object... args) {
        debug(message, args);
    }

    public static void log(Throwable throwable, String message, Object... args) {
        error(throwable, message, args);
    }

    public static void e(Throwable throwable, String message, Object... args) {
        error(throwable, message, args);
    }

    public static void error(Throwable throwable, String message, Object... args) {
        Log.e(TAG, format(message, args), throwable);
    }

    public static void warn(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }

    private static String format(String message, Object... args) {
        return args == null || args.length == 0 ? message : String.format(message, args);
    }
}
