/*
 * Receives the outcome of a BiometricPrompt and, on success, finishes the HMAC signing that
 * BiometricAuth could not do before the user authenticated. It takes the result callback, the
 * keystore key and the data to sign at construction. Any prompt error is reported to the callback
 * as StorageException -4332.
 */
package app.storage;

import javax.crypto.Mac;
import javax.crypto.SecretKey;

import androidx.biometric.BiometricPrompt;
import kotlin.jvm.internal.Intrinsics;
import secure.storage.StorageException;
import strings.StringTable;

public final class BiometricSigningCallback extends BiometricPrompt.AuthenticationCallback {
    public final SigningCallback callback;
    public final SecretKey signingKey;
    public final byte[] encryptionKey;

    public BiometricSigningCallback(SigningCallback callback, SecretKey signingKey, byte[] encryptionKey) {
        super();
        Intrinsics.checkNotNullParameter(callback, StringTable.get(729));
        Intrinsics.checkNotNullParameter(signingKey, "biometricSigningKey");
        Intrinsics.checkNotNullParameter(encryptionKey, "storageEncryptionKey");
        this.callback = callback;
        this.signingKey = signingKey;
        this.encryptionKey = encryptionKey;
    }

    /**
     * Every prompt error, user cancellation included, maps to the single code -4332; errorCode and
     * errString are not passed on.
     */
    @Override
    public final void onAuthenticationError(int errorCode, CharSequence errString) {
        Intrinsics.checkNotNullParameter(errString, StringTable.get(730));
        super.onAuthenticationError(errorCode, errString);

        callback.onError(new StorageException(-4332));
    }

    @Override
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        try {
            Intrinsics.checkNotNullParameter(result, StringTable.get(731));
            super.onAuthenticationSucceeded(result);

            // Step 2: Sign the authentication-completed encryption key
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(signingKey);
            byte[] signedStorageEncryptionKey = mac.doFinal(encryptionKey);

            // Step 3: Proceed with the signed encryption key
            this.callback.onSuccess(signedStorageEncryptionKey);
        } catch (Throwable thrown) {
            // Any failure while signing is rethrown unchecked on the executor thread rather than
            // passed to callback.onError.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Casting to the erased type parameter lets a checked exception escape without a throws
        // clause.
        throw (T) thrown;
    }
}
