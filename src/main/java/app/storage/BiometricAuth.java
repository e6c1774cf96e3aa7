/*
 * Signs a storage encryption key with an HMAC under a keystore secret key. The user is prompted
 * for biometric or device-credential authentication only when the key refuses to initialise
 * without it. authenticateWithAlias finds the secret key through KeystoreUtils from the alias,
 * then hands off to authenticate. A successful result reaches the SigningCallback either at once
 * on the caller's thread, or later from BiometricSigningCallback on the main thread after the
 * prompt.
 */
package app.storage;

import android.security.keystore.UserNotAuthenticatedException;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.Executor;

import javax.crypto.Mac;
import javax.crypto.SecretKey;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;
import secure.storage.StorageException;
import secure.storage.StorageStrings;
import strings.StringTable;

public abstract class BiometricAuth {

    /**
     * Tries to sign straight away with no prompt. If Mac.init rejects the key with
     * UserNotAuthenticatedException, the same signing moves to BiometricSigningCallback and a
     * BiometricPrompt is shown instead. Other key or algorithm failures go back to the caller.
     */
    public static void authenticate(FragmentActivity fragmentActivity, boolean enrollBiometricOnly, byte[] key, SecretKey secretKey, SigningCallback signingCompletedCallback) throws InvalidKeyException, NoSuchAlgorithmException {
        try {
            // The algorithm name comes from the string table, while BiometricSigningCallback names
            // HmacSHA256 directly for the prompted path.
            Mac mac = Mac.getInstance(StringTable.get(744));
            mac.init(secretKey);
            byte[] signedStorageEncryptionKey = mac.doFinal(key);
            signingCompletedCallback.onSuccess(signedStorageEncryptionKey);
        } catch (UserNotAuthenticatedException ignored) {
            // The callback keeps the key and the data, so the MAC can be computed once the user
            // has authenticated.
            BiometricSigningCallback callback = new BiometricSigningCallback(signingCompletedCallback, secretKey, key);

            Intrinsics.checkNotNullParameter(fragmentActivity, "activity");
            Intrinsics.checkNotNullParameter(callback, "callback");
            Intrinsics.checkNotNullParameter(fragmentActivity, "context");
            BiometricPrompt.PromptInfo.Builder builder = new BiometricPrompt.PromptInfo.Builder()
                    .setTitle((fragmentActivity.getString(StorageStrings.promptTitle)))
                    .setSubtitle((fragmentActivity.getString(StorageStrings.promptSubtitle)));

            Intrinsics.checkNotNullExpressionValue(builder, "Builder()\n            .s…ic_prompt_subtitle_text))");
            // Without the biometric-only restriction, the device PIN, pattern or password is also
            // accepted and no negative button is set. With biometrics only, the androidx prompt
            // builder requires negative button text, so a cancel title is supplied.
            if (!enrollBiometricOnly) {
                builder.setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG | BiometricManager.Authenticators.DEVICE_CREDENTIAL);
            } else {
                builder.setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG).setNegativeButtonText(fragmentActivity.getString(StorageStrings.promptCancelTitle));
            }
            BiometricPrompt.PromptInfo promptInfo = builder.build();
            // Prompt callbacks run on the activity's main thread.
            Executor executor = ContextCompat.getMainExecutor(fragmentActivity);
            Intrinsics.checkNotNullExpressionValue(executor, "getMainExecutor(activity)");

            new BiometricPrompt(fragmentActivity, executor, callback).authenticate(promptInfo);
        }
    }

    /**
     * Builds a hashed file name from the combined key parts, the default key alias and the given
     * alias, and uses it to look up the keystore key that signs secureEncryptionKey.
     */
    public static void authenticateWithAlias(
            String alias, FragmentActivity fragmentActivity, boolean enrollBiometricOnly, byte[] secureEncryptionKey, SigningCallback biometricSigningCompletedCallback
    ) throws StorageException, InvalidKeyException, NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(alias, StringTable.get(745));
        Intrinsics.checkNotNullParameter(fragmentActivity, "fragmentActivity");
        Intrinsics.checkNotNullParameter(secureEncryptionKey, "secureEncryptionKey");
        Intrinsics.checkNotNullParameter(biometricSigningCompletedCallback, "biometricSigningCompletedCallback");

        byte[] keyParts = KeystoreUtils.combineKeyParts();
        String fileName = KeystoreUtils.buildHashedFileName(keyParts, KeystoreUtils.defaultKeyAlias, alias);
        SecretKey biometricKey = KeystoreUtils.getSecretKey(fileName);

        // If no key is stored under that name, the call fails with -4331 before any prompt is
        // shown.
        if (biometricKey == null) throw new StorageException(-4331);

        // Step 1: Check authentication or prompt if necessary
        BiometricAuth.authenticate(
                fragmentActivity,
                enrollBiometricOnly,
                secureEncryptionKey,
                biometricKey,
                biometricSigningCompletedCallback
        );
    }
}
