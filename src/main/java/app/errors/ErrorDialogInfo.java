/*
 * Exception that supplies the resource IDs of an info dialog's title and message, so the dialog
 * text comes from resources; its exception message is looked up in the string table when it is
 * constructed.
 */
package app.errors;

import com.aldano.photoTan.R;

import com.aldano.photoTan.business.exception.base.LocalizedException;

import strings.StringTable;

public class ErrorDialogInfo extends LocalizedException {
    public ErrorDialogInfo() {
        super(StringTable.get(3607));
    }

    /** [R.string.errorDialog_info_title] */
    @Override
    public int    getTitleId()   { return R.string.errorDialog_info_title;   }
    /** [R.string.errorDialog_info_message] */
    @Override
    public int    getMessageId() { return R.string.errorDialog_info_message; }
}
