/*
 * STAND-IN for the absent secure-storage SDK callback (also imported as callback. and
 * storageinit.InitCallback; callers point here): the outcome of SecureStorage.Companion.open.
 */
package callbacks;

import androidx.fragment.app.FragmentActivity;

import secure.storage.SecureStorage;
import secure.storage.StorageException;

public interface InitCallback {
    void onInitialized(SecureStorage storage);

    void onError(StorageException exception);

    /** The activity a biometric prompt may attach to; null when there is none. */
    FragmentActivity getActivity();
}
