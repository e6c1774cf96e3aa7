/*
 * Turns a caller-supplied device id into a device-bound hash and records the failure details when
 * hashing fails. Each of the two entry points returns the hash, or returns null and stores the
 * exception's code and message in fields. The getters read those fields. A successful call does
 * not clear them, so they are only meaningful right after a call that returned null.
 */
package sdk.obneza.vasco.com.dpappsframework.core.internal.wrappers;

import deviceid.DeviceIdProvider;
import deviceid.DeviceIdHasher;
import deviceid.DeviceIdException;

import android.content.Context;

public class DeviceBindingSDKWrapper {
    private int errorCode;
    private String errorMessage;

    public String bindToAndroidId(String deviceId, Context context) {
        try {
            // The device-id API throws DeviceIdException without declaring it; this lets the catch compile.
            if (false) {
                throw (DeviceIdException) null;
            }
            // Builds an ANDROID_ID-type provider for the given context and hashes deviceId with
            // it.
            String hashedDeviceId = DeviceIdProvider.factory.create(context, DeviceIdProvider.FingerprintType.ANDROID_ID).computeId(deviceId);
            return hashedDeviceId;
        } catch (DeviceIdException e) {
            // Keeps the error for getErrorCode and getErrorMessage; the null return is the
            // caller's signal to read them.
            errorCode = e.getErrorCode();
            errorMessage = e.getMessage();
            return null;
        }
    }

    public String computeDeviceBinding(String deviceId, Context context) {
        try {
            // The device-id API throws DeviceIdException without declaring it; this lets the catch compile.
            if (false) {
                throw (DeviceIdException) null;
            }
            // Hashes through DeviceIdHasher rather than a typed provider. Failures are handled the
            // same way as in bindToAndroidId.
            String hashedDeviceId = DeviceIdHasher.computeHash(deviceId, context);
            return hashedDeviceId;
        } catch (DeviceIdException e) {
            errorCode = e.getErrorCode();
            errorMessage = e.getMessage();
            return null;
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
