package store;

import android.content.Context;

import appbase.BaseApplication;

/**
 * The app's unencrypted local values (shared preferences).
 */
public class LocalStore {

    private static final String PREFERENCES = "local_store";

    private static LocalStore instance;

    public static synchronized LocalStore getInstance() {
        if (instance == null) {
            instance = new LocalStore();
        }
        return instance;
    }

    public void clear() {
        BaseApplication.get().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
                .edit().clear().commit();
    }
}
