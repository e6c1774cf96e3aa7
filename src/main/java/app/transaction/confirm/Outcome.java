/*
 * Pairs each of the two transaction results, confirmed and rejected, with a drawable for its icon
 * and two string resources, so a screen can render either result from one enum value.
 */
package app.transaction.confirm;

import com.aldano.photoTan.R;

public enum Outcome
{
    CONFIRMATION(
            R.drawable.icon_dialog_success,
            R.string.outcome_transaction_subtitle,
            R.string.outcome_transaction_description),

    REJECTION(
            R.drawable.icon_dialog_failure,
            R.string.outcome_transaction_failed_title,
            R.string.outcome_transaction_failed_description);

    /**
     * These are Android resource ids, fixed per constant and only read through the getters below.
     */
    private final int iconId;
    private final int subtitleTextId;
    private final int descriptionTextId;

    Outcome(int iconId, int subtitleTextId, int descriptionTextId)
    {
        this.iconId = iconId;
        this.subtitleTextId = subtitleTextId;
        this.descriptionTextId = descriptionTextId;
    }

    public int getDescriptionTextId()
    {
        return descriptionTextId;
    }

    public int getIconId()
    {
        return iconId;
    }

    public int getSubtitleTextId()
    {
        return subtitleTextId;
    }
}
