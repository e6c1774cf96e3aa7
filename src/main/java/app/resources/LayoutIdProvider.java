/*
 * Network exception built from the given int, whose message id is always the general error string.
 */
package app.resources;

import com.aldano.photoTan.business.exception.base.NetworkException;
import com.aldano.photoTan.R;

public class LayoutIdProvider extends NetworkException {

    public LayoutIdProvider(int styleResId) {
        super(styleResId);
    }

    @Override
    public int getMessageId() {
        return R.string.error_general;
    }
}
