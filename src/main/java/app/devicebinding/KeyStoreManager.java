/*
 * Looks up a secret key by alias in the Android keystore and asks HmacKeyFactory to create one
 * when none is found. It also builds alias strings as a prefix plus the Base64 of a native hash.
 * Every checked failure in the lookup-or-create path comes out as DeviceIdException -4409. That
 * includes errors already raised by HmacKeyFactory.
 */
package app.devicebinding;

import android.content.Context;
import android.util.Base64;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.SecretKey;

import crypto.BufferFactory;
import crypto.NativeResult;
import deviceid.DeviceIdException;
import strings.StringTable;

public final class KeyStoreManager {

	public static final KeyStoreManager INSTANCE = new KeyStoreManager();

	private KeyStoreManager() {}

	/**
	 * Hashes the UTF-8 bytes of value with the native hash, Base64-encodes the digest with DEFAULT
	 * flags and puts prefix in front. The same value and prefix always give the same alias.
	 * DEFAULT output ends with a newline, which stays in the alias. Changing the flags would
	 * change every alias and leave existing keys unused.
	 */
	public final String hashWithPrefix(String value, String prefix) throws DeviceIdException {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, StringTable.a(3416));
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(prefix, "prefix");
		Charset charset = Charset.forName("UTF-8");
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(charset, "forName(charsetName)");
		byte[] inputData = value.getBytes(charset);
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inputData, "this as java.lang.String).getBytes(charset)");
		NativeResult hash = BufferFactory.hash((byte) 3, inputData);

		// A non-zero native return code becomes -4400, not the -4409 used for keystore errors.
		if (hash.getReturnCode() != 0) {
			throw new DeviceIdException(-4400, null, 2, null);
		}

		byte[] encodedKeyAlias = Base64.encode(hash.getData(), 0);
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(encodedKeyAlias, "encode(hash.outputData, Base64.DEFAULT)");

		return prefix + new String(encodedKeyAlias, kotlin.text.Charsets.UTF_8);
	}

	// When bit 8 of the mask is set, isBiometricKey falls back to false.
	public static SecretKey getOrCreateKeyDefaults(KeyStoreManager keyStoreManager, Context context, String keyAlias, boolean invalidateOnEnrollment, boolean isBiometricKey, int mask, Object marker) throws DeviceIdException {
		// Only bit 8 of mask is read. The other bits and marker have no effect, and HmacHasher
		// passes 8, so its keys are never biometric.
		if ((mask & 8) != 0) {
			isBiometricKey = false;
		}
		return keyStoreManager.getOrCreateKey(context, keyAlias, invalidateOnEnrollment, isBiometricKey);
	}

	public final SecretKey getOrCreateKey(Context context, String keyAlias, boolean invalidateOnEnrollment, boolean isBiometricKey) throws DeviceIdException {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, StringTable.a(3417));
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(keyAlias, "keyAlias");
		try {
			KeyStore androidKeyStore = KeyStore.getInstance("AndroidKeyStore");
			// load(null) must run before any lookup; the Android keystore is loaded without an
			// input stream.
			androidKeyStore.load(null);

			SecretKey secretKey = null;
			// The lookup passes no password. An entry that is not a SecretKey is treated like a
			// missing one, and key generation is then attempted under the same alias.
			Key signingKey = androidKeyStore.getKey(keyAlias, null);
			if (signingKey instanceof SecretKey) {
				secretKey = (SecretKey) signingKey;
			}

			if (secretKey != null) {
				return secretKey;
			}

			HmacKeyFactory keyFactory = HmacKeyFactory.INSTANCE;
			// The two flags only shape newly created keys. An existing key is returned as is,
			// whatever flags the caller passed.
			return keyFactory.createKey(keyAlias, context, invalidateOnEnrollment, isBiometricKey);
		} catch (KeyStoreException e) {
			throw new DeviceIdException(-4409, e);
		} catch (IOException e2) {
			throw new DeviceIdException(-4409, e2);
		} catch (CertificateException e3) {
			throw new DeviceIdException(-4409, e3);
		} catch (NoSuchAlgorithmException e4) {
			throw new DeviceIdException(-4409, e4);
		} catch (UnrecoverableKeyException e5) {
			throw new DeviceIdException(-4409, e5);
		} catch (DeviceIdException e6) {
			// A DeviceIdException from HmacKeyFactory, already coded -4409, is wrapped again as
			// -4409 with the original kept as cause.
			throw new DeviceIdException(-4409, e6);
		}
	}
}
