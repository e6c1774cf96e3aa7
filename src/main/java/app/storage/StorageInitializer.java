package app.storage;

import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;
import secure.storage.StorageException;
import strings.StringTable;

/**
 * callback must be assigned before onCipheredData. activity may be null, in which case only the
 * direct decryption path works.
 */
public final class StorageInitializer implements CipheredDataHandler {

    public StorageCallback callback;
    public final FragmentActivity activity;

    public StorageInitializer(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Handles the ciphered data, decrypting using the appropriate method based on device SDK version.
     *
     * @param cipheredData The encrypted data.
     * @param dataEncryptionKey The data encryption key.
     * @param filename The file name, used as alias for the key operation.
     * @param iterations Not used here.
     * @param storageEncryptionKey The storage encryption key.
     * @param legacyFlag When set, the callback's cancel path is taken instead of loading the data.
     * @param storageVersion Not used here.
     */

    @Override
    public final void onCipheredData(String cipheredData, byte[] dataEncryptionKey, String filename, int iterations, byte[] storageEncryptionKey, boolean legacyFlag, String storageVersion) {
        try {
            Intrinsics.checkNotNullParameter(cipheredData,            StringTable.get(553));
            Intrinsics.checkNotNullParameter(dataEncryptionKey, "dataEncryptionKey");
            Intrinsics.checkNotNullParameter(filename, "fileName");
            Intrinsics.checkNotNullParameter(storageEncryptionKey, "storageEncryptionKey");
            try {
                // The fifth character of cipheredData selects the path. Shorter strings throw
                // here, and that is reported as -4300.
                String storageVersionCipheredData = cipheredData.substring(4, 5);

                // Either a "0" or an SDK below R decrypts with the given key. Otherwise the key
                // first goes through BiometricAuth.
                boolean decryptDirectly = Intrinsics.areEqual(storageVersionCipheredData, "0") || Build.VERSION.SDK_INT < Build.VERSION_CODES.R;

                // Decrypt the data directly if below API R or storageVersionCipheredData is 0
                if (decryptDirectly) {
                    deliverDecrypted(cipheredData, storageEncryptionKey, dataEncryptionKey, legacyFlag);
                } else {
                    // The wrapper completes decryption from its onSuccess and reports errors to
                    // this object's callback.
                    final SigningCallback initCallback = new InitCallbackWrapper(this, cipheredData, dataEncryptionKey, legacyFlag, storageEncryptionKey);
                    FragmentActivity activity = this.activity;
                    // Without an activity, the non-direct path fails with -4333.
                    if (activity != null) {
                        // Only "2" sets this flag. Every other character except "0" passes false.
                        final boolean enrollBiometricOnly = Intrinsics.areEqual(storageVersionCipheredData, "2");
                        BiometricAuth.authenticateWithAlias(filename, activity, enrollBiometricOnly, storageEncryptionKey, initCallback); // Authenticate with alias
                    } else
                        throw new StorageException(-4333);
                }
            } catch (StorageException e) {
                // Existing storage codes pass through unchanged, and any other exception becomes
                // -4300.
                throw e;
            } catch (Exception e) {
                throw new StorageException(-4300, e);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Decrypts the provided ciphered data unless legacyFlag is set
    public final void deliverDecrypted(String cipheredData, byte[] storageEncryptionKey, byte[] dataEncryptionKey, boolean legacyFlag) {

        Intrinsics.checkNotNullParameter(cipheredData, StringTable.get(554));
        Intrinsics.checkNotNullParameter(storageEncryptionKey, "storageEncryptionKey");
        Intrinsics.checkNotNullParameter(dataEncryptionKey, "dataEncryptionKey");
        try {
            StorageMaps m = null;
            // When legacyFlag is set, decryption is skipped entirely and onCancel is reported.
            if (legacyFlag) {
                if (callback == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("initializationResultCallback");
                }
                callback.onCancel();
            } else {
                // Only a StorageException is turned into onError. Other runtime exceptions
                // propagate to the caller.
                m = StorageCodec.decryptEntry(cipheredData, storageEncryptionKey, dataEncryptionKey);
                if (callback == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("initializationResultCallback");
                }
                callback.onLoaded(m);
            }

        } catch (StorageException e) {
            // Decryption errors are reported, not thrown, so callers see every outcome through the
            // callback.
            if (callback == null) {
                Intrinsics.throwUninitializedPropertyAccessException("initializationResultCallback");
            }
            callback.onError(e);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
