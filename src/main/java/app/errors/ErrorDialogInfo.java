package app.errors;

import com.aldano.photoTan.R;

import errordialog.ResourceAwareException;

import strings.StringTable;

/**
 * Supplies the info dialog's title and message resources; the base message comes from the string
 * table.
 */
public class ErrorDialogInfo extends ResourceAwareException {
    public ErrorDialogInfo() {
        super(StringTable.get(3607));
    }

    /** [R.string.errorDialog_info_title] */
    @Override
    public int    getTitleResId()   { return R.string.errorDialog_info_title;   }
    /** [R.string.errorDialog_info_message] */
    @Override
    public int    getMessageResId() { return R.string.errorDialog_info_message; }
}
