/*
 * Encrypts strings with a secret key kept in the Android keystore under the app's package name,
 * and decrypts them back. Both directions return null instead of throwing. The static status field
 * tracks progress: each step runs only while it is ALL_OK_SO_FAR, and the first failure records
 * which step failed. encrypt reuses the stored key or generates one through a lazily built
 * KeyGenerator, while decrypt only reads an existing key. The IV the cipher picks during
 * encryption travels in EncryptedData and is fed to a GCM spec with a 128-bit tag on decryption.
 */
package app.crypto2;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.aldano.photoTan.Application;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import strings.StringTable;

/**
 * KeyStore encryption: encrypt() and decrypt() encrypt and decrypt string data respectively.
 */
public abstract class KeystoreCipher {

    /**
     * Both fields are shared by encrypt and decrypt; keyGenerator is built once and rebuilt only
     * after a failure status.
     */
    private static KeyGenerator keyGenerator;
    private static Status status;

    /**
     * Returns null as String if no decryption could be done.
     */
    public static String decrypt(EncryptedData data) {
        // Reset first, so a failure recorded by an earlier call does not block this one.
        status = Status.ALL_OK_SO_FAR;
        String result = null;

        KeyStore keyStore = null;
        try {
            keyStore = KeyStore.getInstance(StringTable.get(1392));
        } catch (KeyStoreException e) {
            status = Status.KEYSTORE_EXCEPTION;
        }

        if (status == Status.ALL_OK_SO_FAR) {
            try {
                // A KeyStore must be loaded before its entries can be read; null means no stream
                // or protection parameter.
                keyStore.load(null);
            } catch (IOException e) {
                status = Status.KEYSTORE_IO_EXCEPTION;
            } catch (NoSuchAlgorithmException e) {
                status = Status.KEYSTORE_NO_SUCH_ALGORITHM;
            } catch (CertificateException e) {
                status = Status.KEYSTORE_CERTIFICATE_EXCEPTION;
            }

            if (status == Status.ALL_OK_SO_FAR) {
                KeyStore.SecretKeyEntry secretKeyEntry = null;
                try {
                    // If no key exists under the alias, the entry is null; result then stays null
                    // although status remains ALL_OK_SO_FAR.
                    secretKeyEntry = (KeyStore.SecretKeyEntry) keyStore.getEntry(getKeyAlias(), null);
                } catch (NoSuchAlgorithmException e) {
                    status = Status.KEYSTORE_NO_SUCH_ALGORITHM;
                } catch (UnrecoverableEntryException e) {
                    status = Status.KEYSTORE_UNRECOVERABLE_ENTRY_EXCEPTION;
                } catch (KeyStoreException e) {
                    status = Status.KEYSTORE_EXCEPTION;
                }

                if (status == Status.ALL_OK_SO_FAR && secretKeyEntry != null) {
                    SecretKey secretKey = secretKeyEntry.getSecretKey();
                    // createCipher returns null only after setting a failure status, so the status
                    // check below also covers a null cipher.
                    Cipher cipher = createCipher();

                    if (status == Status.ALL_OK_SO_FAR) {
                        // The IV must be the one read by getIV during encryption; a different IV
                        // makes doFinal fail.
                        GCMParameterSpec spec = new GCMParameterSpec(128, data.getIv());
                        try {
                            cipher.init(Cipher.DECRYPT_MODE, secretKey, spec);
                        } catch (InvalidKeyException e) {
                            status = Status.CIPHER_INVALID_KEY;
                        } catch (InvalidAlgorithmParameterException e) {
                            status = Status.CIPHER_INVALID_ALGORITHM_PARAMETER;
                        }

                        if (status == Status.ALL_OK_SO_FAR) {
                            byte[] decoded = null;
                            try {
                                // With GCM, a changed ciphertext or a wrong IV fails the tag
                                // check, which the JCA reports as a BadPaddingException subclass,
                                // giving CIPHER_BAD_PADDING.
                                decoded = cipher.doFinal(data.getCiphertext());
                            } catch (IllegalBlockSizeException e) {
                                status = Status.CIPHER_ILLEGAL_BLOCKSIZE;
                            } catch (BadPaddingException e) {
                                status = Status.CIPHER_BAD_PADDING;
                            }

                            if (status == Status.ALL_OK_SO_FAR) {
                                // Uses the default charset, the same one getBytes uses in encrypt.
                                result = new String(decoded);
                            }
                        }
                    }
                }
            }

        }

        return result;
    }

    /**
     * Returns null if no encryption could be done.
     */
    public static EncryptedData encrypt(String data) {
        EncryptedData encryptedData = null;

        // Rebuilds the generator when there is none or when any earlier call, decrypt included,
        // left a failure status; initKeyGenerator resets status first.
        if (keyGenerator == null || !isOk()) {
            initKeyGenerator();
        }

        if (isOk()) {
            byte[] dataByte = data.getBytes();
            Cipher cipher = createCipher();

            if (cipher != null && isOk()) {
                try {
                    // Preferring the stored key keeps earlier ciphertexts decryptable; a new key
                    // is generated only when the alias holds no secret key.
                    SecretKey existingKey = getExistingKey();
                    // No IV is passed in encrypt mode, so the cipher creates one itself, which is
                    // read back below.
                    cipher.init(Cipher.ENCRYPT_MODE, existingKey != null ? existingKey : keyGenerator.generateKey());
                } catch (InvalidKeyException e) {
                    status = Status.CIPHER_INVALID_KEY;
                }

                if (isOk()) {
                    try {
                        // Read after init, when the cipher has chosen it, and stored with the
                        // ciphertext because decrypt cannot work without it.
                        byte[] iv = cipher.getIV();
                        byte[] cipherText = cipher.doFinal(dataByte);
                        encryptedData = new EncryptedData(cipherText, iv);
                    } catch (IllegalBlockSizeException e) {
                        status = Status.CIPHER_ILLEGAL_BLOCKSIZE;
                    } catch (BadPaddingException e) {
                        status = Status.CIPHER_BAD_PADDING;
                    } catch (IllegalStateException e) {
                        status = Status.CIPHER_ILLEGAL_STATE;
                    }
                }
            }
        }

        return encryptedData;
    }

    private static boolean isOk() {
        return status == Status.ALL_OK_SO_FAR;
    }

    /**
     * Returns the key already stored under the alias, or null if there is none.
     */
    private static SecretKey getExistingKey() {
        // Opens its own KeyStore instance. A checked failure, a missing alias or a non-secret
        // entry all give null, and encrypt then generates a key.
        try {
            KeyStore keyStore = KeyStore.getInstance(StringTable.get(1392));
            keyStore.load(null);
            KeyStore.Entry entry = keyStore.getEntry(getKeyAlias(), null);
            return entry instanceof KeyStore.SecretKeyEntry
                    ? ((KeyStore.SecretKeyEntry) entry).getSecretKey() : null;
        } catch (GeneralSecurityException | IOException e) {
            return null;
        }
    }

    private static String getKeyAlias() {
        // Generation, encryption and decryption all use this alias, so the key is tied to the
        // package name.
        return Application.getInstance().getPackageName();
    }

    private static Cipher createCipher() {
        Cipher cipher = null;

        try {
            // On failure the cipher stays null and status names the cause; callers check status
            // before using the cipher.
            cipher = Cipher.getInstance(StringTable.get(1393));
        } catch (NoSuchAlgorithmException e) {
            status = Status.CIPHER_INVALID_ALGORITHM;
        } catch (NoSuchPaddingException e) {
            status = Status.CIPHER_NO_SUCH_PADDING;
        }

        return cipher;
    }

    private static void initKeyGenerator() {
        // Besides decrypt, this is the only place that clears a failure status.
        status = Status.ALL_OK_SO_FAR;

        try {
            // Naming the AndroidKeyStore provider makes generated keys live in the keystore under
            // the alias, where getExistingKey and decrypt find them.
            keyGenerator = KeyGenerator.getInstance(StringTable.get(1394), "AndroidKeyStore");
        } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
            status = Status.NOT_AVAILABLE;
        }

        if (isOk()) {
            initKeySpec();
        }
    }

    private static void initKeySpec() {
        // The key may both encrypt and decrypt; the block mode and padding fixed here must fit the
        // transformation used in createCipher, or cipher init fails.
        KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder(getKeyAlias(),
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(StringTable.get(1395))
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE).build();

        try {
            keyGenerator.init(spec);
        } catch (InvalidAlgorithmParameterException e) {
            status = Status.KEY_GENERATOR_INVALID_ALGORITHM;
        }
    }

    /**
     * ALL_OK_SO_FAR lets the next step run; any other value names the failure that stopped the
     * chain.
     */
    private enum Status {
        ALL_OK_SO_FAR, NOT_AVAILABLE, KEY_GENERATOR_INVALID_ALGORITHM, CIPHER_INVALID_ALGORITHM,
        CIPHER_NO_SUCH_PADDING, CIPHER_ILLEGAL_BLOCKSIZE, CIPHER_BAD_PADDING, CIPHER_INVALID_KEY,
        CIPHER_ILLEGAL_STATE, CIPHER_NO_SUCH_ALGORITHM, CIPHER_INVALID_ALGORITHM_PARAMETER,
        KEYSTORE_EXCEPTION, KEYSTORE_IO_EXCEPTION, KEYSTORE_NO_SUCH_ALGORITHM,
        KEYSTORE_CERTIFICATE_EXCEPTION, KEYSTORE_UNRECOVERABLE_ENTRY_EXCEPTION
    }
}
