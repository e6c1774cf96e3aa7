/*
 * Keeps two string values, an id and a UUID, in SharedPreferences under fixed preference keys.
 * Each value is stored as upper-case hex of native ciphertext. The encryption key is derived from
 * the identifier given to the constructor and is recomputed on every read and write. Writes happen
 * at most once per key: a key that already holds a value is never overwritten. The preference file
 * name is computed once by the Companion when the class loads.
 */
package app.devicebinding;

import android.content.SharedPreferences;

import crypto.BufferFactory;
import crypto.NativeResult;
import deviceid.DeviceIdException;
import strings.StringTable;

public final class EncryptedPrefs {

	private final SharedPreferences prefs;

	/**
	 * Password for key derivation; it may be null, in which case deriveKey uses an empty byte
	 * array.
	 */
	private final String identifier;

	private final String idPrefKey;

	private final String uuidPrefKey;

	private final int keyLength;

	/**
	 * The same array is used as the derivation salt and as the extra argument to encrypt and
	 * decrypt. Changing it makes existing stored values unreadable.
	 */
	private final byte[] salt;

	public static final Companion Companion = new Companion(null);

	/**
	 * Static fields are initialized in declaration order, so Companion must be assigned above this
	 * line. If the order were swapped, resolveName would receive null and fail.
	 */
	private static final String prefsFileName = Companion.resolveName(Companion);

	public EncryptedPrefs(SharedPreferences prefs, String identifier) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(prefs, StringTable.a(3449));
		this.prefs = prefs;
		this.identifier = identifier;
		this.idPrefKey = "w5oxWeVfJcQvzU4IhZyszQ";
		this.uuidPrefKey = "Jj61U8yBQiwrifsukk9qgw";
		this.keyLength = 32;

		// Salt for key derivation, also passed to encrypt and decrypt.
		this.salt = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	}

	public static final class Companion {

		private Companion() {}

		/**
		 * Produces the 21-byte file name by subtracting a fixed offset from each table entry and
		 * reading the bytes as UTF-8. The table length and the loop bound must stay equal.
		 */
		private final String buildName() {
			byte[] nameBytes = new byte[21];
			int[] encoded = {164, 195, 186, 168, 197, 182, 195, 180, 153, 186, 203, 190, 184, 186, 151, 190, 195, 185, 190,
					195, 188};
			for (int index = 0; index < 21; index++) {
				nameBytes[index] = (byte) (encoded[index] - 85);
			}
			return new String(nameBytes, kotlin.text.Charsets.UTF_8);
		}

		public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
			this();
		}

		/**
		 * Returns the value cached at class load, so buildName runs only once per process.
		 */
		public final String getPrefsFileName() {
			return EncryptedPrefs.prefsFileName;
		}

		public static final String resolveName(Companion companion) {
			return companion.buildName();
		}
	}

	public final String getId() throws DeviceIdException {
		return decryptValue(this.idPrefKey);
	}

	public final void setId(String value) throws DeviceIdException {
		encryptValue(this.idPrefKey, value);
	}

	public final String getUuid() throws DeviceIdException {
		return decryptValue(this.uuidPrefKey);
	}

	public final void setUuid(String value) throws DeviceIdException {
		encryptValue(this.uuidPrefKey, value);
	}

	/**
	 * Returns null when nothing is stored. Otherwise it hex-decodes the stored text, decrypts it
	 * with the derived key and salt, and reads the result as UTF-8. Any failure, including a
	 * non-zero native code thrown inside the try, is caught below and rewrapped as -4407 with the
	 * original as its cause.
	 */
	private final String decryptValue(String prefKey) throws DeviceIdException {
		try {
			String encryptedValue = this.prefs.getString(prefKey, null);
			if (encryptedValue == null) {
				return null;
			}

			NativeResult decryptResponse = BufferFactory.decrypt((byte) 3, (byte) 4,
					deriveKey(this.identifier), this.salt, HexCodec.fromHex(encryptedValue));

			if (decryptResponse.getReturnCode() != 0) {
				throw new DeviceIdException(decryptResponse.getReturnCode(), null, 2, null);
			}

			byte[] bytesNewNewValue = decryptResponse.getData();
			kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bytesNewNewValue, StringTable.a(3450));
			return new String(bytesNewNewValue, kotlin.text.Charsets.UTF_8);
		} catch (Exception exception) {
			throw new DeviceIdException(-4407, exception);
		}
	}

	/**
	 * Does nothing when value is null or the key already holds text, so the first stored value
	 * always wins. Any failure, including a native error code, is rewrapped as -4408.
	 */
	private final void encryptValue(String prefKey, String value) throws DeviceIdException {
		try {
			if (value == null || this.prefs.getString(prefKey, null) != null) {
				return;
			}

			NativeResult encryptResponse = BufferFactory.encrypt((byte) 3, (byte) 4,
					deriveKey(this.identifier), this.salt, value.getBytes(kotlin.text.Charsets.UTF_8));

			if (encryptResponse.getReturnCode() != 0) {
				throw new DeviceIdException(encryptResponse.getReturnCode(), null, 2, null);
			}

			String strHexValue = HexCodec.toHex(encryptResponse.getData());

			// apply() writes in the background. The new value is still visible at once to later
			// getString calls on the same SharedPreferences object.
			this.prefs.edit().putString(prefKey, strHexValue).apply();
		} catch (Exception e2) {
			throw new DeviceIdException(-4408, e2);
		}
	}

	private final byte[] deriveKey(String password) throws DeviceIdException {
		// A null password becomes an empty array, so derivation still runs and gives a fixed key
		// for that case.
		byte[] passwordBytes = (password == null || (passwordBytes = password.getBytes(kotlin.text.Charsets.UTF_8)) == null) ? new byte[0] : passwordBytes;
		// Uses the same salt as encrypt and decrypt, 1000 iterations and a keyLength (32) byte
		// output. Changing the identifier, salt, iteration count or length makes previously stored
		// values undecryptable.
		NativeResult deriveResponse = BufferFactory.deriveBytes((byte) 3, passwordBytes, this.salt, 1000, this.keyLength);
		if (deriveResponse.getReturnCode() != 0) {
			throw new DeviceIdException(deriveResponse.getReturnCode(), null, 2, null);
		}
		byte[] outputData = deriveResponse.getData();
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(outputData, "response.outputData");
		return outputData;
	}
}
