/*
 * Derives a device identifier by hashing three parts with the native hash and returning the digest
 * as upper-case hex. The parts are the upper-cased secure-settings value, the salt and the fixed
 * 64-character suffix. It reads no preferences and stores nothing. Its result therefore changes
 * only when the setting, the salt or the suffix changes. CompositeIdHasher reuses getSettingsId.
 */
package app.devicebinding;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.Charset;
import java.util.Locale;

import crypto.BufferFactory;
import crypto.NativeResult;
import deviceid.DeviceIdException;
import deviceid.DeviceIdProvider;
import strings.StringTable;

public final class SettingsIdHasher implements DeviceIdProvider {

	private final Context context;

	public SettingsIdHasher(Context context) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, StringTable.a(2358));
		this.context = context;
	}

	@Override
	public String computeId(String salt) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(salt, StringTable.a(2359));
		try {
			try {
				// An empty salt gives -4403, and a salt shorter than 64 characters gives -4404.
				// For example, a 10-character salt fails with -4404.
				if (salt.length() == 0) {
					throw new DeviceIdException(-4403, null, 2, null);
				} else if (salt.length() < 64) {
					throw new DeviceIdException(-4404, null, 2, null);
				}

				String settingsId = this.getSettingsId();
				StringConstants stringConstants = StringConstants.INSTANCE;
				// The order is settings id, then salt, then suffix, joined with no separators.
				// Reordering them changes every identifier.
				String stringToBeHashed = settingsId + salt + stringConstants.buildAsciiString();
				Charset charset = Charset.forName("UTF-8");
				kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(charset, "forName(charsetName)");
				byte[] inputData = stringToBeHashed.getBytes(charset);
				kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inputData, "this as java.lang.String).getBytes(charset)");
				NativeResult hash = BufferFactory.hash((byte) 3, inputData);

				// A non-zero native return code means the hash failed and becomes -4400.
				if (hash.getReturnCode() != 0) {
					throw new DeviceIdException(-4400, null, 2, null);
				}

				return HexCodec.toHex(hash.getData());
			} catch (DeviceIdException deviceError) {
				// Rethrown as is so the salt codes -4403 and -4404 are not replaced by -4400 in
				// the next catch.
				throw deviceError;
			} catch (Exception exception) {
				throw new DeviceIdException(-4400, exception);
			}
		} catch (Throwable th) {
			throw rethrow(th);
		}
	}

	/**
	 * Reads the secure setting whose name StringConstants builds, then upper-cases it with
	 * Locale.US for a locale-independent result. If the setting is absent, the not-null check
	 * throws before upper-casing.
	 */
	public final String getSettingsId() {
		String secureSettingId = Settings.Secure.getString(this.context.getContentResolver(), StringConstants.INSTANCE.buildByteString());
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(secureSettingId, StringTable.a(2360));
		Locale locale = Locale.US;
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(locale, "US");
		String result = secureSettingId.toUpperCase(locale);
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "this as java.lang.String).toUpperCase(locale)");
		return result;
	}

	// Lets checked exceptions pass through an interface method that does not declare them.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
