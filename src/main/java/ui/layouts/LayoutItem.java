/*
 * Network exception whose getMessageId always reports the general error string.
 */
package ui.layouts;

import com.aldano.photoTan.business.exception.base.NetworkException;
import com.aldano.photoTan.R;

public class LayoutItem extends NetworkException {
    public LayoutItem(int styleResId) {
        super(styleResId);
    }

    @Override
    public int getMessageId() {
        return R.string.error_general;
    }
}
