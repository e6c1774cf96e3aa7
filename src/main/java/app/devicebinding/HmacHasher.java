/*
 * Derives a device identifier as the HMAC-SHA256 of the salt under an Android keystore key. The
 * key's alias is a fixed prefix plus the Base64 native hash of that salt. Each distinct salt
 * therefore gets its own key, created on first use and reused afterwards. The result is upper-case
 * hex. The salt rules and error codes match the other hashers, and a SecurityException becomes
 * -4402.
 */
package app.devicebinding;

import android.content.Context;

import javax.crypto.Mac;
import javax.crypto.SecretKey;

import deviceid.DeviceIdException;
import deviceid.DeviceIdProvider;
import strings.StringTable;

public final class HmacHasher implements DeviceIdProvider {

	private final Context context;

	private final String keyPrefix;

	public HmacHasher(Context context) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, StringTable.a(3343));

		this.context = context;
		this.keyPrefix = "OneSpan_DeviceBinding_SE_";
	}

	@Override
	public String computeId(String salt) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(salt, StringTable.a(3344));
		try {
			// An empty salt gives -4403, and anything shorter than 64 characters gives -4404. Both
			// are checked before the keystore is touched.
			if (salt.length() == 0) {
				throw new DeviceIdException(-4403, null, 2, null);
			} else if (salt.length() < 64) {
				throw new DeviceIdException(-4404, null, 2, null);
			}

			try {
				KeyStoreManager keyStoreManager = KeyStoreManager.INSTANCE;
				String prefix = this.keyPrefix;
				// The same salt always maps to the same alias, which is how a later call finds the
				// key created by an earlier one.
				String keyAlias = keyStoreManager.hashWithPrefix(salt, prefix);
				// Mask 8 forces isBiometricKey to false, and invalidateOnEnrollment is false. New
				// keys are therefore built from the plain KeySpecBuilder spec with no
				// authentication requirement.
				SecretKey secretKey = KeyStoreManager.getOrCreateKeyDefaults(keyStoreManager, this.context, keyAlias, false, false, 8, null);
				Mac mac = Mac.getInstance("HmacSHA256");
				mac.init(secretKey);
				byte[] byteValue = salt.getBytes(kotlin.text.Charsets.UTF_8);
				kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(byteValue, "this as java.lang.String).getBytes(charset)");
				byte[] resultValue = mac.doFinal(byteValue);

				return HexCodec.toHex(resultValue);
			} catch (DeviceIdException deviceError) {
				// Rethrown unchanged so keystore codes such as -4409 reach the caller. All other
				// exceptions become -4400.
				throw deviceError;
			} catch (SecurityException exception) {
				throw new DeviceIdException(-4402, null, 2, null);
			} catch (Exception exception2) {
				throw new DeviceIdException(-4400, exception2);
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
