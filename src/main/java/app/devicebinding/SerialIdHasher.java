/*
 * Derives a device identifier by hashing a persistent per-device value, the salt and a fixed
 * suffix, and returns the digest as upper-case hex. On API 29 and above that value is a random
 * UUID kept in EncryptedPrefs. Below API 29 it is the hardware serial, falling back to the stored
 * UUID, or a new one, when the serial is null or "unknown". EncryptedPrefs is keyed by the raw
 * secure-settings id, so the stored UUID can be read back only while that id is unchanged.
 * CompositeIdHasher also calls getDeviceIdentifier directly.
 */
package app.devicebinding;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import java.nio.charset.Charset;
import java.util.Locale;
import java.util.UUID;

import crypto.BufferFactory;
import crypto.NativeResult;
import deviceid.DeviceIdException;
import deviceid.DeviceIdProvider;
import strings.StringTable;

public final class SerialIdHasher implements DeviceIdProvider {

	private final Context context;

	public SerialIdHasher(Context context) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, StringTable.a(3346));

		this.context = context;
	}

	/**
	 * Returns the setting in its raw case, unlike SettingsIdHasher.getSettingsId. This value is
	 * the encryption password, so changing its case would change the key. A missing setting fails
	 * the not-null check.
	 */
	private final String getSettingsId() {
		String string = Settings.Secure.getString(this.context.getContentResolver(), StringConstants.INSTANCE.buildByteString());
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, StringTable.a(3347));
		return string;
	}

	/**
	 * Returns the stored UUID, or a new random one when none is stored. It does not save the new
	 * UUID; getDeviceIdentifier does that through setUuid.
	 */
	private final String getOrCreateUuid(EncryptedPrefs storage) throws DeviceIdException {
		String strUuid = storage.getUuid();
		if (strUuid == null) {
			String uuid = UUID.randomUUID().toString();

			kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uuid, StringTable.a(3348));

			strUuid = uuid;
		}

		return strUuid;
	}

	private final void checkPhoneStatePermission(Context context) throws DeviceIdException {
		// checkSelfPermission returns 0 (PERMISSION_GRANTED) when the permission is held. Any
		// other result throws -4402.
		if (androidx.core.content.ContextCompat.checkSelfPermission(context, StringTable.a(3349)) != 0) {
			throw new DeviceIdException(-4402, null, 2, null);
		}
	}

	/**
	 * Build.getSerial throws SecurityException when access is refused. A missing permission then
	 * becomes -4402. If the permission is held, the method returns null and the caller falls back
	 * to a UUID.
	 */
	private final String getSerialNumber(Context context) throws DeviceIdException {
		String result;
		try {
			result = Build.getSerial();
		} catch (SecurityException se) {
			checkPhoneStatePermission(context);
			result = null;
		}
		return result;
	}

	@Override
	public String computeId(String salt) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(salt, StringTable.a(3350));
		try {
			try {
				// An empty salt gives -4403, and under 64 characters gives -4404. Both are checked
				// before any settings or preferences are read.
				if (salt.length() == 0) {
					throw new DeviceIdException(-4403, null, 2, null);
				} else if (salt.length() < 64) {
					throw new DeviceIdException(-4404, null, 2, null);
				}

				String deviceId = this.getDeviceIdentifier();
				StringConstants stringConstants = StringConstants.INSTANCE;
				// Parts are joined with no separators in this fixed order. Changing the order
				// changes every identifier.
				String stringToBeHashed = deviceId + salt + stringConstants.buildAsciiString();
				Charset charset = Charset.forName("UTF-8");
				kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(charset, "forName(charsetName)");
				byte[] inputData = stringToBeHashed.getBytes(charset);
				kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inputData, "this as java.lang.String).getBytes(charset)");
				NativeResult hash = BufferFactory.hash((byte) 3, inputData);

				if (hash.getReturnCode() != 0) {
					throw new DeviceIdException(-4400, null, 2, null);
				}

				return HexCodec.toHex(hash.getData());
			} catch (DeviceIdException deviceError) {
				// DeviceIdException keeps its own code; any other exception becomes -4400 with the
				// original as cause.
				throw deviceError;
			} catch (Exception exception) {
				throw new DeviceIdException(-4400, exception);
			}
		} catch (Throwable th) {
			throw rethrow(th);
		}
	}

	public final String getDeviceIdentifier() throws DeviceIdException {
		String settingId = getSettingsId();
		SharedPreferences prefsRaw = this.context.getSharedPreferences(EncryptedPrefs.Companion.getPrefsFileName(), Context.MODE_PRIVATE);
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(prefsRaw, StringTable.a(3351));

		EncryptedPrefs encryptedStorage = new EncryptedPrefs(prefsRaw, settingId);

		String strUuid = null;
		// SDK_INT above P means API 29 or later. There the serial path is skipped entirely.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
			strUuid = getOrCreateUuid(encryptedStorage);
		} else {
			strUuid = getSerialNumber(this.context);
			// "unknown" is the value Build reports when no serial is available (Build.UNKNOWN).
			// That case is handled like null.
			if (strUuid == null || kotlin.jvm.internal.Intrinsics.areEqual(strUuid, "unknown")) {
				strUuid = getOrCreateUuid(encryptedStorage);
			}
		}

		// EncryptedPrefs writes only when nothing is stored yet. For example, the first call
		// stores UUID A. A later call reads A back, and setUuid(A) does nothing. On older devices
		// the first serial seen is stored instead.
		encryptedStorage.setUuid(strUuid);

		String result = strUuid;
		Locale locale = Locale.US;
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(locale, "US");
		// Locale.US keeps upper-casing stable across device locales, so the same UUID always gives
		// the same hash input.
		result = result.toUpperCase(locale);
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "this as java.lang.String).toUpperCase(locale)");
		return result;
	}

	// Lets checked exceptions pass through an interface method that does not declare them.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
