/*
 * Verifies and decrypts stored entries, then re-encrypts their values for use in memory.
 * decryptEntry checks the trailing 64-character hash of a hex string and decrypts the body with
 * the storage key via BufferFactory. parseEntries then splits the plaintext into key/value/type
 * triples and encrypts each value again under the data key with encryptBytes. decryptBytes
 * reverses encryptBytes for one CipherPair. Non-zero native return codes go to ErrorThrower, and
 * checked exceptions are rethrown unchecked through sneakyThrow.
 */
package app.storage;

import app.devicebinding.HexCodec;
import java.util.HashMap;

import cipher.CipherPair;
import crypto.BufferFactory;
import crypto.NativeResult;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import secure.storage.StorageException;
import strings.StringTable;

public abstract class StorageCodec {

    /**
     * Method that decrypts a set of data
     */
    public static StorageMaps decryptEntry(
            String data,
            byte[] storageEncryptionKey,
            byte[] dataEncryptionKey
    ) throws StorageException {
        try {
            Intrinsics.checkNotNullParameter(data, StringTable.get(417));
            Intrinsics.checkNotNullParameter(storageEncryptionKey, "storageEncryptionKey");
            Intrinsics.checkNotNullParameter(dataEncryptionKey, "dataEncryptionKey");

            // The first four characters select the format; input shorter than four characters
            // fails here with an index exception.
            String version = data.substring(0, 4);

            // Versions 0001 and 0002 are refused outright with -4318.
            if (Intrinsics.areEqual(version, StorageConstants2.storageVersion0001) ||
                    Intrinsics.areEqual(version, StorageConstants2.storageVersion0002)) {
                throw new StorageException(-4318);
            } else {
                // Everything except the last 64 characters is the hashed portion, version prefix
                // included. It is hex-decoded before hashing.
                String hashedDataToCheckHex = data.substring(0, data.length() - 64);
                byte[] dataToHashHex = HexCodec.fromHex(hashedDataToCheckHex);
                String decryptedHash;

                if (Intrinsics.areEqual(version, StorageConstants2.storageVersion0003) ||
                        Intrinsics.areEqual(version, StorageConstants2.storageVersion0004)) {
                    // Versions 0003 and 0004 verify with an HMAC keyed by the four KeystoreUtils
                    // salts, placed at offsets 0, 16, 32 and 48 of a 64-byte buffer. The buffer is
                    // cleared in finally whether or not the HMAC succeeds.
                    byte[] aux = new byte[64];

                    System.arraycopy(KeystoreUtils.saltA, 0, aux, 0, KeystoreUtils.saltA.length);
                    System.arraycopy(KeystoreUtils.saltB, 0, aux, 16, KeystoreUtils.saltB.length);
                    System.arraycopy(KeystoreUtils.saltC, 0, aux, 32, KeystoreUtils.saltC.length);
                    System.arraycopy(KeystoreUtils.saltD, 0, aux, 48, KeystoreUtils.saltD.length);

                    try {
                        Intrinsics.checkNotNullParameter(aux, "hmacKey");
                        var res = BufferFactory.hmac((byte) 3, dataToHashHex, aux);
                        if (res.getReturnCode() == 0) {
                            decryptedHash = HexCodec.toHex(res.getData());
                        } else {
                            ErrorThrower.throwStorageError(res.getReturnCode());
                            // If throwStorageError returned, throw null would raise a
                            // NullPointerException. Either way the branch ends, so decryptedHash
                            // counts as definitely assigned.
                            throw null;
                        }
                    } finally {
                        HexCodec.clear(aux);
                    }
                } else {
                    // Other versions get the reference string from KeystoreUtils.decryptValue over
                    // the hashed portion and the storage key.
                    Intrinsics.checkNotNullExpressionValue(dataToHashHex, "dataToHashHex");
                    decryptedHash = KeystoreUtils.decryptValue(dataToHashHex, storageEncryptionKey);
                }

                // The match is between strings, so in the HMAC branch the stored hash must use the
                // same letter case that HexCodec.toHex produces.
                String hashedData = data.substring(data.length() - 64, data.length());
                // Compares the HEXA
                if (!Intrinsics.areEqual(decryptedHash, hashedData)) {
                    throw new StorageException(-4316);
                }
                // Version 0006 leaves out character 4 and takes the IV from characters 5 to 37.
                // Other versions take it from characters 4 to 36 via extractCipherParams. Each IV
                // is 32 hex characters, that is 16 bytes, and the cipher runs up to the hash.
                NativeResult decryptedDataResponse = Intrinsics.areEqual(version, StorageConstants2.storageVersion0006) ?
                        BufferFactory.decrypt(
                                (byte) 3,
                                (byte) 3,
                                storageEncryptionKey,
                                HexCodec.fromHex(data.substring(5, 37)),
                                HexCodec.fromHex(data.substring(37, data.length() - 64))
                        ) :
                        extractCipherParams(data, storageEncryptionKey);


                if (decryptedDataResponse.getReturnCode() == 0) {
                    // The decrypted plaintext goes straight to parseEntries, which clears it
                    // afterwards.
                    return parseEntries(decryptedDataResponse.getData(), dataEncryptionKey);
                } else {
                    ErrorThrower.throwStorageError(decryptedDataResponse.getReturnCode());
                    throw null;
                }

            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Works on the plaintext as hex: both separators are hex-encoded before splitting, so each
     * entry yields tmp[0] key, tmp[1] value and tmp[2] type, each hex-decoded afterwards.
     */
    public static StorageMaps parseEntries(byte[] data, byte[] dataEncryptionKey) {
        try {
            try {
                HashMap<String, CipherPair> maps = new HashMap<>();
                HashMap<String, CipherPair> aux = new HashMap<>();
                String iterableData = HexCodec.toHex(data);
                String[] entries = StringsKt.split(iterableData, new String[]{HexCodec.toHex(StorageConstants2.separatorKeyValuePairs.getBytes(Charsets.UTF_8))}, false, 0).toArray(new String[0]);

                // An empty plaintext splits into one empty element and returns null rather than
                // empty maps.
                if (entries.length == 1 && entries[0].length() == 0) {
                    return null;
                }
                int length = entries.length;

                for (int i = 0; i < length; i++) {
                    String entry = entries[i];
                    String[] tmp = StringsKt.split(entry, new String[]{HexCodec.toHex(StorageConstants2.separatorKeyValue.getBytes(Charsets.UTF_8))}, false, 0).toArray(new String[0]);
                    // An entry without exactly three parts fails the whole parse with -4305. The
                    // outer catch also turns any other exception, bad hex included, into -4305.
                    if (tmp.length != 3) {
                        throw new StorageException(-4305);
                    }
                    // Gets the bytes
                    byte[] key = HexCodec.fromHex(tmp[0]);
                    byte[] value = HexCodec.fromHex(tmp[1]);
                    byte[] type = HexCodec.fromHex(tmp[2]);
                    Intrinsics.checkNotNullExpressionValue(type, "hexaToBytes(tmp[2])");

                    // Type "0" marks a plain value, stored in maps. Any other type carries a hex
                    // string that is decoded once more and stored in aux.
                    boolean isValue = Intrinsics.areEqual("0", new String(type, Charsets.UTF_8));
                    if (isValue) {
                        Intrinsics.checkNotNullExpressionValue(key, "key");
                        String fromBytes = new String(key, Charsets.UTF_8);
                        Intrinsics.checkNotNullExpressionValue(value, "value");
                        maps.put(fromBytes, encryptBytes(value, dataEncryptionKey));
                    } else {
                        Intrinsics.checkNotNullExpressionValue(value, "value");
                        byte[] bytesToString = HexCodec.fromHex(new String(value, Charsets.UTF_8));
                        Intrinsics.checkNotNullExpressionValue(key, "key");
                        String fromBytes2 = new String(key, Charsets.UTF_8);
                        Intrinsics.checkNotNullExpressionValue(bytesToString, "valueBytes");
                        aux.put(fromBytes2, encryptBytes(bytesToString, dataEncryptionKey));
                    }
                    // Clear from native
                    HexCodec.clear(key);
                    HexCodec.clear(value);
                }

                return new StorageMaps(maps, aux);
            } catch (Exception e) {
                throw new StorageException(-4305);
            } finally {
                // The plaintext buffer is passed to HexCodec.clear in every outcome, so the caller
                // must not reuse data after this call.
                HexCodec.clear(data);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Decrypts an entry laid out as version [0-4], IV [4-36], cipher [36, length - 64]
     * followed by the 64 character hash.
     *
     * @param data                      full storage entry raw data
     * @param storageEncryptionKey      native storage encryption key
     */
    public static NativeResult extractCipherParams(String data, byte[] storageEncryptionKey) {
        // With the 64-character hash at the end, input shorter than 100 characters (36 + 64) fails
        // here with an index exception.
        byte[] iv = HexCodec.fromHex(data.substring(4, 36));
        byte[] cipher = HexCodec.fromHex(data.substring(36, data.length() - 64));

        return BufferFactory.decrypt(
                (byte) 3,
                (byte) 3,
                storageEncryptionKey,
                iv,
                cipher
        );
    }

    /**
     * Appends a fixed suffix to input, hashes the UTF-8 bytes natively and returns the digest as
     * hex. A non-zero native code is raised as a storage error.
     */
    public static final String hashString(String input) {
        Intrinsics.checkNotNullParameter(input, StringTable.get(420));
        byte[] dataToHashHex = (input + "SALT_PLACEHOLDER").getBytes(Charsets.UTF_8);

        Intrinsics.checkNotNullExpressionValue(dataToHashHex, "this as java.lang.String).getBytes(charset)");
        NativeResult res = BufferFactory.hash((byte) 3, dataToHashHex);
        Intrinsics.checkNotNullExpressionValue(res, "hash(\n            Utilit…).toByteArray()\n        )");
        if (res.getReturnCode() == 0) {
            String hash = HexCodec.toHex(res.getData());
            Intrinsics.checkNotNullExpressionValue(hash, "bytesToHexa(res.outputData)");
            return hash;
        } else {
            ErrorThrower.throwStorageError(res.getReturnCode());
            throw null;
        }
    }

    /**
     * Reverses encryptBytes using mode byte 4 and the pair's own IV. A null pair fails with -4312,
     * and a successful call with null output returns an empty array.
     */
    public static final byte[] decryptBytes(CipherPair param, byte[] key) {
        try {
            Object result;
            Intrinsics.checkNotNullParameter(key, StringTable.get(421));

            String str = StorageValidator.SEPARATOR_KEY_VALUE_PAIRS;
            if (param != null) {
                NativeResult res = BufferFactory.decrypt((byte) 3, (byte) 4, key, param.getIv(), param.getCipherData());
                if (res.getReturnCode() == 0) {
                    if (res.getData() == null) {
                        result = new byte[0];
                    } else {
                        result = res.getData();
                        Intrinsics.checkNotNullExpressionValue(result, "cipheredDataResponse.outputData");
                    }
                    return (byte[]) result;
                } else {
                    ErrorThrower.throwStorageError(res.getReturnCode());
                    throw null;
                }
            } else {
                throw new StorageException(-4312);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Each call draws a new 16-byte random IV, so encrypting the same bytes twice gives different
     * CipherPairs. A failure in either the IV or the encryption is raised through ErrorThrower.
     */
    public static final CipherPair encryptBytes(byte[] data, byte[] dataEncryptionKey) {
        Intrinsics.checkNotNullParameter(data, StringTable.get(422));
        Intrinsics.checkNotNullParameter(dataEncryptionKey, "dataEncryptionKey");
        byte[] saltA = KeystoreUtils.saltA;
        NativeResult ivResponse = BufferFactory.randomBytes(16);
        if (ivResponse.getReturnCode() == 0) {
            byte[] iv = ivResponse.getData();
            Intrinsics.checkNotNullExpressionValue(iv, "res.outputData");
            Intrinsics.checkNotNullParameter(dataEncryptionKey, "key");
            Intrinsics.checkNotNullParameter(data, StringTable.get(422));
            Intrinsics.checkNotNullParameter(iv, "vector");
            NativeResult res2 = BufferFactory.encrypt((byte) 3, (byte) 4, dataEncryptionKey, iv, data);
            Intrinsics.checkNotNull(res2);
            if (res2.getReturnCode() == 0) {
                byte[] cipherData = res2.getData();
                Intrinsics.checkNotNullExpressionValue(cipherData, "cipheredDataResponse.outputData");
                return new CipherPair(iv, cipherData);
            } else {
                ErrorThrower.throwStorageError(res2.getReturnCode());
                throw null;
            }
        } else {
            ErrorThrower.throwStorageError(ivResponse.getReturnCode());
            throw null;
        }
    }

    /**
     * Rethrows a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
