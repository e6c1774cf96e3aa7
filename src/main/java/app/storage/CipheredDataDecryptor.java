/*
 * Decrypts one stored entry and reports the outcome through the callback field, which must be
 * assigned before onCipheredData runs. StorageCodec.decryptEntry is tried first. A
 * StorageException with code -4305 while storageVersion equals
 * StorageConstants2.storageVersion0003 switches to a fallback that calls KeystoreUtils.deriveKey
 * and then extracts and parses the entry in two steps. Any other StorageException goes to onError.
 * A decoded result goes to onLoaded, or to onCancel when legacyFlag is set or deriveKey returned
 * true.
 */
package app.storage;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import crypto.NativeResult;
import secure.storage.StorageException;
import strings.StringTable;

public final class CipheredDataDecryptor implements CipheredDataHandler {

    /**
     * Assigned from outside after construction; each reporting path throws an
     * uninitialized-property exception while it is still null.
     */
    public StorageCallback callback;

    public final String storageVersion;
    public final Context context;

    public CipheredDataDecryptor(String storageVersion, Context context) {
        Intrinsics.checkNotNullParameter(storageVersion, StringTable.get(488));
        Intrinsics.checkNotNullParameter(context, "context");
        this.storageVersion = storageVersion;
        this.context = context;
    }

    // Decrypts the ciphered data and reports the result to the callback
    @Override
    public final void onCipheredData(final String cipheredData, final byte[] dataEncryptionKey, String filename, int iterations, final byte[] storageEncryptionKey, final boolean legacyFlag, String version) {
        try {
            StorageMaps fileMaps;
            final String propertyName = StringTable.get(489);
            Intrinsics.checkNotNullParameter(cipheredData, "cipheredData");
            Intrinsics.checkNotNullParameter(dataEncryptionKey, "dataEncryptionKey");
            Intrinsics.checkNotNullParameter(filename, "fileName");
            Intrinsics.checkNotNullParameter(storageEncryptionKey, "storageEncryptionKey");

            // Stays false on the direct path, so only legacyFlag can then route the result to
            // onCancel.
            boolean isFallbackNotInitialized = false;
            try {
                fileMaps = StorageCodec.decryptEntry(cipheredData, storageEncryptionKey, dataEncryptionKey);
            } catch (StorageException e) {
                // Fallback when decryption fails with -4305 for storageVersion0003
                if (e.getErrorCode() == -4305 && Intrinsics.areEqual(storageVersion, StorageConstants2.storageVersion0003)) {
                    byte[] storageEncryptionKey1 = KeystoreUtils.combineKeyParts();
                    String fileHash = StorageCodec.hashString(filename);
                    String packageName = context.getPackageName();
                    Intrinsics.checkNotNullExpressionValue(packageName, "context.packageName");

                    // Gets the combined key parts, the hash of the file name and the package name;
                    // its boolean result decides below between onCancel and onLoaded.
                    isFallbackNotInitialized = KeystoreUtils.deriveKey(version, iterations, storageEncryptionKey1, false, storageEncryptionKey, fileHash, packageName);

                    NativeResult parseResult = StorageCodec.extractCipherParams(cipheredData, storageEncryptionKey);
                    // A nonzero code makes ErrorThrower throw a StorageException with code -4300.
                    // It is raised inside the catch block, so it leaves through the outer catch
                    // rather than reaching the callback.
                    if (parseResult.getReturnCode() != 0)
                        ErrorThrower.throwStorageError(parseResult.getReturnCode());

                    byte[] jsonString = parseResult.getData();
                    fileMaps = StorageCodec.parseEntries(jsonString, dataEncryptionKey);
                } else {
                    if (callback == null)
                        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
                    callback.onError(e);
                    // Returns so that fileMaps, which is unassigned on this path, is never
                    // reported.
                    return;
                }
            }

            if (!legacyFlag && !isFallbackNotInitialized) {
                if (callback == null)
                    Intrinsics.throwUninitializedPropertyAccessException(propertyName);
                callback.onLoaded(fileMaps);
            } else {
                if (callback == null)
                    Intrinsics.throwUninitializedPropertyAccessException(propertyName);
                callback.onCancel();
            }
        } catch (Throwable th) {
            // Rethrows anything raised above, including the uninitialized-callback exception,
            // unchanged and without wrapping.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
