/*
 * Encrypts strings with a newly generated secret key and decrypts them with a key looked up in a
 * key store under the app's package name. Decryption rebuilds GCM parameters from the stored IV.
 * All state is static: the key generator, the cipher settings and a single status value. Each step
 * checks the status before it runs, so the first failure stops the chain and the public method
 * returns null. encrypt builds the generator when needed, while decrypt starts each call with a
 * fresh status, and encrypted results pair the ciphertext with the IV the cipher chose.
 */
package com.aldano.photoTan.business.keystore;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.aldano.photoTan.Application;

import java.io.IOException;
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

import app.crypto2.EncryptedData;

import strings.StringTable;

public class KeystoreController {
    /**
     * Outcome of the latest step, where ALL_OK_SO_FAR means every step so far succeeded. Both
     * public methods share it, so a failed encrypt makes the next encrypt rebuild the key
     * generator.
     */
    private static Status status;
    /**
     * Created on first use by encrypt and kept across calls once it is set up.
     */
    private static KeyGenerator keyGenerator;
    private static String algorithm;
    private static String blockMode;
    private static String encryptionPadding;
    /**
     * Passed to Cipher.getInstance by createCipher for both directions, so encryption and
     * decryption always use the same transformation.
     */
    private static String transformation;

    static {
        // Runs once before any static method, so the StringTable lookups in the methods below find
        // their table loaded.
        StringTable.init(KeystoreController.class, 21);
    }

    private static boolean isAllOk() {
        return status == Status.ALL_OK_SO_FAR;
    }

    private static boolean isAvailable() {
        return true;
    }

    @SuppressLint("NewApi")
    public static String decrypt(EncryptedData encryptedData) {
        // Stays null unless every step below succeeds, so callers get null for any failure and the
        // cause is left in status.
        String resultString = null;
        if (!isAvailable()) {
            status = Status.NOT_AVAILABLE;

        } else {
            // Reset here so that an earlier failed call does not block this one.
            status = Status.ALL_OK_SO_FAR;

            KeyStore keyStore = null;
            try {
                keyStore = KeyStore.getInstance(StringTable.get(1128));
            } catch (KeyStoreException e) {
                status = Status.KEYSTORE_EXCEPTION;
            }

            if (status == Status.ALL_OK_SO_FAR) {
                try {
                    // The store must be loaded before getEntry. A null parameter loads it without
                    // any protection parameter.
                    keyStore.load(null);
                } catch (IOException e) {
                    status = Status.KEYSTORE_IO_EXCEPTION;
                } catch (NoSuchAlgorithmException e) {
                    status = Status.KEYSTORE_NO_SUCH_ALGORITHM;
                } catch (CertificateException e) {
                    status = Status.KEYSTORE_CERTIFICATE_EXCEPTION;
                }
            }

            if (status == Status.ALL_OK_SO_FAR) {

                KeyStore.SecretKeyEntry secretKeyEntry = null;
                try {
                    // Looks up the alias that initKeyGenerator gives new keys, which is the
                    // package name, with no password.
                    secretKeyEntry = (KeyStore.SecretKeyEntry) keyStore
                            .getEntry(getPackageName2(), null);
                } catch (NoSuchAlgorithmException e) {
                    status = Status.KEYSTORE_NO_SUCH_ALGORITHM;
                } catch (UnrecoverableEntryException e) {
                    status = Status.KEYSTORE_UNRECOVERABLE_ENTRY_EXCEPTION;
                } catch (KeyStoreException e) {
                    status = Status.KEYSTORE_EXCEPTION;
                }

                if (status == Status.ALL_OK_SO_FAR) {
                    SecretKey secretKey = secretKeyEntry.getSecretKey();
                    // createCipher returns null on failure but also sets status, so the check
                    // below keeps a null cipher from being used.
                    Cipher cipher = createCipher();

                    if (status == Status.ALL_OK_SO_FAR) {
                        // 128 is the tag length in bits, so the last 16 bytes of the ciphertext
                        // are read as the authentication tag. The IV must be the one that encrypt
                        // saved.
                        GCMParameterSpec spec =
                                new GCMParameterSpec(128, encryptedData.getIv());
                        try {
                            cipher.init(Cipher.DECRYPT_MODE, secretKey, spec);
                        } catch (InvalidKeyException e) {
                            status = Status.CIPHER_INVALID_KEY;
                        } catch (InvalidAlgorithmParameterException e) {
                            status = Status.CIPHER_INVALID_ALGORITHM_PARAMETER;
                        }

                        if (status == Status.ALL_OK_SO_FAR) {

                            byte[] resultBuffer = null;

                            try {
                                resultBuffer = cipher.doFinal(encryptedData.getCiphertext());
                            } catch (IllegalBlockSizeException e) {
                                status = Status.CIPHER_ILLEGAL_BLOCKSIZE;
                            } catch (BadPaddingException e) {
                                // A GCM tag mismatch, for example from a wrong key or altered
                                // ciphertext, arrives here, because AEADBadTagException is a
                                // subclass of this exception.
                                status = Status.CIPHER_BAD_PADDING;
                            }

                            if (status == Status.ALL_OK_SO_FAR) {
                                // Decodes with the platform default charset, matching getBytes()
                                // in encrypt.
                                resultString = new String(resultBuffer);
                            }
                        }
                    }
                }
            }
        }

        return resultString;
    }

    public static EncryptedData encrypt(String dataString) {

        // Rebuilds the generator when none exists or the last call left a failed status.
        // createKeyGenerator resets status before it tries.
        if (keyGenerator == null || !isAllOk()) {
            createKeyGenerator();
        }

        if (isAllOk()) {

            byte[] dataBuffer = dataString.getBytes();
            Cipher cipher = createCipher();

            if (cipher == null || !isAllOk()) {
                return null;
            }

            try {
                // A new key is generated on every call. No parameters are given, so the cipher
                // picks its own IV, which is read right after.
                cipher.init(Cipher.ENCRYPT_MODE, keyGenerator.generateKey());
            } catch (InvalidKeyException e) {
                status = Status.CIPHER_INVALID_KEY;
            }

            if (!isAllOk()) {
                return null;
            }

            try {
                // The IV is kept with the ciphertext because decrypt rebuilds the GCM parameters
                // from it.
                byte[] iv = cipher.getIV();
                byte[] encryptedData = cipher.doFinal(dataBuffer);

                return new EncryptedData(encryptedData, iv);

            } catch (IllegalBlockSizeException e) {
                status = Status.CIPHER_ILLEGAL_BLOCKSIZE;
            } catch (BadPaddingException e) {
                status = Status.CIPHER_BAD_PADDING;
            } catch (IllegalStateException e) {
                // Calling getIV or doFinal on a cipher in the wrong state ends here and, like the
                // other failures, yields null.
                status = Status.CIPHER_ILLEGAL_STATE;
            }
        }

        return null;
    }

    private static String getPackageName2() {
        return Application.getInstance().getPackageName();
    }

    /**
     * Returns null whenever it fails and leaves the cause in status.
     */
    private static Cipher createCipher() {
        try {
            return Cipher.getInstance(transformation);
        } catch (NoSuchAlgorithmException e) {
            status = Status.CIPHER_INVALID_ALGORITHM;

        } catch (NoSuchPaddingException e) {
            status = Status.CIPHER_NO_SUCH_PADDING;
        }

        return null;
    }

    /**
     * Sets status to ALL_OK_SO_FAR before trying, so a successful build clears earlier failures.
     * The generator is initialised only if getInstance worked.
     */
    private static void createKeyGenerator() {
        if (isAvailable()) {
            status = Status.ALL_OK_SO_FAR;

            try {
                // The provider name is read from the string table.
                keyGenerator = KeyGenerator.getInstance(algorithm, StringTable.get(1129));
            } catch (NoSuchAlgorithmException e) {
                status = Status.NOT_AVAILABLE;
            } catch (NoSuchProviderException e) {
                status = Status.NOT_AVAILABLE;
            }

        } else {
            status = Status.NOT_AVAILABLE;
        }

        if (isAllOk()) {
            initKeyGenerator();
        }
    }

    @TargetApi(23)
    private static void initKeyGenerator() {

        // OR-ing the two flags lets the same key serve both encryption and decryption.
        int purposes = KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT;

        // The alias is the package name, the same alias decrypt uses to find the key.
        // KeyGenParameterSpec requires API 23, which matches the TargetApi annotation.
        KeyGenParameterSpec keyGenParameterSpec =
                new KeyGenParameterSpec.Builder(getPackageName2(), purposes)
                        .setBlockModes(blockMode)
                        .setEncryptionPaddings(encryptionPadding)
                        .build();

        try {
            keyGenerator.init(keyGenParameterSpec);
        } catch (InvalidAlgorithmParameterException e) {
            // On failure keyGenerator stays assigned but uninitialised, and the failed status
            // makes the next encrypt build it again.
            status = Status.KEY_GENERATOR_INVALID_ALGORITHM;
        }
    }

    /**
     * Records where the last operation stopped. Each failing step writes its own value, and later
     * steps are skipped.
     */
    private enum Status {
        ALL_OK_SO_FAR,
        NOT_AVAILABLE,
        KEY_GENERATOR_INVALID_ALGORITHM,
        CIPHER_INVALID_ALGORITHM,
        CIPHER_NO_SUCH_PADDING,
        CIPHER_ILLEGAL_BLOCKSIZE,
        CIPHER_BAD_PADDING,
        CIPHER_INVALID_KEY,
        CIPHER_ILLEGAL_STATE,
        CIPHER_NO_SUCH_ALGORITHM,
        CIPHER_INVALID_ALGORITHM_PARAMETER,
        KEYSTORE_EXCEPTION,
        KEYSTORE_IO_EXCEPTION,
        KEYSTORE_NO_SUCH_ALGORITHM,
        KEYSTORE_CERTIFICATE_EXCEPTION,
        KEYSTORE_UNRECOVERABLE_ENTRY_EXCEPTION
    }
}
