package config;

import android.content.Context;
import android.content.SharedPreferences;

import activation.ActivationManager;
import state.ActivationState;

/**
 * The push configuration of this installation, kept in shared preferences: whether push
 * registration is on (markActivated) and whether the configuration has been loaded since the last
 * clear (load), which ends the offer to turn push on. Loaded on an activated device (after the
 * offer's registration) it has push on; loaded after a reset (the device not activated) it has not.
 */
public class ConfigLoader {

    private static final String PREFERENCES = "push_config";
    private static final String KEY_ENABLED = "enabled";
    private static final String KEY_LOADED = "loaded";

    private final Context context;
    private SharedPreferences preferences;

    public ConfigLoader(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private SharedPreferences preferences() {
        if (preferences == null) {
            preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        }
        return preferences;
    }

    /**
     * Opens the preferences ahead of the first read.
     */
    public void prefetch() {
        preferences();
    }

    public void load() {
        boolean activated = ActivationManager.getInstance().getState() == ActivationState.ACTIVATED;
        preferences().edit().putBoolean(KEY_LOADED, true).putBoolean(KEY_ENABLED, isActivated() || activated).commit();
    }

    public boolean isLoaded() {
        return preferences().getBoolean(KEY_LOADED, false);
    }

    public void clear() {
        preferences().edit().clear().commit();
    }

    public void markActivated() {
        preferences().edit().putBoolean(KEY_ENABLED, true).commit();
    }

    public boolean isActivated() {
        return preferences().getBoolean(KEY_ENABLED, false);
    }

    public boolean isEnabled() {
        return isActivated();
    }

    /**
     * With push on, transactions arrive for this device and wait for authentication.
     */
    public boolean requiresAuthentication() {
        return isActivated();
    }
}
