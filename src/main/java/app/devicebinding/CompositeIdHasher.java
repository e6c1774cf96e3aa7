/*
 * Derives a device identifier by joining four parts: the upper-cased secure-settings id from
 * SettingsIdHasher, the device identifier from SerialIdHasher, the caller's salt, and the fixed
 * 64-character suffix. It hashes them with the native BufferFactory hash and returns the digest as
 * upper-case hex. The salt is checked before anything is read. A bad salt therefore fails without
 * touching settings or preferences. A valid call can create and store a UUID as a side effect of
 * SerialIdHasher.getDeviceIdentifier. Every failure leaves as a DeviceIdException code.
 */
package app.devicebinding;

import android.content.Context;

import java.nio.charset.Charset;

import crypto.BufferFactory;
import crypto.NativeResult;
import deviceid.DeviceIdException;
import deviceid.DeviceIdProvider;
import strings.StringTable;

public final class CompositeIdHasher implements DeviceIdProvider {

	private final Context context;

	public CompositeIdHasher(Context context) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, StringTable.a(2410));
		this.context = context;
	}

	@Override
	public String computeId(String salt) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(salt, StringTable.a(2411));
		try {
			StringBuilder idString = new StringBuilder();
			try {
				// An empty salt gives -4403, and any salt shorter than 64 characters gives -4404.
				// For example, a 63-character salt fails and a 64-character one passes.
				if (salt.length() == 0) {
					throw new DeviceIdException(-4403, null, 2, null);
				} else if (salt.length() < 64) {
					throw new DeviceIdException(-4404, null, 2, null);
				}

				String settingsId = new SettingsIdHasher(this.context).getSettingsId();
				String deviceId = new SerialIdHasher(this.context).getDeviceIdentifier();
				StringConstants stringConstants = StringConstants.INSTANCE;
				// The parts are joined with no separators, in this order. Reordering them, or
				// changing either helper, changes every identifier this class produces.
				String stringToBeHashed = idString
						.append(settingsId)
						.append(deviceId)
						.append(salt)
						.append(stringConstants.buildAsciiString())
						.toString();
				kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(stringToBeHashed, "toBeHashed.toString()");
				Charset charset = Charset.forName("UTF-8");
				kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(charset, "forName(charsetName)");
				byte[] inputData = stringToBeHashed.getBytes(charset);
				kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inputData, "this as java.lang.String).getBytes(charset)");
				NativeResult hash = BufferFactory.hash((byte) 3, inputData);

				// A non-zero native return code means the hash failed and is reported as the
				// generic -4400.
				if (hash.getReturnCode() != 0) {
					throw new DeviceIdException(-4400, null, 2, null);
				}

				return HexCodec.toHex(hash.getData());
			} catch (DeviceIdException deviceError) {
				// A DeviceIdException is rethrown unchanged so its specific code is kept. Without
				// this catch, the next catch would turn it into -4400.
				throw deviceError;
			} catch (Exception exception) {
				throw new DeviceIdException(-4400, exception);
			}
		} catch (Throwable th) {
			throw rethrow(th);
		}
	}

	// Lets checked exceptions pass through an interface method that does not declare them.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
