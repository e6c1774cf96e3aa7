package appbase;

import android.app.Application;

/**
 * Base of the app's Application class. It keeps the running application, so that singletons
 * without a context of their own can reach the application context.
 */
public abstract class BaseApplication extends Application {

    private static BaseApplication current;

    @Override
    public void onCreate() {
        super.onCreate();
        current = this;
    }

    public static BaseApplication get() {
        return current;
    }
}
