/*
 * STAND-IN for the absent secure-storage SDK's resource ids: the texts of the biometric prompt
 * that unlocks a storage file, taken from the app's strings.
 */
package secure.storage;

import com.aldano.photoTan.R;

public final class StorageStrings {
    public static final int promptTitle = R.string.action_confirm;
    public static final int promptSubtitle = R.string.menu_authentication;
    public static final int promptCancelTitle = R.string.button_cancel;

    private StorageStrings() {
    }
}
