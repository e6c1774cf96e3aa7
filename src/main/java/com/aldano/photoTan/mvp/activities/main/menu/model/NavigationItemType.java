/*
 * Describes the entries of the main navigation menu, each holding an icon drawable id, a text
 * string id and a leaf flag, fixed in declaration order. The getters expose these three values to
 * the code that builds the menu. Per the constructor's documentation, leaf means clickable without
 * expanding. SETTINGS is the only constant with leaf set to false, so it is the single expandable
 * entry. Six entries use R.drawable.ic_void rather than a specific icon.
 */
package com.aldano.photoTan.mvp.activities.main.menu.model;

import com.aldano.photoTan.R;

public enum NavigationItemType {
                                // iconId / textId / leaf
    ACTIVATION                  (R.drawable.ic_keyboard_rounded_white,          R.string.menu_not_activated,                    true),
    /**
     * SUB_ACTIVATION shares the menu_activation text purpose with ACTIVATION, but it has no
     * dedicated icon.
     */
    SUB_ACTIVATION              (R.drawable.ic_void,                            R.string.menu_activation,                       true),
    SCANNING                    (R.drawable.ic_keyboard_rounded_white,          R.string.menu_scan,                             true),
    AUTHENTICATION              (R.drawable.ic_white_phone_icon,                R.string.menu_pendings_transactions,            true),
    /**
     * The only non-leaf entry: any code that expands or collapses menu items on isLeaf() being
     * false acts on SETTINGS alone.
     */
    SETTINGS                    (R.drawable.ic_gear_white,                      R.string.menu_settings,                         false),
    /**
     * DEACTIVATION through CHALLENGE_RESPONSE all use ic_void and are declared right after
     * SETTINGS.
     */
    DEACTIVATION                (R.drawable.ic_void,                            R.string.menu_deactivation,                     true),
    BIOMETRY                    (R.drawable.ic_void,                            R.string.menu_biometry,                         true),
    PIN_CHANGE                  (R.drawable.ic_void,                            R.string.menu_change_pin,                       true),
    PUSH_SETTINGS               (R.drawable.ic_void,                            R.string.menu_push_settings,                    true),
    CHALLENGE_RESPONSE          (R.drawable.ic_void,                            R.string.menu_challenge_response,               true),
    HELP                        (R.drawable.ic_help_white,                      R.string.menu_help,                             true),
    IMPRINT                     (R.drawable.ic_impressum_white,                 R.string.menu_imprint,                          true),
    PRIVACY                     (R.drawable.ic_privacy,                         R.string.menu_privacy,                          true);

    /**
     * The constructor takes icon before text, the opposite of TransactionImageType's
     * title-then-image order. Both are int, so swapping them compiles without error.
     */
    private final int iconId;
    private final int textId;
    private final boolean leaf;

    //**********************************************************************************************
    // PUBLIC METHOD(S)
    //**********************************************************************************************

    public int getIconId() {
        return iconId;
    }

    public int getTextId() {
        return textId;
    }

    public boolean isLeaf() {
        return leaf;
    }

    //**********************************************************************************************
    // CONSTRUCTOR(S)
    //**********************************************************************************************

    /**
     * Constructor.
     *
     * @param iconId            Resource id for the item icon.
     * @param textId            Resource id for the item text.
     * @param leaf              Flag that determines if the item is clickable (without expansion/contraction).
     */
    NavigationItemType(int iconId, int textId, boolean leaf) {
        this.iconId = iconId;
        this.textId = textId;
        this.leaf = leaf;
    }
}
