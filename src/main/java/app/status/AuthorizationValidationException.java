package app.status;

import com.aldano.photoTan.business.exception.base.NetworkException;
import com.aldano.photoTan.R;

/**
 * HTTP failure of the authorization validation (activation image); carries the HTTP code.
 */
public class AuthorizationValidationException extends NetworkException
{
    public AuthorizationValidationException(int errorCode)
    {
        super(errorCode);
    }

    @Override
    public int getMessageId()
    {
        return R.string.error_generic;
    }
}
