/*
 * STAND-IN for the absent secure-storage SDK key helper: the fixed salts, the file key
 * derivation (PBKDF2-HMAC-SHA256, optionally mixed with an HMAC by a key in the platform key
 * store), the file MAC, and key-store key lookup/creation. The key store is reached through
 * KeyStoreConstants.keyStoreType; where there is none (Robolectric) the lookups give null and
 * the derivation runs in software.
 */
package app.storage;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyStore;
import java.security.MessageDigest;

import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.SecretKey;

import crypto.BufferFactory;
import crypto.NativeResult;
import secure.storage.StorageException;

public final class KeystoreUtils {
    public static final byte[] saltA = salt("A");
    public static final byte[] saltB = salt("B");
    public static final byte[] saltC = salt("C");
    public static final byte[] saltD = salt("D");
    public static final String defaultKeyAlias = "secure-storage-key";

    private KeystoreUtils() {
    }

    private static byte[] salt(String part) {
        byte[] hash = BufferFactory.hash((byte) 3, ("secure storage salt " + part).getBytes(StandardCharsets.UTF_8)).getData();
        byte[] salt = new byte[16];
        System.arraycopy(hash, 0, salt, 0, 16);
        return salt;
    }

    /** The four salts one after the other (64 bytes). */
    public static byte[] combineKeyParts() {
        byte[] parts = new byte[64];
        System.arraycopy(saltA, 0, parts, 0, 16);
        System.arraycopy(saltB, 0, parts, 16, 16);
        System.arraycopy(saltC, 0, parts, 32, 16);
        System.arraycopy(saltD, 0, parts, 48, 16);
        return parts;
    }

    /**
     * Fills out with the file key derived from alias, the key parts and the file's key name and
     * package; with useKeystoreKey, an HMAC by the key-store key under keyName is mixed in.
     * Returns true when the derivation failed; a key name that is no identifier throws -4303.
     */
    public static boolean deriveKey(String alias, int iterations, byte[] keyParts, boolean useKeystoreKey, byte[] out, String keyName, String packageName) throws StorageException {
        StorageValidator.validateIdentifier(keyName);
        try {
            byte[] aliasBytes = alias.getBytes(StandardCharsets.UTF_8);
            byte[] password = new byte[aliasBytes.length + keyParts.length];
            System.arraycopy(aliasBytes, 0, password, 0, aliasBytes.length);
            System.arraycopy(keyParts, 0, password, aliasBytes.length, keyParts.length);
            if (useKeystoreKey) {
                SecretKey key = getSecretKey(keyName);
                if (key == null) {
                    return true;
                }
                Mac mac = Mac.getInstance(key.getAlgorithm());
                mac.init(key);
                byte[] bound = mac.doFinal(password);
                byte[] mixed = new byte[password.length + bound.length];
                System.arraycopy(password, 0, mixed, 0, password.length);
                System.arraycopy(bound, 0, mixed, password.length, bound.length);
                password = mixed;
            }
            byte[] salt = (keyName + "|" + packageName).getBytes(StandardCharsets.UTF_8);
            NativeResult res = BufferFactory.deriveBytes((byte) 3, password, salt, iterations, out.length);
            if (res.getReturnCode() != 0) {
                return true;
            }
            System.arraycopy(res.getData(), 0, out, 0, out.length);
            return false;
        } catch (Exception e) {
            return true;
        }
    }

    /** Hex of the HMAC-SHA256 of data under key: the integrity value at the end of a storage file. */
    public static String decryptValue(byte[] data, byte[] key) throws StorageException {
        NativeResult res = BufferFactory.hmac((byte) 3, data, key);
        if (res.getReturnCode() != 0) {
            throw new StorageException(res.getReturnCode());
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : res.getData()) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }

    /** Name of a key-store key: hex SHA-256 over the parts and both aliases. */
    public static String buildHashedFileName(byte[] keyParts, String defaultAlias, String alias) throws StorageException {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(keyParts);
            digest.update(defaultAlias.getBytes(StandardCharsets.UTF_8));
            digest.update(alias.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new StorageException(-4300, e);
        }
    }

    /** The key-store secret key under name, or null when there is none (or no key store). */
    public static SecretKey getSecretKey(String name) {
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStoreConstants.keyStoreType);
            keyStore.load(null);
            Key key = keyStore.getKey(name, null);
            return key instanceof SecretKey ? (SecretKey) key : null;
        } catch (Exception e) {
            return null;
        }
    }

    public static SecretKey requireSecretKey(String name) throws StorageException {
        SecretKey key = getSecretKey(name);
        if (key == null) {
            throw new StorageException(-4331);
        }
        return key;
    }

    /** Creates an HMAC-SHA256 key under name in the key store. */
    public static void createHmacKey(String name) throws StorageException {
        try {
            KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_HMAC_SHA256, KeyStoreConstants.keyStoreType);
            generator.init(new KeyGenParameterSpec.Builder(name, KeyProperties.PURPOSE_SIGN).build());
            generator.generateKey();
        } catch (Exception e) {
            throw new StorageException(-4300, e);
        }
    }
}
