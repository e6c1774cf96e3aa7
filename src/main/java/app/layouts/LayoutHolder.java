/*
 * Network exception built from a layout id, whose message resource is always the general error
 * string, whatever that id is.
 */
package app.layouts;

import com.aldano.photoTan.business.exception.base.NetworkException;
import com.aldano.photoTan.R;

public class LayoutHolder extends NetworkException
{
    public LayoutHolder(int layoutId)
    {
        super(layoutId);
    }

    @Override
    public int getMessageId()
    {
        return R.string.error_general;
    }
}
