/*
 * Network exception that passes a resource id to its base class but reports the general error
 * string from getMessageId.
 */
package app.resource;

import com.aldano.photoTan.business.exception.base.NetworkException;
import com.aldano.photoTan.R;

public class ResourceIdProvider extends NetworkException {
    public ResourceIdProvider(int resId) {
        super(resId);
    }

    @Override
    public int getMessageId() {
        return R.string.error_general;
    }
}
