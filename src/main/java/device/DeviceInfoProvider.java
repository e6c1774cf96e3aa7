package device;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;
import sdk.obneza.vasco.com.dpappsframework.core.DPApplicationContext;

/**
 * This device's id (made once and kept) and the PIN record, kept in the application context's
 * private preferences.
 */
public class DeviceInfoProvider {

    private static final String PREFERENCES = "device_info";
    private static final String KEY_DEVICE_ID = "device_id";

    private static DeviceInfoProvider instance;

    private final SharedPreferences preferences;
    private final PinRecord pinRecord;

    private DeviceInfoProvider(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        pinRecord = new PinRecord(preferences);
    }

    public static synchronized DeviceInfoProvider getInstance() throws DPAPPSFrameworkException {
        Context context = DPApplicationContext.getInstance().getContext();
        if (instance == null || instance.preferences != context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)) {
            instance = new DeviceInfoProvider(context);
        }
        return instance;
    }

    public static PinRecord get() throws DPAPPSFrameworkException {
        return getInstance().pinRecord;
    }

    public String getDeviceId() {
        String deviceId = preferences.getString(KEY_DEVICE_ID, null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString(KEY_DEVICE_ID, deviceId).apply();
        }
        return deviceId;
    }

    public void save(String pin) {
        pinRecord.store(pin);
    }
}
