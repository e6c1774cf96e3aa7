package com.aldano.photoTan.mvp.fragments.transaction.pending;

import com.aldano.photoTan.R;

/**
 * Content of the result screen for a pending transaction. Each constant holds the icon, subtitle
 * and description resource ids.
 */
public enum PendingTransactionSuccessType {
    CONFIRMATION        (R.drawable.ic_control_checkmark,                   R.string.pending_transaction_success_subtitle,      R.string.pending_transaction_success_description),
    /**
     * REJECTION also belongs to this "Success" type, with an exclamation icon and the reject
     * strings.
     */
    REJECTION           (R.drawable.ic_control_exclamation_mark_circle,     R.string.pending_transaction_reject_subtitle,       R.string.pending_transaction_reject_description);

    private final int iconId;
    private final int subtitleTextId;
    private final int descriptionTextId;

    /**
     * Constructor.
     *
     * @param iconId            Resource id for the item icon.
     * @param subtitleTextId            Resource id for the item title.
     * @param descriptionTextId            Resource id for the item message.
     */
    PendingTransactionSuccessType(int iconId, int subtitleTextId, int descriptionTextId) {
        this.iconId = iconId;
        this.subtitleTextId = subtitleTextId;
        this.descriptionTextId = descriptionTextId;
    }

    public int getDescriptionTextId() {
        return descriptionTextId;
    }

    public int getIconId() {
        return iconId;
    }

    public int getSubtitleTextId() {
        return subtitleTextId;
    }
}
