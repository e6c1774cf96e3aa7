/*
 * Catalog of menu entries, each constant binding an Android drawable resource id for its icon, a
 * string resource id for its label, and a leaf flag. The ids come from the app's generated R class
 * and are exposed through plain getters, and MenuNode holds one of these types per node.
 */
package app.menu;

import com.aldano.photoTan.R;

public enum MenuType {

    ACTIVATION(R.drawable.ic_action_2192, R.string.menu_activation, true),
    SUB_ACTIVATION(R.drawable.ic_check, R.string.menu_sub_activation, true),
    SCANNING(R.drawable.ic_action_2192, R.string.menu_scanning, true),
    AUTHENTICATION(R.drawable.ic_shield, R.string.menu_authentication, true),
    SETTINGS(R.drawable.ic_settings, R.string.menu_settings, false),
    DEACTIVATION(R.drawable.ic_check, R.string.menu_deactivation, true),
    BIOMETRY(R.drawable.ic_check, R.string.menu_biometry, true),
    PIN_CHANGE(R.drawable.ic_check, R.string.menu_pinnewactivation_change, true),
    PUSH_SETTINGS(R.drawable.ic_check, R.string.menu_push_settings, true),
    ACTIVATION_IMAGE(R.drawable.ic_check, R.string.menu_jalritor, true),
    CHALLENGE_RESPONSE(R.drawable.ic_check, R.string.menu_apps, true),
    HELP(R.drawable.ic_help, R.string.menu_help, true),
    IMPRINT(R.drawable.ic_info, R.string.menu_imprint, true),
    PRIVACY(R.drawable.ic_security, R.string.menu_privacy, true);

    private final int iconId;
    private final int textId;
    /**
     * Only SETTINGS passes false here; every other constant passes true.
     */
    private final boolean leaf;


    MenuType(int iconId, int textId, boolean leaf) {
        this.iconId = iconId;
        this.textId = textId;
        this.leaf = leaf;
    }

    public int getIconId() {
        return iconId;
    }

    public int getTextId() {
        return textId;
    }

    public boolean isLeaf() {
        return leaf;
    }
}
