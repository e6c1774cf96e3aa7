package app.status;

import com.aldano.photoTan.business.exception.base.NetworkException;
import com.aldano.photoTan.R;

/**
 * HTTP failure of the authorization-data request (activation image); carries the HTTP code.
 */
public class AuthorizationDataException extends NetworkException
{
    public AuthorizationDataException(int errorCode)
    {
        super(errorCode);
    }

    @Override
    public int getMessageId()
    {
        return R.string.error_generic;
    }
}
