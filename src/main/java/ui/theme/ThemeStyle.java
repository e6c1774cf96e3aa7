/*
 * A NetworkException that hands its resource id to the parent yet always reports the general error
 * string.
 */
package ui.theme;

import com.aldano.photoTan.business.exception.base.NetworkException;
import com.aldano.photoTan.R;

public class ThemeStyle extends NetworkException {
    public ThemeStyle(int flavorRes) {
        super(flavorRes);
    }

    @Override
    public int getMessageId() {
        return R.string.error_general;
    }
}
