package app.devicebinding;

import android.content.Context;

import java.nio.charset.Charset;

import crypto.BufferFactory;
import crypto.NativeResult;
import deviceid.DeviceIdException;
import deviceid.DeviceIdProvider;
import pk.Z_2;

public final class CompositeIdHasher implements DeviceIdProvider {

	private final Context context;

	public CompositeIdHasher(Context context) {
		N5.k_2.e(context, Z_2.a(2410));
		this.context = context;
	}

	/**
	 * Same salt checks and error codes as the single-source hashers. The input order is settings
	 * id, device identifier, salt, suffix, and reordering changes every id produced.
	 */
	@Override
	public String computeId(String salt) {
		N5.k_2.e(salt, Z_2.a(2411));
		try {
			StringBuilder idString = new StringBuilder();
			try {
				if (salt.length() == 0) {
					throw new DeviceIdException(-4403, null, 2, null);
				} else if (salt.length() < 64) {
					throw new DeviceIdException(-4404, null, 2, null);
				}

				String settingsId = new SettingsIdHasher(this.context).getSettingsId();
				// This call may create a random UUID and persist it as a side effect.
				String deviceId = new SerialIdHasher(this.context).getDeviceIdentifier();
				StringConstants stringConstants = StringConstants.INSTANCE;
				String stringToBeHashed = idString
						.append(settingsId)
						.append(deviceId)
						.append(salt)
						.append(stringConstants.buildAsciiString())
						.toString();
				N5.k_2.d(stringToBeHashed, "toBeHashed.toString()");
				Charset charset = Charset.forName("UTF-8");
				N5.k_2.d(charset, "forName(charsetName)");
				byte[] inputData = stringToBeHashed.getBytes(charset);
				N5.k_2.d(inputData, "this as java.lang.String).getBytes(charset)");
				NativeResult hash = BufferFactory.hash((byte) 3, inputData);

				if (hash.getStatus() != 0) {
					throw new DeviceIdException(-4400, null, 2, null);
				}

				return HexCodec.toHex(hash.getOutputData());
			} catch (DeviceIdException deviceError) {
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
