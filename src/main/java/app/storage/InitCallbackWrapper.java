package app.storage;

import app.devicebinding.HexCodec;
import kotlin.jvm.internal.Intrinsics;
import secure.storage.StorageException;
import strings.StringTable;

/**
 * Callback for the key operation: on success the data is decrypted with the returned key,
 * errors are reported to the initializer's callback. The key arrays are cleared afterwards.
 *
 */

public final class InitCallbackWrapper implements SigningCallback {

    public final StorageInitializer owner;
    public final String cipheredData;
    public final byte[] dataEncryptionKey;
    public final boolean legacyFlag;
    public final byte[] storageEncryptionKey;

    /**
     * The arrays are stored by reference, so clearing them here affects the caller's arrays too.
     */
    public InitCallbackWrapper(StorageInitializer owner, String cipheredData, byte[] dataEncryptionKey, boolean legacyFlag, byte[] storageEncryptionKey) {

        this.owner = owner;
        this.cipheredData = cipheredData;
        this.dataEncryptionKey = dataEncryptionKey;
        this.legacyFlag = legacyFlag;
        this.storageEncryptionKey = storageEncryptionKey;
    }

    @Override
    public final void onError(StorageException e) {
        Intrinsics.checkNotNullParameter(e, StringTable.get(550));

        // Clear the storage encryption key upon initialization error.
        HexCodec.clear(storageEncryptionKey);

        // Notify caller of the initialization error
        StorageCallback callback = owner.callback;
        // owner.callback must be set before the key operation reports back. Otherwise this throws
        // instead of reporting e. Only storageEncryptionKey is cleared on this path.
        if (callback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("initializationResultCallback");
        }
        callback.onError(e);
    }

    @Override
    public final void onSuccess(byte[] storageEncryptionKey2) {
        // Both keys are cleared only after deliverDecrypted returns. If it throws anything other
        // than StorageException, neither key is cleared.
        Intrinsics.checkNotNullParameter(storageEncryptionKey2, StringTable.get(551));

        // Proceed to decrypt the data with the given storage encryption key
        owner.deliverDecrypted(cipheredData, storageEncryptionKey2, dataEncryptionKey, legacyFlag);

        // Clear the storage encryption key after the operation
        HexCodec.clear(storageEncryptionKey);

        // Also, clear the returned key (storageEncryptionKey2)
        HexCodec.clear(storageEncryptionKey2);
    }
}
