/*
 * Generates a new HMAC-SHA256 key in the Android keystore under the given alias. The spec comes
 * either from the plain KeySpecBuilder or from the authentication-bound BiometricKeySpec. Only the
 * three listed checked exceptions are mapped, each to DeviceIdException -4409.
 */
package app.devicebinding;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;

import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import deviceid.DeviceIdException;
import strings.StringTable;

public final class HmacKeyFactory {

	public static final HmacKeyFactory INSTANCE = new HmacKeyFactory();

	private HmacKeyFactory() {}

	public final SecretKey createKey(String keyAlias, Context context, boolean invalidateOnEnrollment, boolean isBiometricKey) throws DeviceIdException {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(keyAlias, StringTable.a(3355));
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
		try {
			KeyGenerator keyGenerator = KeyGenerator.getInstance("HmacSHA256", "AndroidKeyStore");
			KeyGenParameterSpec.Builder builder = null;
			// isBiometricKey picks the spec. False uses KeySpecBuilder, which ignores
			// invalidateOnEnrollment. True uses BiometricKeySpec, which requires user
			// authentication and applies invalidateOnEnrollment.
			if (isBiometricKey == false) {
				if (isBiometricKey) {
					throw new kotlin.NoWhenBranchMatchedException();
				}
				KeySpecBuilder keySpecBuilder = new KeySpecBuilder(context, keyAlias);
				builder = keySpecBuilder.buildSpec();
			} else {
				BiometricKeySpec biometricKeySpec = new BiometricKeySpec(context, keyAlias, invalidateOnEnrollment);
				builder = biometricKeySpec.buildSpec();
			}
			// init must come before generateKey. The generated key is kept in the keystore under
			// the alias, so KeyStoreManager.getOrCreateKey finds it by getKey on later calls.
			keyGenerator.init(builder.build());

			return keyGenerator.generateKey();
		} catch (NoSuchAlgorithmException e) {
			throw new DeviceIdException(-4409, e);
		} catch (InvalidAlgorithmParameterException e2) {
			throw new DeviceIdException(-4409, e2);
		} catch (NoSuchProviderException e3) {
			throw new DeviceIdException(-4409, e3);
		}
	}
}
