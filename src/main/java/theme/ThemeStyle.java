/*
 * Network exception that passes the given int to the base class but always reports the general
 * error message.
 */
package theme;

import com.aldano.photoTan.business.exception.base.NetworkException;
import com.aldano.photoTan.R;

public class ThemeStyle extends NetworkException {
    public ThemeStyle(int i) {
        super(i);
    }

    @Override
    public int getMessageId() {
        return R.string.error_general;
    }
}
