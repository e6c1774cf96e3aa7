/*
 * STAND-IN for the absent native-crypto helper (also imported as nativecrypto., bytes. and
 * app.sdk.text.BufferFactory; callers point here). javax.crypto does the work.
 * Algorithm 3 = AES (cipher) / SHA-256 (hash, HMAC, key derivation); cipher mode 3 = CBC with
 * PKCS#5 padding, mode 4 = CTR. Errors come back as a non-zero return code.
 */
package crypto;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class BufferFactory {
    public static final int ERROR_ALGORITHM = -4200;
    public static final int ERROR_ARGUMENT = -4201;
    public static final int ERROR_CRYPTO = -4202;

    private static final SecureRandom RANDOM = new SecureRandom();

    private BufferFactory() {
    }

    public static NativeResult encrypt(byte algorithm, byte mode, byte[] key, byte[] iv, byte[] data) {
        return cipher(Cipher.ENCRYPT_MODE, algorithm, mode, key, iv, data);
    }

    public static NativeResult decrypt(byte algorithm, byte mode, byte[] key, byte[] iv, byte[] data) {
        return cipher(Cipher.DECRYPT_MODE, algorithm, mode, key, iv, data);
    }

    private static NativeResult cipher(int direction, byte algorithm, byte mode, byte[] key, byte[] iv, byte[] data) {
        if (algorithm != 3 || (mode != 3 && mode != 4)) {
            return new NativeResult(ERROR_ALGORITHM, null);
        }
        if (key == null || iv == null || data == null) {
            return new NativeResult(ERROR_ARGUMENT, null);
        }
        try {
            Cipher cipher = Cipher.getInstance(mode == 3 ? "AES/CBC/PKCS5Padding" : "AES/CTR/NoPadding");
            cipher.init(direction, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return new NativeResult(0, cipher.doFinal(data));
        } catch (Exception e) {
            return new NativeResult(ERROR_CRYPTO, null);
        }
    }

    public static NativeResult hash(byte algorithm, byte[] data) {
        if (algorithm != 3) {
            return new NativeResult(ERROR_ALGORITHM, null);
        }
        if (data == null) {
            return new NativeResult(ERROR_ARGUMENT, null);
        }
        try {
            return new NativeResult(0, MessageDigest.getInstance("SHA-256").digest(data));
        } catch (Exception e) {
            return new NativeResult(ERROR_CRYPTO, null);
        }
    }

    public static NativeResult hmac(byte algorithm, byte[] data, byte[] key) {
        if (algorithm != 3) {
            return new NativeResult(ERROR_ALGORITHM, null);
        }
        return mac(data, key);
    }

    /** HMAC-SHA256 of data under key. */
    public static NativeResult mac(byte[] data, byte[] key) {
        if (data == null || key == null || key.length == 0) {
            return new NativeResult(ERROR_ARGUMENT, null);
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return new NativeResult(0, mac.doFinal(data));
        } catch (Exception e) {
            return new NativeResult(ERROR_CRYPTO, null);
        }
    }

    public static NativeResult randomBytes(int length) {
        if (length < 0) {
            return new NativeResult(ERROR_ARGUMENT, null);
        }
        byte[] bytes = new byte[length];
        RANDOM.nextBytes(bytes);
        return new NativeResult(0, bytes);
    }

    /** PBKDF2 with HMAC-SHA256 over the password bytes. */
    public static NativeResult deriveBytes(byte algorithm, byte[] password, byte[] salt, int iterations, int length) {
        if (algorithm != 3) {
            return new NativeResult(ERROR_ALGORITHM, null);
        }
        if (password == null || salt == null || iterations < 1 || length < 1) {
            return new NativeResult(ERROR_ARGUMENT, null);
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(password.length == 0 ? new byte[1] : password, "HmacSHA256"));
            byte[] out = new byte[length];
            int done = 0;
            for (int block = 1; done < length; block++) {
                mac.update(salt);
                byte[] u = mac.doFinal(ByteBuffer.allocate(4).putInt(block).array());
                byte[] t = u.clone();
                for (int i = 1; i < iterations; i++) {
                    u = mac.doFinal(u);
                    for (int j = 0; j < t.length; j++) {
                        t[j] ^= u[j];
                    }
                }
                int n = Math.min(t.length, length - done);
                System.arraycopy(t, 0, out, done, n);
                done += n;
            }
            return new NativeResult(0, out);
        } catch (Exception e) {
            return new NativeResult(ERROR_CRYPTO, null);
        }
    }

    /** Upper-case hex of the SHA-256 of the text's UTF-8 bytes. */
    public static String digest(String value) {
        byte[] hash = hash((byte) 3, value.getBytes(StandardCharsets.UTF_8)).getData();
        StringBuilder sb = new StringBuilder();
        for (byte b : hash) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }

    /** True when the text is empty or only white space. */
    public static boolean isBlank(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
