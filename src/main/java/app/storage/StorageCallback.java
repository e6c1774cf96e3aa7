package app.storage;

import secure.storage.StorageException;

/**
 * Callback for asynchronous secure storage operations.
 */

public interface StorageCallback {
    /**
     * Receives the decrypted storage entries.
     *
     * @param secureData decrypted storage payload grouped by value type
     */
    void onLoaded(StorageMaps secureData);

    /**
     * Receives a storage failure.
     *
     * @param e failure raised by the storage flow
     */
    void onError(StorageException e);

    /**
     * Called when the flow is cancelled.
     */
    void onCancel();

}
