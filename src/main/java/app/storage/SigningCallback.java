package app.storage;

import secure.storage.StorageException;

/**
 * Receives either the signed storage key or a storage error from the signing flow.
 */
public interface SigningCallback {
    void onError(StorageException exception);

    /**
     * Success callback after the authentication flow
     *
     * @param signedStorageKey the signed storage encryption key
     */
    void onSuccess(byte[] signedStorageKey);

}
