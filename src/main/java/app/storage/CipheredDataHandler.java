package app.storage;

/**
 * Implemented by CipheredDataDecryptor and StorageInitializer. Both report the outcome through
 * their StorageCallback field, since this method returns nothing.
 */
public interface CipheredDataHandler {

    /**
     * Handles ciphered data read from a storage file.
     *
     * @param cipheredData             The encrypted data.
     * @param dataEncryptionKey        The data encryption key.
     * @param filename                 The file name.
     * @param iterations               Passed on to key derivation.
     * @param storageEncryptionKey     The storage encryption key.
     * @param legacyFlag               When set, the callback's cancel path is taken instead of loading the data.
     * @param storageVersion           Passed on to key derivation.
     */

    void onCipheredData(String cipheredData, byte[] dataEncryptionKey, String filename, int iterations, byte[] storageEncryptionKey, boolean legacyFlag, String storageVersion);
}
