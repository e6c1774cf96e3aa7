/*
 * Keeps key–value entries in memory, each value encrypted under a random 32-byte data key, with
 * strings and byte arrays in two maps that are swapped as one StorageMaps object. initialize must
 * run first: it sets packageName, fileName and the data key, then either starts with empty maps or
 * reads the stored file and hands it, with a key derived through KeystoreUtils.deriveKey, to a
 * handler chosen by the file's four-character version. create derives a key in generateKey and
 * calls writeToFile, which serializes both maps, encrypts them with that key and a fresh 16-byte
 * IV, and writes a hex text file to the no-backup directory. Unexpected errors become
 * StorageException -4300; initialize reports errors through its callback instead of throwing.
 */
package secure.storage;

import kotlin.jvm.internal.Intrinsics;

import app.storage.KeystoreUtils;
import app.storage.StorageCodec;
import app.storage.StorageFiles;
import app.storage.FileMigration;
import app.storage.KeyStoreConstants;
import app.storage.StorageMaps;
import app.storage.StorageFileRemover;
import app.storage.ResultReporter;
import app.storage.FallbackResultReporter;
import app.storage.CipheredDataHandler;
import app.storage.CipheredDataDecryptor;
import app.storage.StorageInitializer;
import app.storage.ErrorThrower;
import app.storage.StorageConstants2;
import app.devicebinding.HexCodec;
import app.storage.StorageConstants;
import app.storage.StorageValidator;

import callbacks.InitCallback;

import cipher.CipherPair;

import crypto.BufferFactory;
import crypto.NativeResult;

import android.content.Context;
import android.security.keystore.KeyInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;

import strings.StringTable;

public class KeyStoreStorage implements SecureStorage {
    public static final StorageFileRemover fileHelper = new StorageFileRemover();
    /**
     * Volatile so a StorageMaps installed by setCache is seen by later reads; each accessor reads
     * this field afresh and then works directly on the inner HashMaps.
     */
    public volatile StorageMaps cache = new StorageMaps(new HashMap(), new HashMap());
    /**
     * Null until initialize runs; while null, deleteFile does nothing, getKeyName throws -4300 and
     * isHardwareBacked returns false.
     */
    public String fileName;
    public String packageName;
    /**
     * Fresh random bytes from each initialize call; every map value is encrypted with it, so
     * values from an earlier initialize on the same instance cannot be decrypted afterwards.
     */
    public byte[] dataEncryptionKey;

    /**
     * Static route to setCache, so code holding only the instance and a new map pair can install
     * them.
     */
    public static final void applyCache(KeyStoreStorage storage, StorageMaps map) {
        storage.setCache(map);
    }

    /**
     * Replaces the string map and the bytes map together as one reference, so no reader sees one
     * new map paired with one old map.
     */
    public final void setCache(StorageMaps map) {
        synchronized (this) {
            cache = map;
        }
    }

    @Override
    public void putString(String key, String str) {
        try {
            Intrinsics.checkNotNullParameter(key, StringTable.get(66));
            Intrinsics.checkNotNullParameter(str, "value");

            try {
                // The key is validated before any map is touched, so a rejected key leaves both
                // maps as they were.
                StorageValidator.validateKey(key);
                // writeToFile writes string values raw between separators, while byte values are
                // hex-encoded, so only string values go through this check.
                StorageValidator.rejectSeparators(str);
                // A key lives in only one map: storing a string removes any bytes entry under the
                // same key. For example, putBytes("a", ...) followed by putString("a", "x") leaves
                // only a string entry, and getBytes("a") then throws -4315.
                cache.bytesMap.remove(key);

                Map map = cache.stringMap;
                byte[] keyhexa = str.getBytes(StandardCharsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(keyhexa, "this as java.lang.String).getBytes(charset)");
                CipherPair cipher;
                byte[] key2;
                key2 = dataEncryptionKey;
                // Before initialize the key is null; the intrinsic throws
                // UninitializedPropertyAccessException, which is not a StorageException, so the
                // catch below reports it as -4300.
                if (key2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dataEncryptionKey");
                    key2 = null;
                }
                cipher = StorageCodec.encryptBytes(keyhexa, key2);
                map.put(key, cipher);
            } catch (StorageException e) {
                // StorageExceptions from validation or encryption pass through with their own
                // codes; any other failure is wrapped as -4300.
                throw e;
            } catch (Exception e) {
                throw new StorageException(-4300, e);
            }
        } catch (Throwable t) {
            // Rethrows the exception as it is, without adding it to the method's signature.
            throw sneakyThrow(t);
        }
    }

    @Override
    public void deleteFile(Context context) {
        // Removes only the stored file; the in-memory maps stay as they are.
        Intrinsics.checkNotNullParameter(context, StringTable.get(68));
        String name = fileName;
        if (name != null) {
            StorageFileRemover.deleteFile(name, context);
        }
    }

    @Override
    public byte[] getBytes(String key) {
        try {
            Intrinsics.checkNotNullParameter(key, StringTable.get(67));

            try {
                StorageValidator.validateKey(key);
                // A key held as a string is a type mismatch (-4315), not a missing key; a key in
                // neither map gives -4311.
                if (getStringMap().containsKey(key)) {
                    throw new StorageException(-4315, null, 2, null);
                } else if (getBytesMap().containsKey(key)) {
                    CipherPair item = (CipherPair) getBytesMap().get(key);
                    byte[] datakey = dataEncryptionKey;
                    if (datakey == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dataEncryptionKey");
                        datakey = null;
                    }
                    // Decrypts with the current data key and returns a new plaintext array each
                    // time; the stored ciphertext is not changed.
                    return StorageCodec.decryptBytes(item, datakey);
                } else {
                    throw new StorageException(-4311, null, 2, null);
                }
            } catch (StorageException e) {
                throw e;
            } catch (Exception e) {
                throw new StorageException(-4300, e);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public void create(String alias, int timeout, Context context) throws StorageException {
        Intrinsics.checkNotNullParameter(context, StringTable.get(69));
        byte[] dkey = null;
        try {
            String keyalias = KeystoreUtils.defaultKeyAlias;
            // A timeout of zero or less is rejected with -4307 before any keystore work.
            if (timeout <= 0) {
                throw new StorageException(-4307, null, 2, null);
            }

            dkey = generateKey(alias, timeout);
            // Both flags false, so the file gets mode marker "0".
            writeToFile(dkey, context, false, false);
            // The derived key is cleared on success and on both failure paths, so it exists only
            // while writeToFile runs.
            HexCodec.clear(dkey);
        } catch (StorageException e) {
            HexCodec.clear(dkey);
            throw e;
        } catch (Exception e) {
            HexCodec.clear(dkey);
            throw new StorageException(-4300, e);
        }
    }

    /**
     * Derives the 32-byte file key. On hardware-backed devices it first makes sure a keystore
     * entry exists under getKeyName. It then calls deriveKey, telling it whether that entry
     * exists. Any exception from the first attempt, including its own -4316, deletes the entry and
     * derives once more with the flag false. Only a -4316 from the second attempt, a failed delete
     * or a getKeyName failure reaches the caller.
     */
    public final byte[] generateKey(String alias, int timeout) throws StorageException {
        boolean hardwareBacked = isHardwareBacked();
        String keyAliasParam = StringTable.get(73);
        keyCheck:
        {
            // Only hardware-backed storage creates the entry here; otherwise keyRetro below
            // depends only on whether an entry already exists.
            if (hardwareBacked) {
                String keyName = getKeyName();
                String packageName2 = packageName;
                if (packageName2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("packageName");
                    packageName2 = null;
                }
                String keyStoreType = KeyStoreConstants.keyStoreType;
                Intrinsics.checkNotNullParameter(keyName, keyAliasParam);
                Intrinsics.checkNotNullParameter(packageName2, "packageName");
                Intrinsics.checkNotNullParameter(keyName, keyAliasParam);
                Intrinsics.checkNotNullParameter(packageName2, "packageName");
                try {
                    KeyStore retro = KeyStore.getInstance(KeyStoreConstants.keyStoreType);
                    retro.load(null);
                    // An existing entry is kept, and key creation is skipped.
                    if (retro.containsAlias(keyName)) {
                        break keyCheck;
                    }
                } catch (Exception e) {
                }

                // The key is missing or the keystore could not be read
                KeystoreUtils.createHmacKey(getKeyName());
            }
        }

        byte[] bytesMixed;
        byte[] output;
        // The same combined parts are used by both derive attempts.
        bytesMixed = KeystoreUtils.combineKeyParts();
        output = new byte[32];
        try {
            String keyName = getKeyName();
            String packageName2 = packageName;
            if (packageName2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("packageName");
                packageName2 = null;
            }
            String keyStoreType = KeyStoreConstants.keyStoreType;
            Intrinsics.checkNotNullParameter(keyName, keyAliasParam);
            Intrinsics.checkNotNullParameter(packageName2, "packageName");
            Intrinsics.checkNotNullParameter(keyName, keyAliasParam);
            Intrinsics.checkNotNullParameter(packageName2, "packageName");
            Intrinsics.checkNotNullParameter(keyName, keyAliasParam);
            Intrinsics.checkNotNullParameter(packageName2, "packageName");
            boolean keyRetro = false;
            try {
                KeyStore retro = KeyStore.getInstance(KeyStoreConstants.keyStoreType);
                retro.load(null);
                // True only when the alias is present; a keystore that fails to load leaves it
                // false.
                keyRetro = retro.containsAlias(keyName);
            } catch (Exception e) {
            }

            String keyName2 = getKeyName();
            String packageName3 = packageName;
            if (packageName3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("packageName");
                packageName3 = null;
            }
            // A true return counts as failure. The -4316 thrown here is an Exception, so the catch
            // below intercepts it and the derivation is retried rather than ending the method.
            if (KeystoreUtils.deriveKey(alias, timeout, bytesMixed, keyRetro, output, keyName2, packageName3)) {
                throw new StorageException(-4316, null, 2, null);
            }
        } catch (Exception e) {
            // Drop the stored key and derive again without it
            String keyName = getKeyName();
            Intrinsics.checkNotNullParameter(keyName, "keyName");

            try {
                KeyStore keyStore = KeyStore.getInstance(KeyStoreConstants.keyStoreType);
                keyStore.load(null);
                if (keyStore.containsAlias(keyName)) {
                    // Removing the entry makes keystore state agree with the keyRetro false used
                    // in the retry.
                    keyStore.deleteEntry(keyName);
                }
            } catch (Exception deleteError) {
                // A failure to delete the stored entry leaves the method here, as -4300. The
                // retry then derives with keyRetro false.
                throw new StorageException(-4300, deleteError);
            }
            String keyName2 = getKeyName();
            String packageName2 = packageName;
            if (packageName2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("packageName");
                packageName2 = null;
            }
            // A second failure is not caught again; this -4316 reaches the caller.
            if (KeystoreUtils.deriveKey(alias, timeout, bytesMixed, false, output, keyName2, packageName2)) {
                throw new StorageException(-4316, null, 2, null);
            }
        }
        // Filled in place by deriveKey; the caller owns the array and clears it.
        return output;
    }

    @Override
    public void remove(String key) {
        try {
            Intrinsics.checkNotNullParameter(key, StringTable.get(70));

            try {
                StorageValidator.validateKey(key);
                // Looks in the string map first; since the put methods keep each key in one map
                // only, at most one branch applies.
                if (cache.stringMap.containsKey(key)) {
                    cache.stringMap.remove(key);
                } else if (cache.bytesMap.containsKey(key)) {
                    cache.bytesMap.remove(key);
                } else {
                    // Removing a key that is absent is an error (-4311), not a no-op.
                    throw new StorageException(-4311, null, 2, null);
                }

            } catch (StorageException e) {
                throw e;
            } catch (Exception e) {
                throw new StorageException(-4300, e);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public String getString(String key) {
        try {
            Intrinsics.checkNotNullParameter(key, StringTable.get(71));

            try {
                StorageValidator.validateKey(key);
                // Mirrors getBytes: a key held as bytes gives -4315, and an unknown key gives
                // -4311.
                if (getBytesMap().containsKey(key)) {
                    throw new StorageException(-4315, null, 2, null);
                } else if (getStringMap().containsKey(key)) {
                    CipherPair item = (CipherPair) getStringMap().get(key);
                    byte[] datakey = dataEncryptionKey;
                    if (datakey == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dataEncryptionKey");
                        datakey = null;
                    }
                    byte[] bytes = StorageCodec.decryptBytes(item, datakey);
                    // Stored bytes came from UTF-8 in putString, so decoding with UTF-8 returns
                    // the original string.
                    return new String(bytes, StandardCharsets.UTF_8);
                } else {
                    throw new StorageException(-4311, null, 2, null);
                }
            } catch (StorageException e) {
                throw e;
            } catch (Exception e) {
                throw new StorageException(-4300, e);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public void putBytes(String key, byte[] blob) {
        try {
            Intrinsics.checkNotNullParameter(key, StringTable.get(72));
            Intrinsics.checkNotNullParameter(blob, "value");
            try {
                StorageValidator.validateKey(key);
                if (blob == null) {
                    throw new StorageException(-4312, null, 2, null);
                }
                // Storing bytes drops any string entry under the same key, which keeps the
                // one-map-per-key rule.
                cache.stringMap.remove(key);
                byte[] datakey;
                CipherPair cipher;
                Map map = cache.bytesMap;

                datakey = dataEncryptionKey;
                if (datakey == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dataEncryptionKey");
                    datakey = null;
                }
                // The caller's array is encrypted into a CipherPair.
                cipher = StorageCodec.encryptBytes(blob, datakey);
                map.put(key, cipher);
            } catch (StorageException e) {
                throw e;
            } catch (Exception e) {
                throw new StorageException(-4300, e);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Serializes every entry as plaintext, encrypts the whole buffer with pass and writes the
     * file. isnew and isbioenabled only choose the mode marker. Map contents are read as they are
     * at the time of the call.
     */
    public final void writeToFile(byte[] pass, Context context, boolean isnew, boolean isbioenabled) {
        try {
            Intrinsics.checkNotNullParameter(pass, StringTable.get(74));
            Intrinsics.checkNotNullParameter(context, "context");
            ByteArrayOutputStream stream = new ByteArrayOutputStream();

            byte[] plainData;
            try {
                // Shared by both loops, so the pair separator goes between every two entries,
                // including the first bytes entry after the last string entry, and never before
                // the first entry. With both maps empty, the plaintext is empty.
                boolean is_first = true;
                byte[] chunk;
                // String entries: key, separator, value, separator, "0"
                Iterator iterator = cache.stringMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();

                    if (is_first) {
                        is_first = false;
                    } else {
                        chunk = StorageConstants.separatorKeyValuePairs.getBytes(StandardCharsets.UTF_8);
                        Intrinsics.checkNotNullExpressionValue(chunk, "this as java.lang.String).getBytes(charset)");
                        stream.write(chunk);
                    }

                    String key = (String) entry.getKey();
                    chunk = key.getBytes(StandardCharsets.UTF_8);
                    Intrinsics.checkNotNullExpressionValue(chunk, "this as java.lang.String).getBytes(charset)");
                    stream.write(chunk);

                    chunk = StorageConstants.separatorKeyValue.getBytes(StandardCharsets.UTF_8);
                    Intrinsics.checkNotNullExpressionValue(chunk, "this as java.lang.String).getBytes(charset)");
                    stream.write(chunk);

                    CipherPair value = (CipherPair) entry.getValue();
                    byte[] datakey = dataEncryptionKey;
                    if (datakey == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dataEncryptionKey");
                        datakey = null;
                    }
                    // String values go in as decrypted UTF-8 bytes with no escaping, which is why
                    // putString checks values for separators.
                    stream.write(StorageCodec.decryptBytes(value, datakey));

                    chunk = StorageConstants.separatorKeyValue.getBytes(StandardCharsets.UTF_8);
                    Intrinsics.checkNotNullExpressionValue(chunk, "this as java.lang.String).getBytes(charset)");
                    stream.write(chunk);

                    chunk = "0".getBytes(StandardCharsets.UTF_8);
                    Intrinsics.checkNotNullExpressionValue(chunk, "this as java.lang.String).getBytes(charset)");
                    stream.write(chunk);
                }

                // Byte entries: key, separator, hex value, separator, "1"
                for (Map.Entry item : (Set<Map.Entry>) cache.bytesMap.entrySet()) {
                    CipherPair val_ = (CipherPair) item.getValue();
                    byte[] datakey = dataEncryptionKey;
                    if (datakey == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dataEncryptionKey");
                        datakey = null;
                    }
                    // Decrypted before the separator is written, so a decryption failure leaves
                    // this entry out of the stream.
                    byte[] data = StorageCodec.decryptBytes(val_, datakey);

                    if (is_first) {
                        is_first = false;
                    } else {
                        chunk = StorageConstants.separatorKeyValuePairs.getBytes(StandardCharsets.UTF_8);
                        Intrinsics.checkNotNullExpressionValue(chunk, "this as java.lang.String).getBytes(charset)");
                        stream.write(chunk);
                    }

                    String item_key = (String) item.getKey();
                    chunk = item_key.getBytes(StandardCharsets.UTF_8);
                    Intrinsics.checkNotNullExpressionValue(chunk, "this as java.lang.String).getBytes(charset)");
                    stream.write(chunk);

                    chunk = StorageConstants.separatorKeyValue.getBytes(StandardCharsets.UTF_8);
                    Intrinsics.checkNotNullExpressionValue(chunk, "this as java.lang.String).getBytes(charset)");
                    stream.write(chunk);

                    // Byte values are hex text, so arbitrary bytes cannot collide with the
                    // separators; the trailing "1" marks the entry as bytes when it is read back.
                    String hexValue = HexCodec.toHex(data);
                    Intrinsics.checkNotNullExpressionValue(hexValue, "bytesToHexa(value)");
                    chunk = hexValue.getBytes(StandardCharsets.UTF_8);
                    Intrinsics.checkNotNullExpressionValue(chunk, "this as java.lang.String).getBytes(charset)");
                    stream.write(chunk);

                    chunk = StorageConstants.separatorKeyValue.getBytes(StandardCharsets.UTF_8);
                    Intrinsics.checkNotNullExpressionValue(chunk, "this as java.lang.String).getBytes(charset)");
                    stream.write(chunk);

                    chunk = "1".getBytes(StandardCharsets.UTF_8);
                    Intrinsics.checkNotNullExpressionValue(chunk, "this as java.lang.String).getBytes(charset)");
                    stream.write(chunk);
                }

                // For string map {a:"x"} and bytes map {b:[0x0F]} the plaintext is a, separator,
                // x, separator, 0, pair separator, b, separator, the hex of 0x0F, separator, 1.
                plainData = stream.toByteArray();
                Intrinsics.checkNotNullExpressionValue(plainData, "stream.toByteArray()");
                stream.flush();

            } catch (IOException e) {
                // The cause is dropped, so only the code -4300 reaches the caller.
                throw new StorageException(-4300, null, 2, null);
            }

            byte[] salt = KeystoreUtils.saltA;
            byte[] iv;

            // A new 16-byte IV is drawn for every write; a nonzero native return code is raised as
            // a StorageException by ErrorThrower.
            NativeResult res = BufferFactory.randomBytes(16);
            if (res.getReturnCode() != 0) {
                ErrorThrower.throwStorageError(res.getReturnCode());
                throw null;

            } else {
                iv = res.getData();
                Intrinsics.checkNotNullExpressionValue(iv, "res.outputData");

                Intrinsics.checkNotNullParameter(pass, "key");
                Intrinsics.checkNotNullParameter(plainData, "data");
                Intrinsics.checkNotNullParameter(iv, "vector");

                NativeResult encrypted = BufferFactory.encrypt((byte) 3, (byte) 3,
                        pass, iv, plainData);
                // The plaintext copy is cleared right after encryption, whether or not encryption
                // succeeded.
                HexCodec.clear(plainData);
                Intrinsics.checkNotNull(encrypted);
                if (encrypted.getReturnCode() != 0) {
                    ErrorThrower.throwStorageError(encrypted.getReturnCode());
                    throw null;
                } else {
                    // File mode marker
                    String fileModeMarker = "0";
                    // create passes false, false, which gives "0". isnew with isbioenabled gives
                    // "2", and isnew alone gives "1".
                    if (isnew && isbioenabled) {
                        fileModeMarker = "2";
                    } else if (isnew && !isbioenabled) {
                        fileModeMarker = "1";
                    }

                    String ivHex = HexCodec.toHex(iv);
                    String cipherHex = HexCodec.toHex(encrypted.getData());

                    // The header is the storage version, one marker character, the IV as hex and
                    // then the ciphertext as hex; initialize later reads the first four characters
                    // of the file as the version.
                    String dataToHash = StorageConstants.storageVersion + fileModeMarker + ivHex + cipherHex;

                    byte[] hashInput = HexCodec.fromHex(dataToHash);
                    Intrinsics.checkNotNullExpressionValue(hashInput, "hexaToBytes(dataToHash)");
                    // The hex-decoded header and pass go to decryptValue, and its result is
                    // appended, so the file ends with a value computed over the whole header under
                    // the same key.
                    String content = dataToHash + KeystoreUtils.decryptValue(hashInput, pass);

                    // The file is written in one pass and replaces any earlier content;
                    // try-with-resources closes the stream even when the write fails.
                    File file = new File(context.getNoBackupFilesDir(), StorageFiles.prefixedName(fileName));
                    try (FileOutputStream stream2 = new FileOutputStream(file)) {
                        byte[] dec_ = content.getBytes(StandardCharsets.UTF_8);
                        Intrinsics.checkNotNullExpressionValue(dec_, "this as java.lang.String).getBytes(charset)");
                        stream2.write(dec_);
                    }
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Reports whether the keystore key under the hashed file name is held in secure hardware. It
     * asks the keystore provider's SecretKeyFactory for the key's KeyInfo. A null fileName gives a
     * null algorithm, and SecretKeyFactory.getInstance throws on that, so every missing-key or
     * lookup failure ends in the catch and returns false.
     */
    public boolean isHardwareBacked() {
        boolean insideSecureHardware;
        try {
            String name = fileName;
            SecretKey key;
            if (name != null) {
                String keyName = StorageCodec.hashString(name);
                key = KeystoreUtils.requireSecretKey(keyName);
            } else {
                key = null;
            }
            String algo;
            if (key != null) {
                algo = key.getAlgorithm();
            } else {
                algo = null;
            }
            KeySpec spec = SecretKeyFactory.getInstance(algo, StorageConstants.keyStoreType)
                    .getKeySpec(key, KeyInfo.class);

            Intrinsics.checkNotNull(spec, StringTable.get(76));
            insideSecureHardware = ((KeyInfo) spec).isInsideSecureHardware();

        } catch (Exception e) {
            if (e instanceof KeyStoreException || e instanceof CertificateException || e instanceof IOException
                    || e instanceof NoSuchAlgorithmException || e instanceof InvalidKeySpecException
                    || e instanceof NoSuchProviderException || e instanceof UnrecoverableKeyException
                    || e instanceof StorageException) {
                e.getMessage();
            }

            insideSecureHardware = false;
        }
        return insideSecureHardware;
    }

    /**
     * Returns the live map of the current cache, so a later setCache makes an earlier result
     * stale.
     */
    public Map getBytesMap() {
        return cache.bytesMap;
    }

    public Map getStringMap() {
        return cache.stringMap;
    }

    /**
     * The hashed file name is the keystore alias used by generateKey and isHardwareBacked, and it
     * is also the key name passed to deriveKey in initialize.
     */
    public String getKeyName() throws StorageException {
        String name = fileName;
        if (name != null) {
            String keyName = StorageCodec.hashString(name);
            if (keyName != null) {
                return keyName;
            }
        }

        throw new StorageException(-4300, null, 2, null);
    }

    /**
     * Sets up the instance for fileName. Failures before the file is handed off are reported
     * through initCallback.onError and never thrown. With no stored file, it installs empty maps
     * and reports success at once. Otherwise it derives the file key and passes the content to a
     * handler, which is given a reporter built from initCallback.
     */
    public final void initialize(String fileName, String alias, int timeout,
                                 Context context, InitCallback initCallback) {
        String message = StringTable.get(75);
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(initCallback, "initCallback");

        String content;
        String version;
        byte[] storageEncryptionKey;
        boolean isRetro;
        String alias4;
        try {
            StorageValidator.validateIdentifier(fileName);
            // Same -4307 rule as create, checked before the file is moved or any field is set.
            if (timeout <= 0) {
                throw new StorageException(-4307, null, 2, null);
            }

            FileMigration.moveToNoBackup(fileName, context);

            String aPackageName = context.getPackageName();
            Intrinsics.checkNotNullExpressionValue(aPackageName, "context.packageName");
            packageName = aPackageName;
            this.fileName = fileName;
            byte[] salt = KeystoreUtils.saltA;
            NativeResult res = BufferFactory.randomBytes(32);
            if (res.getReturnCode() != 0) {
                ErrorThrower.throwStorageError(res.getReturnCode());
                throw null;
            }

            byte[] dataKey = res.getData();
            Intrinsics.checkNotNullExpressionValue(dataKey, "res.outputData");

            // A new data key is set before the file check, so the empty-file path and the handler
            // both use this key.
            dataEncryptionKey = dataKey;
            if (!StorageFiles.hasStoredFile(fileName, context)) {
                // With no file, the instance starts with empty maps; onInitialized is the only
                // success path that this method calls directly.
                setCache(new StorageMaps());
                initCallback.onInitialized(this);

                return;
            }

            content = StorageFiles.readFile(fileName, context);
            Intrinsics.checkNotNullParameter(content, "<this>");

            // A file shorter than four characters makes substring throw, which is reported as
            // -4300.
            version = content.substring(0, 4);
            Intrinsics.checkNotNullExpressionValue(version, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            storageEncryptionKey = new byte[32];

            // Files of this version keep their key under the package name
            boolean isRetroDevice = Intrinsics.areEqual(version, StorageConstants2.storageVersion0001);
            String alias2 = StorageCodec.hashString(fileName);

            String alias3 = context.getPackageName();
            Intrinsics.checkNotNullExpressionValue(alias3, "context.packageName");
            String keyStoreType = KeyStoreConstants.keyStoreType;
            Intrinsics.checkNotNullParameter(alias2, "newKeyName");
            Intrinsics.checkNotNullParameter(alias3, message);
            Intrinsics.checkNotNullParameter(alias2, "newKeyName");
            Intrinsics.checkNotNullParameter(alias3, message);

            // alias4 is only used to set isRetro; deriveKey below always receives the hashed file
            // name as the key name.
            alias4 = isRetroDevice ? alias3 : alias2;
            isRetro = false;
        } catch (StorageException e) {
            initCallback.onError(e);
            return;
        } catch (Exception e) {
            initCallback.onError(new StorageException(-4300, e));
            return;
        }

        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStoreConstants.keyStoreType);
            keyStore.load(null);
            // Any keystore failure leaves isRetro false, and initialization carries on.
            isRetro = keyStore.containsAlias(alias4);
        } catch (Exception e) {
        }

        try {
            Intrinsics.checkNotNullParameter(fileName, "filename");
            Intrinsics.checkNotNullParameter(storageEncryptionKey, "storageEncryptionKey");
            Intrinsics.checkNotNullParameter(context, "context");
            byte[] keyParts = KeystoreUtils.combineKeyParts();
            String keyName = StorageCodec.hashString(fileName);
            String packName = context.getPackageName();
            Intrinsics.checkNotNullExpressionValue(packName, "context.packageName");

            // Unlike generateKey, a failed derivation is not thrown here; failureCase is passed on
            // to the handler, which decides what to do with it.
            boolean failureCase = KeystoreUtils.deriveKey(alias, timeout,
                    keyParts, isRetro, storageEncryptionKey, keyName, packName);

            CipheredDataHandler handler;
            // Version "0006" is handled by StorageInitializer, which is built with the callback's
            // activity and a ResultReporter; every other version goes to CipheredDataDecryptor
            // with a FallbackResultReporter.
            if (Intrinsics.areEqual(version, "0006")) {
                StorageInitializer initiator = new StorageInitializer(initCallback.getActivity());
                handler = initiator;
                ResultReporter reporter = new ResultReporter(initCallback, this);
                Intrinsics.checkNotNullParameter(reporter, "<set-?>");
                initiator.callback = reporter;
            } else {
                CipheredDataDecryptor decryptor = new CipheredDataDecryptor(version, context);
                FallbackResultReporter reporter = new FallbackResultReporter(initCallback, this);
                Intrinsics.checkNotNullParameter(reporter, "<set-?>");
                decryptor.callback = reporter;
                handler = decryptor;
            }

            Throwable failure = null;
            try {
                byte[] datakey = dataEncryptionKey;
                if (datakey == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dataEncryptionKey");
                    datakey = null;
                }
                // The handler receives the raw file content, the new data key and the derived file
                // key; success is left to the reporter attached to the handler.
                handler.onCipheredData(content, datakey, fileName, timeout, storageEncryptionKey,
                        failureCase, alias);
            } catch (Throwable t) {
                failure = t;
            }

            // A StorageException from the handler is passed on unchanged; any other Throwable,
            // including an Error, is wrapped as -4300.
            if (failure != null) {
                if (!(failure instanceof StorageException)) {
                    initCallback.onError(new StorageException(-4300, failure));
                    return;
                }
                initCallback.onError((StorageException) failure);
            }
        } catch (StorageException e) {
            initCallback.onError(e);
        } catch (Exception e) {
            initCallback.onError(new StorageException(-4300, e));
        }

    }

    // Rethrows checked exceptions from methods that do not declare them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged; the
        // RuntimeException return type lets callers write throw sneakyThrow(t) so their method
        // ends in a throw.
        throw (T) thrown;
    }
}
