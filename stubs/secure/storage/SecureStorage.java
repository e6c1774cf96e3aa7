/*
 * STAND-IN for the absent secure-storage SDK interface; the project's KeyStoreStorage is its
 * implementation. Companion.open runs KeyStoreStorage.initialize on the calling thread, so the
 * callback has come before open returns (SecureStorageUtilsKt waits on a latch for it, which
 * would never be released under Robolectric's paused main looper if it were posted).
 */
package secure.storage;

import android.content.Context;

import callbacks.InitCallback;

public interface SecureStorage {
    Companion Companion = new Companion();

    void putString(String key, String value);

    String getString(String key);

    void putBytes(String key, byte[] value);

    byte[] getBytes(String key);

    void remove(String key);

    /** Writes the storage to its file under a key derived from alias and timeout. */
    void create(String alias, int timeout, Context context) throws StorageException;

    void deleteFile(Context context);

    final class Companion {
        private Companion() {
        }

        /** Opens (or starts) the storage file; the callback is called before this returns. */
        public void open(String fileName, String fingerprint, int iterationCount, Context context, InitCallback callback) {
            new KeyStoreStorage().initialize(fileName, fingerprint, iterationCount, context, callback);
        }
    }
}
